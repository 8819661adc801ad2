// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package mg;

public class h_2 {
    public int m;
    public int n;
    public int o;

    public void e() {
    }
}
