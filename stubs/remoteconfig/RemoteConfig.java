// Stand-in for Firebase Remote Config (firebase-config), which no registry here serves, under the
// renamed name the app's code uses for it (remoteconfig.RemoteConfig); the Firebase-named facade
// com.google.firebase.remoteconfig.FirebaseRemoteConfig shares this one instance.
//
// Values: the "fetch" reads a local JSON file named by the Java system property
// "remote.config.file", a flat object of key -> value (strings as they are; numbers and booleans
// as their text; a nested object or array as its JSON text). fetchAndActivate makes those values
// the active ones. A value is looked up in the active values first and then in the defaults that
// the app set with setDefaultsAsync (which, as in Firebase, replaces the earlier defaults); a key
// in neither gives "" / 0. getNumber reads a whole number.
// With the property unset, fetchAndActivate succeeds with nothing fetched (only the defaults
// apply); a file that is named but unreadable or not a JSON object makes the task fail.
package remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

public final class RemoteConfig {
    private static final String TAG = "RemoteConfigStandIn";

    /** Texts that read as boolean true (case-insensitive). */
    public static final Pattern TRUE_PATTERN =
            Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    /** Texts that read as boolean false (case-insensitive); the empty text is false too. */
    public static final Pattern FALSE_PATTERN =
            Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static RemoteConfig instance;

    private final ConfigValues activeValues = new ConfigValues();
    private final ConfigValues defaultValues = new ConfigValues();
    private final ConfigGetter configGetter = new ConfigGetter(activeValues, defaultValues);

    private RemoteConfig() {
    }

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    /** The two value sets a lookup reads: the active (fetched) values, then the defaults. */
    public ConfigGetter getConfigGetter() {
        return configGetter;
    }

    /**
     * Reads the values file and makes its values the active ones. The task's result is a Boolean,
     * true when this changed the active values. (Typed Task&lt;Object&gt; because the app hands
     * the task to an OnCompleteListener&lt;Object&gt;, app.dispatch.MultiCallback.)
     */
    public Task<Object> fetchAndActivate() {
        String path = System.getProperty("remote.config.file");
        if (path == null || path.isEmpty()) {
            return Tasks.forResult(Boolean.FALSE);
        }
        Map<String, String> fetched;
        try {
            String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            JSONObject json = new JSONObject(text);
            fetched = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = json.get(key);
                if (value != JSONObject.NULL) {
                    fetched.put(key, String.valueOf(value));
                }
            }
        } catch (IOException | JSONException e) {
            Log.w(TAG, "Cannot read the remote config file " + path, e);
            return Tasks.forException(e);
        }
        boolean changed = !fetched.equals(activeValues.snapshot());
        activeValues.replace(fetched);
        return Tasks.forResult(Boolean.valueOf(changed));
    }

    /** Replaces the defaults; a byte[] value is read as UTF-8 text, any other value as its text. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            Object value = entry.getValue();
            values.put(entry.getKey(), value instanceof byte[]
                    ? new String((byte[]) value, StandardCharsets.UTF_8) : String.valueOf(value));
        }
        defaultValues.replace(values);
        return Tasks.forResult(null);
    }

    public String getString(String key) {
        String value = readValue(activeValues, key);
        if (value != null) {
            configGetter.onValueUsed(key, activeValues.snapshot());
            return value;
        }
        value = readValue(defaultValues, key);
        if (value != null) {
            return value;
        }
        reportMissing(key, "String");
        return "";
    }

    /** A whole-number value. */
    public long getNumber(String key) {
        Long value = parseLong(readValue(activeValues, key));
        if (value != null) {
            configGetter.onValueUsed(key, activeValues.snapshot());
            return value;
        }
        value = parseLong(readValue(defaultValues, key));
        if (value != null) {
            return value;
        }
        reportMissing(key, "Long");
        return 0L;
    }

    /** The value of key in values, or null when values has no such key. */
    public static String readValue(ConfigValues values, String key) {
        return values.snapshot().get(key);
    }

    /** Logs that no value of the given type exists for key. */
    public static void reportMissing(String key, String type) {
        Log.w(TAG, "No value of type " + type + " for the key \"" + key + "\".");
    }

    private static Long parseLong(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** One set of key -> value texts. */
    public static final class ConfigValues {
        private volatile Map<String, String> values = Collections.emptyMap();

        /** The values as they are now (an unmodifiable copy). */
        public Map<String, String> snapshot() {
            return values;
        }

        void replace(Map<String, String> newValues) {
            values = Collections.unmodifiableMap(new HashMap<>(newValues));
        }
    }

    /** Looks values up: primaryValues (the active ones) first, then fallbackValues (the defaults). */
    public static final class ConfigGetter {
        private final ConfigValues primaryValues;
        private final ConfigValues fallbackValues;

        ConfigGetter(ConfigValues primaryValues, ConfigValues fallbackValues) {
            this.primaryValues = primaryValues;
            this.fallbackValues = fallbackValues;
        }

        public ConfigValues getPrimaryValues() {
            return primaryValues;
        }

        public ConfigValues getFallbackValues() {
            return fallbackValues;
        }

        /**
         * Told when an active value decided a lookup. Firebase hands this to its personalization
         * listeners; the stand-in has none, so it does nothing.
         */
        public void onValueUsed(String key, Map<String, String> snapshot) {
        }
    }
}
