// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package core;

public interface OffsetSource {
    int offset();
}
