// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package rewind;

public interface Rewinder {
    Object rewind();
}
