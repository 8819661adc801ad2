// Plain stand-in for a library internal used by the library branch of app/dispatch/MultiCallback.kt.
package app.dispatch;

import media.MediaMetadataHolder;

public class PlayerHolder {
    public Player player;

    public static class Player {
        public MediaMetadataHolder mediaMetadata;
    }
}
