/*
 * Saves the owning SaveMediaDialog's media in the background, into a folder named after the app
 * under the public Downloads directory. Mode 0 writes the dialog's bitmap as a JPEG and any other
 * mode writes its raw videoData bytes as an MP4; either way the target is stored in the dialog's
 * savedFile. doInBackground returns a non-null string on success and null on failure.
 * onPostExecute then registers a saved file with MediaStore and the media scanner and marks it
 * downloaded, or on failure only reveals the buttons. outputFile is written in doInBackground and
 * read in onPostExecute, so it links the two phases.
 */
package app.dialog;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.wellelin.whatstracker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class MediaSaveTask extends AsyncTask<String, Void, String> {
    /**
     * 0 selects the image path; any other value takes the video path, and SaveMediaDialog passes
     * 1.
     */
    public final int mode;
    /**
     * Holds the destination folder rather than the file, and stays null until doInBackground runs.
     */
    public File outputFile;
    public final SaveMediaDialog dialog;

    public MediaSaveTask(SaveMediaDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onPreExecute() {
        // Both branches only call super, so neither mode does any setup before the background
        // work.
        switch (this.mode) {
            case 0:
                super.onPreExecute();
                break;
            default:
                super.onPreExecute();
                break;
        }
    }

    @Override
    public final String doInBackground(String... strings) {
        switch (this.mode) {
            case 0:
                // The name is stamped to the second, so two image saves in the same second share a
                // name and the delete below replaces the earlier file.
                String fileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";

                this.outputFile = new File(
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS
                        ).toString() + "/"
                                + dialog.context.getResources().getString(R.string.app_name)
                                +
                                "/"
                );

                // The result of mkdirs is ignored; if the folder is still missing, opening the
                // stream throws and the task returns null.
                this.outputFile.mkdirs();
                // The file is stored on the dialog before writing, so onPostExecute and the
                // dialog's open button can reach it.
                this.dialog.savedFile = new File(this.outputFile, fileName);

                if (this.dialog.savedFile.exists()) {
                    this.dialog.savedFile.delete();
                }

                // Any failure here is logged and the task returns null, so onPostExecute skips
                // registering the file and the downloaded status.
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(this.dialog.savedFile);
                    // Quality 100 is the JPEG maximum; a null bitmap throws here and is handled
                    // by the catch.
                    if (!this.dialog.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        throw new IOException("compress failed");
                    }
                    // The finally block calls closeQuietly as well, which covers paths where an
                    // exception skips this close.
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    closeQuietly(out);
                }
                // Any non-null value means success, because onPostExecute only tests for null.
                return "";
            default:
                // Unlike images, the prefix here has no underscore, e.g. VID followed directly by
                // the timestamp and .mp4.
                String videoName = "VID" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mp4";

                this.outputFile = new File(
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS
                        ).toString()
                                + "/"
                                + dialog.context.getResources().getString(R.string.app_name)
                                +
                                "/"
                );

                this.outputFile.mkdirs();
                this.dialog.savedFile = new File(this.outputFile, videoName);

                if (this.dialog.savedFile.exists()) {
                    this.dialog.savedFile.delete();
                }

                // out was declared in the case 0 block of the same switch, so it is reassigned
                // here rather than redeclared.
                out = null;
                try {
                    out = new FileOutputStream(this.dialog.savedFile);
                    // A null videoData throws here; the failure is logged and null is returned.
                    out.write(this.dialog.videoData);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    closeQuietly(out);
                }
        }
        return "";
    }

    /**
     * Closes without throwing and logs any IOException, so an error from the finally block cannot
     * replace the value the try block returns.
     */
    private static void closeQuietly(FileOutputStream out) {
        if (out == null) {
            return;
        }
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPostExecute(String o) {
        // After a failed write the buttons still appear so the user can leave, but statusText is
        // not set to downloaded.
        if (o == null) {
            this.dialog.buttonLayout.setVisibility(View.VISIBLE);
            return;
        }
        switch (this.mode) {
            case 0:
                super.onPostExecute(o);
                ContentValues content = new ContentValues();
                // Bucket fields come from outputFile, the folder holding the file, lower-cased;
                // BUCKET_ID is the String.hashCode() of that path.
                File parent = this.outputFile;
                String path = parent.toString().toLowerCase();
                // File drops the trailing slash it was built with, so getName gives the app-named
                // folder; for a folder .../Download/Tracker the display name is "tracker".
                String name = parent.getName().toLowerCase();

                content.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
                content.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
                content.put(MediaStore.Images.ImageColumns.SIZE, this.dialog.savedFile.length());
                content.put(MediaStore.Images.ImageColumns.DATA, this.dialog.savedFile.getAbsolutePath());

                // If the insert is rejected with IllegalArgumentException it is only logged, and
                // the scan below still runs.
                try { this.dialog.context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, content); } catch (IllegalArgumentException e) { e.printStackTrace(); }
                // Null MIME types leave the scanner to work out the type from the .jpg extension.
                MediaScannerConnection.scanFile(
                        this.dialog.context,
                        new String[]{this.dialog.savedFile.getAbsolutePath()},
                        null,
                        new MediaScanListener(0)
                );

                this.dialog.buttonLayout.setVisibility(View.VISIBLE);
                this.dialog.statusText.setText(
                        this.dialog.context.getString(R.string.downloaded)
                );
                break;
            default:
                // Mirrors the image branch using the Video columns and scan listener type 1.
                super.onPostExecute(o);
                ContentValues videoContent = new ContentValues();
                File videoParent = this.outputFile;
                String videoPath = videoParent.toString().toLowerCase();
                String videoName = videoParent.getName().toLowerCase();

                videoContent.put(MediaStore.Video.VideoColumns.BUCKET_ID, videoPath.hashCode());
                videoContent.put(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, videoName);
                videoContent.put(MediaStore.Video.VideoColumns.SIZE, this.dialog.savedFile.length());
                videoContent.put(MediaStore.Video.VideoColumns.DATA,  this.dialog.savedFile.getAbsolutePath());

                try { this.dialog.context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoContent); } catch (IllegalArgumentException e) { e.printStackTrace(); }
                MediaScannerConnection.scanFile(
                        this.dialog.context,
                        new String[]{this.dialog.savedFile.getAbsolutePath()}, null,
                        new MediaScanListener(1)
                );
                this.dialog.buttonLayout.setVisibility(View.VISIBLE);
                this.dialog.statusText.setText(this.dialog.context.getString(R.string.downloaded));
        }
    }
}
