// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class ResizedAdContainer {
    public ActivityTracker activityTracker;
    public Context appContext;

    public View contentView() {
        return null;
    }

    public Object attach(Context context) {
        return null;
    }

    /** The tracker read through field activityTracker. */
    public static class ActivityTracker {
        public Activity currentActivity() {
            return null;
        }
    }
}
