// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package vectorpath;

public class RelativeLineNode {
    public RelativeLineNode(float x, float y) {
    }
}
