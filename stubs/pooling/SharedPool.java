// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package pooling;

public class SharedPool {
    public SharedPool(int size) {
    }
}
