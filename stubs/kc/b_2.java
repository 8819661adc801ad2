// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package kc;

public interface b_2 {
    Object get();
}
