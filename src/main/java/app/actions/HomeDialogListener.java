/*
 * Dialog button handler for the home screen that opens the address stored under update_url in a
 * viewer. Both kinds run the same steps, so kind only decides which of two identical branches
 * runs.
 */
package app.actions;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.prefs.AppConfig;

import com.wellelin.whatstracker.Activities.HomeActivity;

public final class HomeDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final HomeActivity activity;

    public HomeDialogListener(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                {
                    // Read afresh on each click, so a value changed in config takes effect without
                    // recreating the dialog.
                    Uri uri = Uri.parse(AppConfig.Companion.getString("update_url"));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        activity.startActivity(intent);
                        // Set only after startActivity returns, so when no app can open the URI
                        // the exception skips this line and the flag keeps its old value.
                        AppConfig.showAppOpenAd = false;
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return;
                }
            default:
                {
                    Uri uri = Uri.parse(AppConfig.Companion.getString("update_url"));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        activity.startActivity(intent);
                        AppConfig.showAppOpenAd = false;
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
        }
    }
}
