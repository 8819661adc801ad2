// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package settings;

import core.TimeProvider;
import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsTransform {
    AppSettings fromJson(TimeProvider time, JSONObject json) throws JSONException;
}
