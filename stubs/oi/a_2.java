// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package oi;

public class a_2 {
}
