// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package qj;

public interface b_2 {
    void b(int value);
}
