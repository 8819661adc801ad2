/*
 * Dialog button handler on the subscription screen. Kind 0 records that the app was rated and
 * opens its store listing, finishing the activity only when that launch succeeds. Every other kind
 * just finishes.
 */
package app.actions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.prefs.AppConfig;

import com.wellelin.whatstracker.Activities.SubscriptionActivity;

public final class SubscriptionDialogListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final SubscriptionActivity activity;
    public SubscriptionDialogListener(SubscriptionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // Written before the launch, so is_rated is true even when no store app exists and
                // the screen stays open.
                AppConfig.Companion.putBoolean("is_rated", true);
                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
              Intent  goMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    activity.startActivity(goMarket);
                    activity.finish();
                }catch (android.content.ActivityNotFoundException ignored){

                }
                return;
            case 1:
                activity.finish();

                return;
            default:
                activity.finish();
        }
    }

}
