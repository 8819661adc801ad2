// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package vectorpath;

public class VerticalNode {
    public VerticalNode(float y) {
    }
}
