// Plain stand-in for a library internal used by a library branch of app/actions/DispatchRunnable.kt.
package player;

public final class PlaybackControllerImpl {
    public Object currentState() {
        return null;
    }
}
