// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package t5;

public interface c_2 {
    Object get();
}
