// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package vectorpath;

public class QuadNode {
    public QuadNode(float x1, float y1, float x2, float y2) {
    }
}
