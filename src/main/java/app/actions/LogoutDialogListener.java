/*
 * Handles the two buttons of the scanner's logout dialog. Kind 0 simply finishes the activity. Any
 * other kind logs out: it clears the web view's storage, blanks the saved name, phone and photo,
 * restores the toolbar title and resets the activity's state. It then schedules a scanner task
 * five seconds later and closes the dialog.
 */
package app.actions;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebStorage;
import android.widget.TextView;

import app.prefs.AppConfig;
import ui.ContactsListBinding;

import com.wellelin.whatstracker.Activities.BaseWebScannerActivity;
import com.wellelin.whatstracker.R;

public final class LogoutDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseWebScannerActivity activity;

    public LogoutDialogListener(BaseWebScannerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                BaseWebScannerActivity.Companion companion = BaseWebScannerActivity.Companion;

                activity.finish();
                return;
            default:
                companion = BaseWebScannerActivity.Companion;

                activity.showMessage("logging out...");
                if (activity.webView != null) {
                    // Runs a script in the page currently loaded, so it clears that origin's
                    // localStorage; WebStorage below then deletes stored web data for all origins.
                    activity.webView.loadUrl("javascript:localStorage.clear()");
                }

                WebStorage.getInstance().deleteAllData();

                // Key names come from the activity; the entries are overwritten with empty strings
                // rather than removed.
                AppConfig.Companion.putString(activity.nameKey(), "");
                AppConfig.Companion.putString(activity.phoneKey(), "");

                AppConfig.Companion.putString(activity.photoKey(), "");


                // Reset the toolbar title for whichever layout is in use
                try {
                    // Which binding holds the title depends on useContactsLayout; any cast or
                    // lookup failure is swallowed so the logout steps after it still run.
                    TextView title = null;
                    if (activity.useContactsLayout) {
                        if (activity.contactsHolder != null) {
                            title = (TextView) ((ContactsListBinding) activity.contactsHolder.delegate).titleText;
                        }
                    } else {
                        title = activity.progressHolder != null ? activity.progressHolder.titleText : null;
                    }

                    if (title != null) {
                        title.setText(activity.getString(R.string.app_name));
                    }
                } catch (Exception ignored) {
                }

                activity.resetState();

                View decor = activity.webView;
                if (decor != null) {

                    // Posted on the web view so it runs on the UI thread after 5000 ms; if webView
                    // is null the task is not scheduled at all.
                    decor.postDelayed(new ScannerTaskRunnable(activity, 3), 5000L);
                }
                dialog.dismiss();
        }
    }
}
