/*
 * Keeps the screen size in one shared JSON object under a width key and a height key, both -1
 * until a real size is stored. readScreenSize measures from a Context, preferring the current
 * window bounds on API 30 and later and falling back to the resources' display metrics.
 * putScreenSize writes only positive pairs. Errors are logged and not thrown. getScreenData
 * returns the live shared object, so later writes are seen by anyone holding it.
 */
package ads.bridge;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ScreenInfo {
    public static final String logTag;
    public static final String stringConstB;
    public static final String stringConstC;
    public static final String stringConstD;
    public static final String stringConstE;
    public static final String stringConstF;
    public static final String stringConstG;
    public static final String widthKey;
    public static final String heightKey;
    public static final String stringConstJ;
    public static final String stringConstK;
    public static final String stringConstL;
    public static final String stringConstM;
    public static final String stringConstN;
    public static final String stringConstO;
    public static final String stringConstP;
    public static final String stringConstQ;
    public static final String stringConstR;
    public static final String stringConstS;
    public static final String stringConstT;
    public static final String stringConstU;
    public static final String stringConstV;
    public static final String stringConstW;
    public static final String stringConstX;
    public static final String stringConstY;
    public static JSONObject screenData;
    /**
     * Null until the first getScreenData call creates it.
     */
    public static JSONObject cachedScreenData = null;

    /**
     * Synchronized on the class so only one object is ever created. A caller who reads before any
     * size is stored sees width -1 and height -1.
     */
    public static synchronized JSONObject getScreenData()
    {
        if (cachedScreenData == null)
        {
            cachedScreenData = new JSONObject();
            try
            {
                cachedScreenData.put(widthKey, -1);
                cachedScreenData.put(heightKey, -1);
            }
            catch (JSONException jsonEx)
            {
            }
        }
        return cachedScreenData;
    }

    /**
     * Parameters come in height, width order, matching both callers below. This method itself is
     * not synchronized and writes into the shared object.
     */
    public static void putScreenSize(int height, int width)
    {
        try
        {
            // A zero or negative value in either dimension leaves both stored values unchanged, so
            // height 0 with width 800 keeps the earlier size.
            if ((height > 0) && (width > 0))
            {
                JSONObject sd = getScreenData();
                sd.put(widthKey, width);
                sd.put(heightKey, height);
            }
        }
        catch (final Throwable e5)
        {
            android.util.Log.e(logTag, StringFog.decrypt("", ""), e5);
        }
    }

    /**
     * A null context does nothing and keeps the previous values.
     */
    public static synchronized void readScreenSize(Context context)
    {
        if (context != null)
        {
            try
            {
                // The service is looked up by a string constant and cast. A null result skips the
                // window path and goes straight to the metrics fallback.
                WindowManager wm = (WindowManager) context.getSystemService(StringFog.decrypt("", ""));
                // getCurrentWindowMetrics exists only from API 30, so older devices use the
                // display metrics instead.
                if ((wm != null) && (Build.VERSION.SDK_INT >= 30))
                {
                    try
                    {
                        // On success the method returns here. A thrown error is logged and the
                        // fallback below still runs.
                        Rect rect = wm.getCurrentWindowMetrics().getBounds();
                        if (rect != null)
                        {
                            putScreenSize(rect.height(), rect.width());
                            return;
                        }
                    }
                    catch (Throwable e2)
                    {
                        android.util.Log.e(logTag, StringFog.decrypt("", ""), e2);
                    }
                }
                // Fall back to the display metrics when window bounds are unavailable
                Resources res = context.getResources();
                if (res != null)
                {
                    DisplayMetrics dm = res.getDisplayMetrics();
                    if (dm != null)
                    {
                        // Passed in the same height, width order as the window bounds above.
                        putScreenSize(dm.heightPixels, dm.widthPixels);
                    }
                }
            }
            catch (Throwable re)
            {
                android.util.Log.e(logTag, StringFog.decrypt("", ""), re);
            }
        }
    }

    /**
     * Sets the log tag, the JSON width and height keys and the other string constants once at
     * class load.
     */
    static
    {
        logTag = StringFog.decrypt("", "");
        stringConstB = StringFog.decrypt("", "");
        stringConstC = StringFog.decrypt("", "");
        stringConstD = StringFog.decrypt("", "");
        stringConstE = StringFog.decrypt("", "");
        stringConstF = StringFog.decrypt("", "");
        stringConstG = StringFog.decrypt("", "");
        widthKey = StringFog.decrypt("", "");
        heightKey = StringFog.decrypt("", "");
        stringConstJ = StringFog.decrypt("", "");
        stringConstK = StringFog.decrypt("", "");
        stringConstL = StringFog.decrypt("", "");
        stringConstM = StringFog.decrypt("", "");
        stringConstN = StringFog.decrypt("", "");
        stringConstO = StringFog.decrypt("", "");
        stringConstP = StringFog.decrypt("", "");
        stringConstQ = StringFog.decrypt("", "");
        stringConstR = StringFog.decrypt("", "");
        stringConstS = StringFog.decrypt("", "");
        stringConstT = StringFog.decrypt("", "");
        stringConstU = StringFog.decrypt("", "");
        stringConstV = StringFog.decrypt("", "");
        stringConstW = StringFog.decrypt("", "");
        stringConstX = StringFog.decrypt("", "");
        stringConstY = StringFog.decrypt("", "");
    }
}
