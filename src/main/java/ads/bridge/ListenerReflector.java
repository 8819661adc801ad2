/*
 * Reads click and touch listeners from a View and installs wrappers into a MediaPlayer's listener
 * fields, using reflection on private fields named by the constants set in the static block. The
 * View getters go through getListenerInfo, which reads the View's listener-info object, and then
 * read a field from that object. These Field handles are looked up once and cached in static
 * fields under a lock on ReflectionCache.class. The MediaPlayer methods look up their field on
 * every call, read the current listener and install a wrapper holding it and the callback unless
 * one is already there. Every method catches its own exceptions and either returns null or does
 * nothing.
 */
package ads.bridge;

import android.media.MediaPlayer;
import android.view.View;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.Field;

// Reads and replaces private listener fields of View and MediaPlayer via reflection.
public abstract class ListenerReflector {

    public static Class cachedClass;
    public static Object cachedObject;
    public static Field listenerInfoField;
    public static Field listenerCacheField;
    public static Field onClickListenerField;
    public static Field onTouchListenerField;
    public static final String logTag;
    public static final String onClickListenerName;
    public static final String onTouchListenerName;
    public static final String spareFieldName;
    public static final String listenerInfoName;
    public static final String secondSpareFieldName;
    public static final String onInfoListenerName;
    public static final String onCompletionListenerName;
    public static final String onPreparedListenerName;
    public static final String onSeekCompleteListenerName;
    public static final String onErrorListenerName;

    /**
     * Returns null when the View has no listener-info object, when the field cannot be found or
     * read, or when no touch listener is set.
     */
    public static View.OnTouchListener getOnTouchListener(View view) {
        try {
            Object listenerInfo = getListenerInfo(view);
            if (listenerInfo != null) {
                Class clazz = listenerInfo.getClass();
                synchronized (ReflectionCache.class) {
                    // The field is resolved against the runtime class of the first listener-info
                    // object seen, then reused for every View. If the lookup fails, the cache
                    // stays null and is retried on the next call; meanwhile the null field makes
                    // get throw and the method returns null.
                    if (onTouchListenerField == null) {
                        onTouchListenerField = findDeclaredField(clazz, onTouchListenerName);
                    }
                }
                // The cached field is read after the lock is released; the lock only guards the
                // one-time lookup.
                final Field field = onTouchListenerField;
                return (View.OnTouchListener) field.get(listenerInfo);
            }
        }
        catch (Exception ex) {
        }
        return null;
    }

    /**
     * Follows the same path as getOnTouchListener, but for the click-listener field, with its own
     * cached Field.
     */
    public static View.OnClickListener getOnClickListener(View view) {
        try {
            Object listenerInfo = getListenerInfo(view);
            if (listenerInfo != null) {
                Class clazz = listenerInfo.getClass();
                synchronized (ReflectionCache.class) {
                    if (onClickListenerField == null) {
                        onClickListenerField = findDeclaredField(clazz, onClickListenerName);
                    }
                }
                final Field field = onClickListenerField;
                return (View.OnClickListener) field.get(listenerInfo);
            }
        }
        catch (Exception ex) {
        }
        return null;
    }

    /**
     * Reads the listener-info field declared on View itself. It returns null if the lookup or the
     * read fails, and callers treat null as no listeners.
     */
    public static Object getListenerInfo(View view) {
        try {
            synchronized (ReflectionCache.class) {
                if (listenerCacheField == null) {
                    listenerCacheField = findDeclaredField(View.class, listenerInfoName);
                }
            }
            final Field field = listenerCacheField;
            return field.get(view);
        }
        catch (Exception ex) {
            return null;
        }
    }

    /**
     * getDeclaredField only sees fields declared on exactly this class, not inherited ones, so
     * clazz must be the declaring class. setAccessible lets private fields be read and written. On
     * any failure the error is logged and null is returned.
     */
    public static Field findDeclaredField(Class clazz, String name) {
        try {
            final Field declaredField = clazz.getDeclaredField(name);
            declaredField.setAccessible(true);
            return declaredField;
        }
        catch (Exception ex) {
            String message = StringFog.decrypt("", "");
            FunctionBase.logError(ListenerReflector.logTag, message, ex, false);
            return null;
        }
    }

