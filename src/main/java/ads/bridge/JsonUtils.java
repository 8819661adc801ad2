/*
 * Provides static helpers that copy, merge, truncate and convert org.json objects, plus a builder
 * for a four-field stats object. truncateStrings and truncateValues call each other to walk nested
 * objects and arrays, changing them in place. Only string leaves longer than the limit are
 * replaced. Failures are logged or ignored rather than thrown, except that truncateStrings passes
 * JSONException up to its caller.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {
    public static final String TAG = StringFog.decrypt("", "");

    /**
     * Returns a replacement string only for a String leaf and returns null otherwise. Callers
     * write a value back only when it is non-null. Objects and arrays are changed in place.
     * Example: a limit of 5 with "abcdefgh" gives substring "abcde", which goes through
     * FunctionBase.appendAndBuild before being returned. A 5-character string is returned
     * unchanged.
     */
    public static String truncateStrings(int truncateLength, Object value) throws JSONException {
        if (value instanceof JSONObject) {
            truncateValues(null, truncateLength, (JSONObject) value);
        } else {
            if (value instanceof JSONArray) {
                JSONArray valueAsJsonArray = (JSONArray) value;
                int i = 0;
                while (i < valueAsJsonArray.length()) {
                    String truncatedValue = truncateStrings(truncateLength, valueAsJsonArray.opt(i));
                    if (truncatedValue != null) {
                        valueAsJsonArray.put(i, truncatedValue);
                    }
                    ++i;
                }
            } else if (value instanceof String) {
                String s = (String) value;
                if (s.length() > truncateLength) {
                    return FunctionBase.appendAndBuild(new StringBuilder().append(s.substring(0, truncateLength)), "",
                            "");
                }
                return s;
            }
        }
        return null;
    }

    /**
     * Copies the elements in order but leaves out any position where opt returns null, so the list
     * can be shorter than the array and indexes can shift.
     */
    public static ArrayList<Object> toList(JSONArray jsonArray) {
        ArrayList<Object> array = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); ++i) {
            Object value = jsonArray.opt(i);
            if (value != null) {
                array.add(value);
            }
        }
        return array;
    }

    /**
     * An id of -1 or lower stands for no data. In that case all four keys get -1 and the passed
     * counters and timestamp are ignored. If put throws, the error is logged and the partly filled
     * object is returned.
     */
    public static JSONObject buildStatsJson(long id, int alive, int active, long timeStamp) {
        JSONObject stats = new JSONObject();
        try {
            if (id > -1L) {
                stats.put(StringFog.decrypt("", ""), alive);
                stats.put(StringFog.decrypt("", ""), active);
                stats.put(StringFog.decrypt("", ""), id);
                stats.put(StringFog.decrypt("", ""), timeStamp);
            } else {
                stats.put(StringFog.decrypt("", ""), -1);
                stats.put(StringFog.decrypt("", ""), -1);
                stats.put(StringFog.decrypt("", ""), -1);
                stats.put(StringFog.decrypt("", ""), -1);
            }
        } catch (JSONException exception) {
            Logger2.error(TAG, TAG, StringFog.decrypt("", ""), exception, null, false);
        }
        return stats;
    }

    /**
     * Makes a deep copy by serialising obj and parsing the text again, so changes to the copy
     * never reach obj. A null input or a failed parse returns a new empty object, never null.
     */
    public static JSONObject copyJson(JSONObject obj, boolean remove) {
        if (obj != null) {
            try {
                JSONObject clonedObj = new JSONObject(obj.toString());
                if (remove) {
                    clonedObj.remove(JsonKeys.META_KEY);
                }
                return clonedObj;
            } catch (JSONException ignored) {
                // Ignored
            }
        }
        return new JSONObject();
    }

    /**
     * Truncates the values of json's top-level keys in place, skipping excluded keys. Nested
     * objects and arrays are processed recursively by truncateStrings, but the exclusion list
     * applies only at this top level.
     */
    public static void truncateValues(List<String> excludedList, int truncateLength, JSONObject json) {
        try {
            JSONArray keys = json.names();
            if (keys != null) {
                for (int i = 0; i < keys.length(); ++i) {
                    String key = keys.optString(i);
                    if (excludedList == null || !excludedList.contains(key)) {
                        Object value = json.opt(key);
                        String truncatedValue = truncateStrings(truncateLength, value);
                        if (truncatedValue != null) {
                            // An empty result is turned into null, and put with a null value
                            // removes the key from the JSONObject.
                            if (truncatedValue.equals("")) {
                                truncatedValue = null;
                            }
                            json.put(key, truncatedValue);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Logger2.error(TAG, TAG, StringFog.decrypt("", ""), e, null, false);
        }
    }

    /**
     * Copies every key of obj2 into obj1 and overwrites any keys already there. A key whose put
     * throws is skipped and the rest still copy. If either object is null, nothing happens.
     */
    public static void mergeJson(JSONObject obj1, JSONObject obj2, boolean removeMeta) {
        if (obj1 == null || obj2 == null) {
            return;
        }
        Iterator<String> iterator = obj2.keys();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            String key = iterator.next();
            try {
                obj1.put(key, obj2.opt(key));
            } catch (JSONException ignored) {
                // Ignored
            }
        } while (true);
        // The meta key is removed after the merge, so it is dropped even when it came from obj2.
        if (removeMeta) {
            obj1.remove(JsonKeys.META_KEY);
        }
    }
}
