/*
 * Deferred step for the splash screen that calls navigateNext on the activity for every kind, so
 * the kind value does not change what runs.
 */
package app.actions;

import com.wellelin.whatstracker.Activities.SplashActivity;

public final class SplashRunnable implements Runnable {
    public final int kind;
    public final SplashActivity activity;

    public SplashRunnable(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                activity.navigateNext();
                return;
            default:
                activity.navigateNext();
        }
    }
}
