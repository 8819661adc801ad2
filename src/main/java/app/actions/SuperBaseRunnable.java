/*
 * Deferred task that ends an ad step for the base activity. Every kind clears the shared
 * pendingAction, the activity's adLoading flag and the application's adInProgress flag. Kind 1
 * first shows an ad through a new controller when the application says one is due, and records the
 * current time as the last ad time.
 */
package app.actions;

import ads.AppUtilsKt;
import app.ads2.AdController;
import app.ads2.AdControllerFactory;
import app.ads2.AdFormat;

import com.wellelin.whatstracker.Activities.SuperBaseActivity;
import com.wellelin.whatstracker.Application.MyApplication;

public final class SuperBaseRunnable implements Runnable {
    public final int kind;
    public final SuperBaseActivity activity;

    public SuperBaseRunnable(SuperBaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // pendingAction is static, so clearing it affects every activity that reads it,
                // not only this one.
                SuperBaseActivity.pendingAction = null;
                activity.adLoading = false;
                MyApplication.adInProgress = false;
                return;
            case 1:
                AppUtilsKt.getApp();

                if (MyApplication.shouldShowAd()) {

                    AdController controller = AdControllerFactory.create();
                    AdFormat format = AdFormat.INTERSTITIAL;
                    controller.show();
                }
                long now = System.currentTimeMillis();
                // Stamped whether or not an ad was shown on this run.
                MyApplication.lastAdTime = now;

                SuperBaseActivity.pendingAction = null;

                activity.adLoading = false;
                MyApplication.adInProgress = false;
                return;

            default:
                SuperBaseActivity.pendingAction = null;

                activity.adLoading = false;
                MyApplication.adInProgress = false;
        }
    }
}
