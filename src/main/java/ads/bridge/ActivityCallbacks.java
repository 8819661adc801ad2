/*
 * Lets a caller receive resume and pause notifications, each carrying the affected Activity.
 */
package ads.bridge;

import android.app.Activity;

public interface ActivityCallbacks {
    void onResume(Activity activity);

    void onPause(Activity activity);
}
