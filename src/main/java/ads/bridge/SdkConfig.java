/*
 * Holds fixed identity strings, a replaceable config object, a defaults object and a pending list,
 * all set up in the constructor.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkConfig {
    public static final String KEY_PRIMARY = StringFog.decrypt("", "");
    public static final String KEY_SECONDARY = StringFog.decrypt("", "");
    public static final String KEY_TERTIARY = StringFog.decrypt("", "");
    /**
     * This instance list holds three names; the constructor builds its own local four-name list
     * and uses that one for defaults instead.
     */
    public final List<String> requiredKeys = Arrays.asList(
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            ""
    );
    public final String appId;
    public final String appSecret;
    public final String platform;
    public final String version;
    public final String bundleId;
    public final String userAgent;
    /**
     * Unlike the other fields, this one is not final, so it can be replaced after construction; it
     * starts as an empty object.
     */
    public JSONObject config;
    public final JSONObject defaults;
    public final ArrayList pending;

    public SdkConfig() {
        List<String> requiredKeys = Arrays.asList(
                StringFog.decrypt("", ""),
                StringFog.decrypt("", ""),
                StringFog.decrypt("", ""),
                StringFog.decrypt("", "")
        );
        this.appId = StringFog.decrypt("", "");
        this.appSecret = StringFog.decrypt("", "");
        this.platform = StringFog.decrypt("", "");
        this.version = StringFog.decrypt("", "");
        this.bundleId = StringFog.decrypt("", "");
        this.userAgent = StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        // The list reference is final, but its contents can change; it starts empty.
        this.pending = new ArrayList<>();
        this.config = new JSONObject();
        this.defaults = new JSONObject();
        // Every key in the local list gets the same value; a JSONException stops the loop and
        // leaves defaults holding only the keys put before it.
        try {
            for (String key : requiredKeys)
                this.defaults.put(key, StringFog.decrypt("", ""));
        } catch (JSONException e) {
        }
    }
}
