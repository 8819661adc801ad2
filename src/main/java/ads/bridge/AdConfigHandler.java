/*
 * Stores ad configuration values (user id, consent status, referrer, token, a list of names and a
 * JSON object of extras) and serves them to script calls by method name. handle picks the
 * operation from the function string, reads or writes the matching field, and returns the value or
 * null. Names it does not recognise are passed on to a ScriptInvoker. toJson builds the combined
 * JSON snapshot that the get-JSON method also returns.
 */
package ads.bridge;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.bridge.Interpreter.CallContext;

public final class AdConfigHandler extends FunctionBase implements Dispatcher {
    /**
     * Name given to ScriptInvoker for calls that handle does not serve itself.
     */
    public static final String SCRIPT_NAME = StringFog.decrypt("", "");
    /**
     * Method-name constants; handle compares the incoming function string with each one using
     * equals, so a name must match exactly, case included.
     */
    public static final String METHOD_GET_USER_ID = StringFog.decrypt("", "");
    public static final String METHOD_SET_USER_ID = StringFog.decrypt("", "");
    public static final String METHOD_GET_STATUS = StringFog.decrypt("", "");
    public static final String METHOD_SET_STATUS = StringFog.decrypt("", "");
    public static final String METHOD_GET_REFERRER = StringFog.decrypt("", "");
    public static final String METHOD_SET_REFERRER = StringFog.decrypt("", "");
    public static final String METHOD_GET_TOKEN = StringFog.decrypt("", "");
    public static final String METHOD_SET_TOKEN = StringFog.decrypt("", "");
    public static final String METHOD_GET_NAMES = StringFog.decrypt("", "");
    public static final String METHOD_ADD_NAME = StringFog.decrypt("", "");
    public static final String METHOD_ADD_NAMES = StringFog.decrypt("", "");
    public static final String METHOD_GET_EXTRA_USER_ID = StringFog.decrypt("", "");
    public static final String METHOD_SET_EXTRA_USER_ID = StringFog.decrypt("", "");
    public static final String METHOD_GET_EXTRA_REFERRER = StringFog.decrypt("", "");
    public static final String METHOD_SET_EXTRA_REFERRER = StringFog.decrypt("", "");
    public static final String METHOD_GET_EXTRA_TOKEN = StringFog.decrypt("", "");
    public static final String METHOD_SET_EXTRA_TOKEN = StringFog.decrypt("", "");
    public static final String METHOD_GET_EXTRA_NAMES = StringFog.decrypt("", "");
    public static final String METHOD_SET_EXTRA_NAMES = StringFog.decrypt("", "");
    public static final String METHOD_GET_EXTRAS = StringFog.decrypt("", "");
    public static final String METHOD_HAS_DATA = StringFog.decrypt("", "");
    public static final String METHOD_GET_JSON = StringFog.decrypt("", "");
    /**
     * Extra values stored under JsonKeys entries. The reference is final, but the content changes
     * through the set-extra methods and through any caller holding the object that get-extras
     * returns.
     */
    public final JSONObject extras;
    /**
     * Names in insertion order; the add methods never store an empty or duplicate entry. get-names
     * returns this same list, so callers can change it directly.
     */
    public final ArrayList names;
    public String token;
    public String userId;
    public String referrer;
    /**
     * Null until set-status receives a known code, and set back to null by an unknown one; toJson
     * writes it only together with userId.
     */
    public ConsentStatus status;

    public AdConfigHandler() {
        super(8);
        this.extras = new JSONObject();
        this.names = new ArrayList();
    }

