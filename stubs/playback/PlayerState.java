// Plain stand-in for a library internal used by the library branch of app/dispatch/MultiCallback.kt.
package playback;

import media.TrackFormat;

public class PlayerState {
    public TrackFormat trackFormat;
    public int primaryTotal;
    public int secondaryTotal;
}
