// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package w3;

public class f_2 {
    public f_2(rj.c_2 compat) {
    }
}
