// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package vectorpath;

public final class CloseNode {
    private CloseNode() {
    }

    public static final CloseNode INSTANCE = new CloseNode();
}
