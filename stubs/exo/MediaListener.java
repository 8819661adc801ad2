// Plain stand-in for a library internal used by the library branch of app/dispatch/MultiCallback.kt.
package exo;

import captions.CueBatch;
import trackselection.TrackParams;

public interface MediaListener {
    void onMediaMetadataChanged(MediaMetadataSnap metadata);

    void onTrackSelectionParametersChanged(TrackParams parameters);

    void onCues(CueBatch cues);
}
