// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package wrapping;

import extractor.TrackSink;

public class WrappingTrackSink implements TrackSink {
    public WrappingTrackSink(TrackSink output, WrapperFactory factory) {
    }
}
