// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package w3;

public class c2_2 {
    public int a() {
        return 0;
    }

    public int b() {
        return 0;
    }

    public int c() {
        return 0;
    }
}
