// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package vectorpath;

public class MoveNode {
    public MoveNode(float x, float y) {
    }
}
