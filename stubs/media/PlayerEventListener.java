// Plain stand-in for a library internal used by the library branch of app/dispatch/MultiCallback.kt.
package media;

import cues.CueGroup;

public interface PlayerEventListener {
    void onMediaMetadataChanged(MediaMetadataHolder metadata);

    void onCues(CueGroup cues);

    void onMetadata(MetadataHolder metadata);
}
