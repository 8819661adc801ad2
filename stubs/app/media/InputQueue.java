// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package app.media;

public interface InputQueue {
    void flush();

    void cleanup();
}
