// Plain stand-in for a library internal used by the library branch of app/dispatch/MultiCallback.kt.
package sessions;

import android.content.Context;
import requests.SessionResult;

public class SessionImpl implements SessionResult {
    public SessionImpl(Context context, String name, Object callback, boolean primaryFlag, boolean secondaryFlag) {
    }
}
