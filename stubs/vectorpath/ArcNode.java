// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package vectorpath;

public class ArcNode {
    public ArcNode(float horizontalRadius, float verticalRadius, float theta, boolean largeArc, boolean sweep, float x, float y) {
    }
}
