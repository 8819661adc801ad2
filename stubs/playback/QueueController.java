// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package playback;

public interface QueueController {
    void waitUntilIdle();
}
