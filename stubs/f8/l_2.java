// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package f8;

public interface l_2 {
    String d();

    void e(k_2 program);
}