    /**
     * The field is looked up on each call rather than cached. The instanceof check stops repeated
     * calls from stacking wrappers. A null current listener is still wrapped, since null is not an
     * instance of the wrapper. If the lookup returned null, get throws and the error is logged.
     */
    public static void wrapSeekCompleteListener(MediaPlayer mediaPlayer, PlayerCallback playerCallback) {
        try {
            final Field declaredField = findDeclaredField(MediaPlayer.class, onSeekCompleteListenerName);
            final MediaPlayer.OnSeekCompleteListener onSeekCompleteListener = (MediaPlayer.OnSeekCompleteListener) declaredField.get(mediaPlayer);
            if (!(onSeekCompleteListener instanceof SeekCompleteWrapper)) {
                declaredField.set(mediaPlayer, new SeekCompleteWrapper(onSeekCompleteListener, playerCallback));
            }
        }
        catch (Exception ex) {
            String message = StringFog.decrypt("", "");
            FunctionBase.logError(ListenerReflector.logTag, message, ex, false);
        }
    }

    /**
     * Same pattern as wrapSeekCompleteListener, applied to the prepared listener with
     * PreparedWrapper.
     */
    public static void wrapPreparedListener(MediaPlayer mediaPlayer, PlayerErrorCallback playerCallback) {
        try {
            final Field declaredField = findDeclaredField(MediaPlayer.class, onPreparedListenerName);
            final MediaPlayer.OnPreparedListener onPreparedListener = (MediaPlayer.OnPreparedListener) declaredField.get(mediaPlayer);
            if (!(onPreparedListener instanceof PreparedWrapper)) {
                declaredField.set(mediaPlayer, new PreparedWrapper(onPreparedListener, playerCallback));
            }
        }
        catch (Exception ex) {
            String message = StringFog.decrypt("", "");
            FunctionBase.logError(ListenerReflector.logTag, message, ex, false);
        }
    }

    /**
     * Same pattern again, applied to the info listener with InfoWrapper.
     */
    public static void wrapInfoListener(MediaPlayer mediaPlayer, PlayerInfoCallback playerCallback) {
        try {
            final Field declaredField = findDeclaredField(MediaPlayer.class, onInfoListenerName);
            final MediaPlayer.OnInfoListener onInfoListener = (MediaPlayer.OnInfoListener) declaredField.get(mediaPlayer);
            if (!(onInfoListener instanceof InfoWrapper)) {
                declaredField.set(mediaPlayer, new InfoWrapper(onInfoListener, playerCallback));
            }
        }
        catch (Exception ex) {
            String message = StringFog.decrypt("", "");
            FunctionBase.logError(ListenerReflector.logTag, message, ex, false);
        }
    }

    /**
     * Same pattern again, applied to the completion listener with CompletionWrapper.
     */
    public static void wrapCompletionListener(MediaPlayer mediaPlayer, PlayerPrepareCallback playerCallback) {
        try {
            final Field declaredField = findDeclaredField(MediaPlayer.class, onCompletionListenerName);
            final MediaPlayer.OnCompletionListener onCompletionListener = (MediaPlayer.OnCompletionListener) declaredField.get(mediaPlayer);
            if (!(onCompletionListener instanceof CompletionWrapper)) {
                declaredField.set(mediaPlayer, new CompletionWrapper(onCompletionListener, playerCallback));
            }
        }
        catch (Exception ex) {
            String message = StringFog.decrypt("", "");
            FunctionBase.logError(ListenerReflector.logTag, message, ex, false);
        }
    }

    static {
        // The log tag and field names are fixed at class load, before any method can use them.
        logTag = StringFog.decrypt("", "");
        onClickListenerName = StringFog.decrypt("", "");
        onTouchListenerName = StringFog.decrypt("", "");
        spareFieldName = StringFog.decrypt("", "");
        listenerInfoName = StringFog.decrypt("", "");
        secondSpareFieldName = StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        onInfoListenerName = StringFog.decrypt("", "");
        onCompletionListenerName = StringFog.decrypt("", "");
        onPreparedListenerName = StringFog.decrypt("", "");
        onSeekCompleteListenerName = StringFog.decrypt("", "");
        onErrorListenerName = StringFog.decrypt("", "");
    }
}
