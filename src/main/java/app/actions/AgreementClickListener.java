/*
 * Routes clicks on the agreement screen by the kind value fixed at construction: kind 0 records
 * acceptance and moves to the home screen, kinds 1 and 2 pick an option, and any other kind acts
 * as a back press.
 */
package app.actions;

import android.content.Intent;
import android.view.View;

import app.prefs.AppConfig;

import com.wellelin.whatstracker.Activities.AgreementActivity;
import com.wellelin.whatstracker.Activities.HomeActivity;

public final class AgreementClickListener implements View.OnClickListener {
    public final int kind;
    public final AgreementActivity activity;
    public AgreementClickListener(AgreementActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Stored before navigating so the accepted state persists; finish() then drops
                // this screen from the back stack.
                AppConfig.Companion.putBoolean("readagreement", true);
                activity.startActivity(new Intent(activity, HomeActivity.class));
                activity.finish();
                return;
            case 1:
                activity.selectOption(false);
                return;
            case 2:
                activity.selectOption(true);
                return;
            default:
                activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