    @Override
    public final Object handle(ExecutionContext ctx, String function, ArrayList args, CallContext jsContext, Callback cb) {
        try {
            JSONObject extras = this.extras;
            ArrayList names = this.names;
            // 65535 matches no case in the second switch, so a name whose hash or text matches
            // none of the constants reaches the default branch.
            char c = 65535;
            // The hash only narrows the name to one candidate; the equals check in each case
            // confirms it, so two names that share a hash cannot be confused.
            switch (function.hashCode()) {
                case -2118395364:
                    if (function.equals(METHOD_GET_USER_ID)) c = 0;
                    break;
                case -1836320845:
                    if (function.equals(METHOD_ADD_NAME)) c = 9;
                    break;
                case -1700761801:
                    if (function.equals(METHOD_GET_REFERRER)) c = 4;
                    break;
                case -1409157227:
                    if (function.equals(METHOD_GET_NAMES)) c = 8;
                    break;
                case -1296571754:
                    if (function.equals(METHOD_SET_EXTRA_TOKEN)) c = '\u0010';
                    break;
                case -1247838300:
                    if (function.equals(METHOD_GET_EXTRAS)) c = '\u0013';
                    break;
                case -1207642840:
                    if (function.equals(METHOD_SET_USER_ID)) c = 1;
                    break;
                case -1091371232:
                    if (function.equals(METHOD_ADD_NAMES)) c = '\n';
                    break;
                case -869156349:
                    if (function.equals(METHOD_GET_JSON)) c = 21;
                    break;
                case -772930430:
                    if (function.equals(METHOD_SET_STATUS)) c = 3;
                    break;
                case -407028174:
                    if (function.equals(METHOD_GET_EXTRA_REFERRER)) c = '\r';
                    break;
                case -356418934:
                    if (function.equals(METHOD_GET_EXTRA_TOKEN)) c = 15;
                    break;
                case -140869031:
                    if (function.equals(METHOD_GET_EXTRA_NAMES)) c = 17;
                    break;
                case 205499235:
                    if (function.equals(METHOD_SET_EXTRA_USER_ID)) c = '\f';
                    break;
                case 236043435:
                    if (function.equals(METHOD_SET_REFERRER)) c = 5;
                    break;
                case 770797430:
                    if (function.equals(METHOD_GET_STATUS)) c = 2;
                    break;
                case 779164621:
                    if (function.equals(METHOD_SET_EXTRA_NAMES)) c = 18;
                    break;
                case 1308044955:
                    if (function.equals(METHOD_SET_TOKEN)) c = 7;
                    break;
                case 1396624783:
                    if (function.equals(METHOD_GET_TOKEN)) c = 6;
                    break;
                case 1924460979:
                    if (function.equals(METHOD_HAS_DATA)) c = 20;
                    break;
                case 1964255575:
                    if (function.equals(METHOD_GET_EXTRA_USER_ID)) c = 11;
                    break;
                case 2056496294:
                    if (function.equals(METHOD_SET_EXTRA_REFERRER)) c = 14;
                    break;
            }
            // Indexes 0–21 map one-to-one to the constants; getters return at once, while setters
            // break and reach the final return null.
            switch (c) {
                case 0:
                    return this.userId;
                case 1:
                    // If getArg or the cast throws, the outer catch reports it and userId keeps
                    // its old value.
                    this.userId = ((String) getArg(args, 0, String.class));
                    break;
                case 2:
                    ConsentStatus status = this.status;
                    // Returns the status's value field, or null when no status is set.
                    return status != null ? status.value : null;
                case 3:
                    // Unboxing to int throws NullPointerException if getArg yields null; the outer
                    // catch reports it and status stays unchanged. Example: 2 selects
                    // PARTIAL_CONSENT, while 8 or -2 clear the status.
                    int st = ((Integer) getArg(args, 0, Integer.class));
                    switch (st) {
                        case -1:
                            this.status = ConsentStatus.DENIED;
                            break;
                        case 0:
                            this.status = ConsentStatus.GRANTED;
                            break;
                        case 1:
                            this.status = ConsentStatus.UNKNOWN;
                            break;
                        case 2:
                            this.status = ConsentStatus.PARTIAL_CONSENT;
                            break;
                        case 3:
                            this.status = ConsentStatus.UNSPECIFIED;
                            break;
                        case 4:
                            this.status = ConsentStatus.DOES_NOT_APPLY;
                            break;
                        case 5:
                            this.status = ConsentStatus.INAPPLICABLE;
                            break;
                        case 6:
                            this.status = ConsentStatus.CHILD_DIRECTED;
                            break;
                        case 7:
                            this.status = ConsentStatus.CHILDREN;
                            break;
                        default:
                            // Unrecognized codes clear the status
                            this.status = null;
                            break;
                    }
                    break;
                case 4:
                    return this.referrer;
                case 5:
                    this.referrer = ((String) getArg(args, 0, String.class));
                    break;
                case 6:
                    return this.token;
                case 7:
                    this.token = ((String) getArg(args, 0, String.class));
                    break;
                case 8:
                    // Returns the live list, not a copy.
                    return names;
                case 9:
                    String name = (String) getArg(args, 0, String.class);
                    // Null or empty names and names already in the list are skipped; contains
                    // scans the list linearly.
                    if (!TextUtils.isEmpty(name) && !names.contains(name)) {
                        names.add(name);
                    }
                    break;
                case '\n':
                    // Each element gets the same checks as a single add, and the list grows as the
                    // loop runs, so adding ["a", "", "a", "b"] to an empty list leaves [a, b]. A
                    // null list or a non-String element throws, and the outer catch reports it.
                    for (String item : (List<String>) getArg(args, 0, List.class)) {
                        if (!TextUtils.isEmpty(item) && !names.contains(item)) {
                            names.add(item);
                        }
                    }
                    break;
                case 11:
                    // optString yields an empty string rather than null when the key is absent,
                    // unlike the field getters above.
                    return extras.optString(JsonKeys.USER_ID);
                case '\f':
                    String extraUserId = (String) getArg(args, 0, String.class);
                    try {
                        // With org.json, putting a null value removes the key. A JSONException is
                        // ignored, which leaves extras as it was.
                        extras.put(JsonKeys.USER_ID, extraUserId);
                    } catch (JSONException ignored) {

                    }
                    break;
                case '\r':
                    return extras.optString(JsonKeys.REFERRER);
                case 14:
                    String extraReferrer = (String) getArg(args, 0, String.class);
                    try {
                        extras.put(JsonKeys.REFERRER, extraReferrer);
                    } catch (JSONException ignored) {

                    }
                    break;
                case 15:
                    return extras.optString(JsonKeys.TOKEN);
                case 16:
                    String extraToken = (String) getArg(args, 0, String.class);
                    try {
                        extras.put(JsonKeys.TOKEN, extraToken);
                    } catch (JSONException ignored) {

                    }
                    break;
                case 17:
                    return extras.optString(JsonKeys.NAMES);
                case 18:
                    // Stored as a single string under the names key, separate from the names list.
                    String extraNames = (String) getArg(args, 0, String.class);
                    try {
                        extras.put(JsonKeys.NAMES, extraNames);
                    } catch (JSONException ignored) {

                    }
                    break;
                case 19:
                    // Returns the live extras object, not a copy.
                    return extras;
                case 20:
                    boolean hasData = true;
                    // Only userId, referrer, token and the names list count; status and extras are
                    // ignored. Example: with only token set the result is true; with all three
                    // null or empty and no names it is false.
                    if (TextUtils.isEmpty(this.userId) && TextUtils.isEmpty(this.referrer) && TextUtils.isEmpty(this.token) && names.size() <= 0) {
                        hasData = false;
                    }
                    return hasData;
                case 21:
                    return toJson();
                default:
                    // Names not handled here go to a ScriptInvoker built with the context,
                    // callback and SCRIPT_NAME, which runs under the context id; handle itself
                    // then returns null.
                    new ScriptInvoker(ctx, cb, SCRIPT_NAME, function, 0).run(ctx.getId());
                    break;
            }
        } catch (Exception e) {
            // Any exception from the branches above is reported with the context id and a message
            // that includes the function name, and handle then returns null.
            String id = ctx.getId();
            StringBuilder builder = new StringBuilder();
            appendStrings("", "", function, builder);
            ErrorReporter.report(id, finishString(builder, "", ""), e, null);
        }
        return null;
    }

    /**
     * Builds a fresh JSONObject from the current fields on each call; putOpt skips null values, so
     * an unset referrer or token leaves no key.
     */
    public final JSONObject toJson() {
        JSONObject extras = this.extras;
        ArrayList names = this.names;
        JSONObject serialized = new JSONObject();
        try {
            String userId = this.userId;
            // userId and status are written only as a pair; if either is null, neither key
            // appears.
            if (userId != null && this.status != null) {
                serialized.putOpt(JsonKeys.USER_ID, userId);
                serialized.putOpt(JsonKeys.STATUS, this.status.value);
            }
            serialized.putOpt(JsonKeys.REFERRER, this.referrer);
            serialized.putOpt(JsonKeys.TOKEN, this.token);
            if (names.size() > 0) {
                // Names are written as a JSON array built from the list's current contents.
                serialized.putOpt(JsonKeys.NAMES, new JSONArray(names));
            }
            if (extras.length() > 0) {
                // Extras are written in their string form, so readers get a JSON text value, not a
                // nested object.
                serialized.putOpt(JsonKeys.EXTRAS, extras.toString());
            }
            return serialized;
        } catch (JSONException exception) {
            return serialized;
        }
    }

}
