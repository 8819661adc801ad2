/*
 * Runs one activity-lifecycle step for an ActivityTracker, chosen by mode, and does nothing unless
 * the tracker still tracks the activity. Modes 0, 2 and the default post a TaskWrapper of this
 * task with their own code before updating the tracker's resumed, stopped, session-started and
 * restart-pending flags. Mode 2 starts a session, and modes 0 and the default can end it, so
 * sessionStarted keeps at most one session open per owner. Mode 1 forwards to the tracker's pause
 * callback.
 */
package ads.bridge;

import android.app.Activity;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONException;
import org.json.JSONObject;

public final class LifecycleTask extends Task2 {
    public final int mode;
    public final ActivityTracker owner;
    public final Activity activity;

    public LifecycleTask(ActivityTracker tracker, Activity a, int mode) {
        super();
        this.mode = mode;
        owner = tracker;
        activity = a;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Ends the session only when the owner is resumed, not stopped and the activity is
                // finishing. sessionStarted is then cleared so a later mode-2 run starts a new
                // session.
                if (ActivityTracker.isTracked(owner, activity)) {
                    TaskRunner.post(new TaskWrapper(this, 23));
                    if (owner.resumed && !owner.stopped && activity.isFinishing()) {
                        owner.endSession(activity);
                        owner.sessionStarted = false;
                    }
                }
                break;
            case 1:
                if (ActivityTracker.isTracked(owner, activity)) {
                    owner.callbacks.onActivityPaused(activity);
                }
                break;
            case 2:
                if (ActivityTracker.isTracked(owner, activity)) {
                    TaskRunner.post(new TaskWrapper(this, 24));
                    owner.stopped = false;
                    owner.resumed = true;
                    // A session starts when none is open or a restart is pending, and only when
                    // the activity is not finishing. The activity's hash code in hex is used as
                    // its id. For example, a hash code of 255 gives "ff".
                    if ((!owner.sessionStarted || owner.restartPending) && !activity.isFinishing()) {
                        var hex = Integer.toHexString(activity.hashCode());
                        if (!owner.sessionStarted) {
                            owner.sessionStarted = true;
                            owner.startSession(hex, new JSONObject(), activity);
                        } else {
                            var jsonObject = new JSONObject();
                            try {
                                jsonObject.put(JsonKeys.RESUME_FLAG, true);
                            } catch (JSONException e) {
                                var tag = ActivityTracker.TAG;
                                Logger2.log(tag, StringFog.decrypt("", "") + e.getLocalizedMessage());
                            }
                            owner.startSession(hex, jsonObject, activity);
                        }
                    }
                    // Cleared on every tracked mode-2 run, even when no session was started, so a
                    // pending restart never carries over.
                    owner.restartPending = false;
                }
                break;
            case 3:
                if (ActivityTracker.isTracked(owner, activity)) {
                    // Modes 3 to 5 only call getClass on the callbacks and change no tracker
                    // state.
                    owner.callbacks.getClass();
                }
                break;
            case 4:
                if (ActivityTracker.isTracked(owner, activity)) {
                    owner.callbacks.getClass();
                }
                break;
            case 5:
                if (ActivityTracker.isTracked(owner, activity)) {
                    owner.callbacks.getClass();
                }
                break;
            default:
                if (ActivityTracker.isTracked(owner, activity)) {
                    TaskRunner.post(new TaskWrapper(this, 27));
                    // Unlike mode 0, this path checks sessionStarted rather than the stopped flag
                    // before ending the session.
                    if (owner.resumed && owner.sessionStarted && activity.isFinishing()) {
                        owner.endSession(activity);
                        owner.sessionStarted = false;
                    }
                }
                break;
        }
    }
}
