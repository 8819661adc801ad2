/*
 * Dismiss callback for the scanner activity that stores showintro as true and only then calls
 * openScanner, so the flag is already saved when the scanner opens.
 */
package app.actions;

import listeners.DismissCallback;

import app.prefs.AppConfig;

import com.wellelin.whatstracker.Activities.BaseWebScannerActivity;

public final class WebScannerDismissListener implements DismissCallback {
    public final BaseWebScannerActivity activity;
    public WebScannerDismissListener(BaseWebScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        BaseWebScannerActivity.Companion companion = BaseWebScannerActivity.Companion;
        AppConfig.Companion.putBoolean("showintro", true);
        activity.openScanner();
 }
}
