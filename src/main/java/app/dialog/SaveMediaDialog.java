/*
 * Progress-styled dialog that starts saving media as soon as it is created and then lets the user
 * open or close the result. onCreate binds its views and then picks a worker from mediaType.
 * "Image" runs MediaSaveTask in mode 0 on bitmap, "Video" runs it in mode 1 on videoData, and any
 * other non-empty string goes to MediaTask as its argument. An empty type dismisses the dialog at
 * once. The worker fills savedFile and updates buttonLayout and statusText, which the OK and Open
 * buttons then act on.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.wellelin.whatstracker.Activities.BaseWebScannerActivity;
import com.wellelin.whatstracker.R;

import java.io.File;

import app.actions.MediaTask;

public final class SaveMediaDialog
        extends Dialog {
    /**
     * The activity context, used for resources, the content resolver and starting the viewer
     * activity.
     */
    public final Context context;
    public final String mediaType;
    public final Bitmap bitmap;
    /**
     * Only the video path reads these bytes, and only the image path reads bitmap.
     */
    public final byte[] videoData;
    public LinearLayout buttonLayout;
    public TextView statusText;
    public Button okButton, openButton;
    /**
     * savedFile is set by the save task and is null until then.
     */
    public File savedFile, thumbFile;

    public SaveMediaDialog(BaseWebScannerActivity context, String mediaType, Bitmap bitmap, byte[] bytes) {
        super(context, R.style.progressDialog);
        this.context = context;
        this.mediaType = mediaType;
        this.bitmap = bitmap;
        this.videoData = bytes;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_media);

        // Views are bound before any task starts because MediaSaveTask's onPostExecute writes to
        // buttonLayout and statusText.
        this.buttonLayout = (LinearLayout) findViewById(R.id.buttonLayout);
        this.statusText = (TextView) findViewById(R.id.txtStatus);
        this.okButton = (Button) findViewById(R.id.btnOk);
        this.openButton = (Button) findViewById(R.id.btnOpen);

        String mediaType = this.mediaType;

        // The comparison ignores case, so "IMAGE" also takes the image path; a null mediaType
        // would throw a NullPointerException here.
        if (mediaType.equalsIgnoreCase("Image")) {
            new MediaSaveTask(this, 0).execute("");
        } else if (mediaType.equalsIgnoreCase("Video")) {
            new MediaSaveTask(this, 1).execute("");
        } else if (!mediaType.equalsIgnoreCase("")) {
            // Any other non-empty type is passed whole as MediaTask's argument, with mode 1.
            new MediaTask(this, 1).execute(mediaType);
        } else {
            // With an empty type nothing is saved, but the listeners below are still attached.
            dismiss();
        }

        this.okButton.setOnClickListener((v) -> SaveMediaDialog.this.dismiss());
        this.openButton.setOnClickListener((v) -> {
            // When savedFile is null, pressing Open only dismisses the dialog.
            if (savedFile != null) {
                Intent intent;
                String type = SaveMediaDialog.this.mediaType;

                if (type.equalsIgnoreCase("Image")) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // getUriForFile throws IllegalArgumentException if the file is outside the
                    // paths that this provider authority exposes.
                    intent.setDataAndType(
                            FileProvider.getUriForFile(
                                    SaveMediaDialog.this.context,
                                    "com.wellelin.whatstracker.provider",
                                    SaveMediaDialog.this.savedFile
                            ),
                            "image/*"
                    );
                    SaveMediaDialog.this.context.startActivity(intent);
                } else if (type.equalsIgnoreCase("Video")) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(
                            FileProvider.getUriForFile(
                                    SaveMediaDialog.this.context,
                                    "com.wellelin.whatstracker.provider",
                                    SaveMediaDialog.this.savedFile
                            ),
                            "video/*"
                    );
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    SaveMediaDialog.this.context.startActivity(intent);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(
                            FileProvider.getUriForFile(
                                    SaveMediaDialog.this.context,
                                    "com.wellelin.whatstracker.provider",
                                    SaveMediaDialog.this.savedFile
                            ),
                            "image/*"
                    );
                    SaveMediaDialog.this.context.startActivity(intent);
                }
            }
            // Dismisses after launching the viewer, or at once when no file was saved.
            SaveMediaDialog.this.dismiss();
        });
    }
}
