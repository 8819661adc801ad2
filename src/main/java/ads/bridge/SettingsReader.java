/*
 * Reads per-user strings out of the JSON data held by SettingsStore, and tags each instance with a
 * random, UUID-based session id.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.UUID;

import org.json.JSONObject;

import store.SettingsStore;

public final class SettingsReader extends SettingsStore {
    public final String rootKey = StringFog.decrypt("", "");
    public final String sessionId;

    public SettingsReader(SdkConfig con) {
        super(0);
        this.sessionId = StringFog.decrypt("", "") +
                UUID.randomUUID().toString().replace(StringFog.decrypt("", ""), "");
        this.sdkConfig = con;
    }

    /**
     * Follows data, then the rootKey object, then the userId object, then one string field. A
     * missing root counts as empty, so a missing root or user returns null, while a user without
     * the field gets optString's default. data must be non-null.
     */
    public final String getSetting(String userId) {
        JSONObject stored;
        synchronized (this) {
            stored = (JSONObject) this.data;
        }
        JSONObject users = stored.optJSONObject(rootKey);
        if (users == null) users = new JSONObject();
        JSONObject user = users.optJSONObject(userId);
        return (user != null) ? user.optString(StringFog.decrypt("", "")) : null;
    }
}
