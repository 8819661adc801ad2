/*
 * Receives the outcome of a consent-information update for the super splash screen. On failure it
 * goes straight to SplashActivity and closes itself. On success it asks the messaging platform to
 * show a consent form if one is required, and ConsentFormDismissListener handles what follows.
 */
package app.actions;

import android.content.Intent;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.wellelin.whatstracker.Activities.SplashActivity;
import com.wellelin.whatstracker.Activities.SuperSplashActivity;

public final class ConsentListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final SuperSplashActivity activity;

    public ConsentListener(SuperSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError e) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
        activity.finish();
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormDismissListener(activity));
    }
}
