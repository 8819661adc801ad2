// Plain stand-in for a library internal used by the library branch of app/callbacks/TouchDispatcher.kt.
package gestures;

public class TapTracker {
    public long lastTapTime;
    public boolean quickTap;

    public void onTap() {
    }
}
