// Plain stand-in for a library internal used by the library branch of app/dispatch/MultiCallback.kt.
package requests;

import android.content.Context;

public class RequestConfig {
    public Context context;
    public String name;
    public Object callback;
    public boolean primaryFlag;
    public boolean secondaryFlag;
}
