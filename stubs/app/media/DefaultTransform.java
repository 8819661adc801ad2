// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package app.media;

import core.TimeProvider;
import org.json.JSONObject;
import settings.AppSettings;
import settings.SettingsTransform;

public class DefaultTransform implements SettingsTransform {
    public DefaultTransform(int kind) {
    }

    @Override
    public AppSettings fromJson(TimeProvider time, JSONObject json) {
        throw new UnsupportedOperationException();
    }
}
