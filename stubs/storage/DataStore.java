// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package storage;

public class DataStore {
}
