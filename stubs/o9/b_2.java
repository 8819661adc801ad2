// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package o9;

public class b_2 {
}
