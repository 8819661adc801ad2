// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package formats;

public final class MimeChecks {
    private MimeChecks() {
    }

    public static boolean isImage(String mimeType) {
        return false;
    }
}
