/*
 * Scan-completion callback that keeps the type number it was given, which MediaSaveTask sets to 0
 * for images and 1 for videos. It takes no action on completion.
 */
package app.dialog;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int type;

    public MediaScanListener(int type) {
        this.type = type;
    }

    private final void notifyPath(Uri uri, String path) {
    }

    private final void notifyUri(Uri uri, String path) {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Nothing is done once the scan has finished, whatever the type.
        switch (this.type) {
            default:
            case 0:
        }
    }
}
