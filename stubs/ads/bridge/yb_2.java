// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package ads.bridge;

public interface yb_2 {
    void j(ij_2 response);

    void k(ij_2 response, String message);
}
