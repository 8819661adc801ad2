// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package vectorpath;

public class HorizontalNode {
    public HorizontalNode(float x) {
    }
}
