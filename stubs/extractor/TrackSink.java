// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package extractor;

public interface TrackSink {
}
