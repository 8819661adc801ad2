/*
 * Dialog button handler whose behaviour is chosen by kind. Only kind 1 has an effect: it dismisses
 * the dialog. Kinds 0 and 2 just read a companion object, and kinds 3 to 6 and any other value
 * return without doing anything.
 */
package app.actions;

import android.content.DialogInterface;

import com.wellelin.whatstracker.Activities.BaseWebScannerActivity;
import com.wellelin.whatstracker.Activities.GalleryFullScreenActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
 public final int kind;

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    private final void onIgnoredClick(DialogInterface dialog, int which) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (kind) {
            case 0:
                BaseWebScannerActivity.Companion companion = BaseWebScannerActivity.Companion;
                break;
            case 1:
                companion = BaseWebScannerActivity.Companion;
                // The only kind that closes the dialog explicitly.
                dialog.dismiss();
                break;
            case 2:
                GalleryFullScreenActivity.Companion companion2 = GalleryFullScreenActivity.Companion;
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
        }
    }
}
