// Plain stand-in for a library internal used by the library branch of app/dispatch/MultiCallback.kt.
package exo;

public class PlayerSnap {
    public Player player;

    public static class Player {
        public MediaMetadataSnap mediaMetadata;
    }
}
