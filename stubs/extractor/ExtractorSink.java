// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package extractor;

public interface ExtractorSink {
    void endTracks();

    void setSeekIndex(SeekIndex seekIndex);

    TrackSink track(int id, int trackType);
}
