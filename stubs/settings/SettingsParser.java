// Plain stand-in for a library internal used by the library branch of app/media/MultiRoleHandler.kt.
package settings;

import common.JsonContext;
import org.json.JSONObject;

public interface SettingsParser {
    Settings parseRemoteSettings(JsonContext context, JSONObject json);
}
