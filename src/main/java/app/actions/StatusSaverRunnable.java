/*
 * Deferred task for the status saver screen that calls checkStatus on the activity for every kind,
 * so the kind passed to the constructor does not alter its effect.
 */
package app.actions;

import com.wellelin.whatstracker.Activities.StatusSaverActivity;

public final class StatusSaverRunnable implements Runnable {
    public final int kind;
    public final StatusSaverActivity activity;

    public StatusSaverRunnable(StatusSaverActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                activity.checkStatus();
                return;
            default:
                activity.checkStatus();
        }
    }
}
