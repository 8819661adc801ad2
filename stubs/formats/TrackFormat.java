// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package formats;

public class TrackFormat {
    public String sampleMimeType;
}
