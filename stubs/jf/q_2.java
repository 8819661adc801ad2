// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package jf;

public class q_2 {
    public q_2(int kind) {
    }
}
