/*
 * Builds a fixed, read-only table of ClassLoadTask groups keyed by strings, and offers a helper
 * that reports whether loading a single task succeeded. The table is filled once in the static
 * initializer: each group's key is passed through a chain of registerTasks calls, and the final
 * result is used as that group's map key. loadClassSafely takes one task and turns any failure
 * into false, so the code that calls it never has to handle loading errors.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class FeatureCheck {
    public static final String BASE_KEY = StringFog.decrypt("", "");

    /**
     * Arrays.asList gives a fixed-size list, so elements can be replaced but add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<String> ALLOWED_NAMES = Arrays.asList(
            StringFog.decrypt("", ""),
            StringFog.decrypt("", ""),
            StringFog.decrypt("", "")
    );

    public static final Map<String, List<ClassLoadTask>> HANDLERS;

    static {
        // LinkedHashMap keeps insertion order, so iterating HANDLERS returns entries in the order
        // they were added.
        LinkedHashMap<String, List<ClassLoadTask>> handlers = new LinkedHashMap<>();

        // each key is passed through a chain of register calls before its tasks are stored
        String key = StringFog.decrypt("", "");
        // The key is threaded through the calls: each call gets the map and the previous result,
        // and only the last result becomes the key for this group's tasks, so reordering or
        // dropping a call can change which key is stored.
        key = BaseCommandHandler.registerTasks(new ClassLoadTask[]{}, handlers, key, "", "");
        key = BaseCommandHandler.registerTasks(new ClassLoadTask[]{}, handlers, key, "", "");
        key = BaseCommandHandler.registerTasks(new ClassLoadTask[]{}, handlers, key, "", "");
        key = BaseCommandHandler.registerTasks(new ClassLoadTask[]{}, handlers, key, "", "");
        key = BaseCommandHandler.registerTasks(new ClassLoadTask[]{}, handlers, key, "", "");
        key = BaseCommandHandler.registerTasks(new ClassLoadTask[]{}, handlers, key, "", "");
        key = BaseCommandHandler.registerTasks(new ClassLoadTask[]{}, handlers, key, "", "");
        key = BaseCommandHandler.registerTasks(new ClassLoadTask[]{}, handlers, key, "", "");
        // First group: nine chained calls, then two tasks stored in a fixed-size list under the
        // final result.
        handlers.put(BaseCommandHandler.registerTasks(new ClassLoadTask[]{}, handlers, key, "", ""), Arrays.asList(new ClassLoadTask[]{new FirstGroupCheck(0), new FirstGroupAltCheck(0)}));

        key = StringFog.decrypt("", "");
        key = BaseCommandHandler.registerTasks(new ClassLoadTask[]{}, handlers, key, "", "");
        key = BaseCommandHandler.registerTasks(new ClassLoadTask[]{}, handlers, key, "", "");
        key = BaseCommandHandler.registerTasks(new ClassLoadTask[]{}, handlers, key, "", "");
        key = BaseCommandHandler.registerTasks(new ClassLoadTask[]{}, handlers, key, "", "");
        key = BaseCommandHandler.registerTasks(new ClassLoadTask[]{}, handlers, key, "", "");
        key = BaseCommandHandler.registerTasks(new ClassLoadTask[]{}, handlers, key, "", "");
        key = BaseCommandHandler.registerTasks(new ClassLoadTask[]{}, handlers, key, "", "");
        key = BaseCommandHandler.registerTasks(new ClassLoadTask[]{}, handlers, key, "", "");
        key = BaseCommandHandler.registerTasks(new ClassLoadTask[]{}, handlers, key, "", "");
        key = BaseCommandHandler.registerTasks(new ClassLoadTask[]{}, handlers, key, "", "");
        // Second group: eleven chained calls before its two tasks are stored.
        handlers.put(BaseCommandHandler.registerTasks(new ClassLoadTask[]{}, handlers, key, "", ""), Arrays.asList(new ClassLoadTask[]{new SecondGroupCheck(), new SecondGroupAltCheck()}));

        key = StringFog.decrypt("", "");
        key = BaseCommandHandler.registerTasks(new ClassLoadTask[]{}, handlers, key, "", "");
        key = BaseCommandHandler.registerTasks(new ClassLoadTask[]{}, handlers, key, "", "");
        key = BaseCommandHandler.registerTasks(new ClassLoadTask[]{}, handlers, key, "", "");
        // Third group: four chained calls, then a single task.
        handlers.put(BaseCommandHandler.registerTasks(new ClassLoadTask[]{}, handlers, key, "", ""), Arrays.asList(new ClassLoadTask[]{new Interface()}));

        // The map is wrapped only after every put, and any put or remove through HANDLERS throws
        // UnsupportedOperationException.
        HANDLERS = Collections.unmodifiableMap(handlers);
    }

    /**
     * Returns true when loading finished and false on any Throwable, including Errors such as
     * NoClassDefFoundError or ExceptionInInitializerError, so a missing or broken class never
     * propagates.
     */
    public static boolean loadClassSafely(ClassLoadTask task) {
        try {
            // When this test holds, the task loads itself; otherwise the class is loaded here by
            // name, and remote config decides how.
            boolean useTask = !BaseCommandHandler.class.getName().equals("");
            if (useTask) task.load();
            else {
                String className = task.getClassName();
                RemoteConfig prefs = SdkServices.remoteConfig();
                JSONObject json;
                // Only the read of the data field is locked; the flag lookup then runs outside the
                // lock on the object that was read.
                synchronized (prefs) {
                    json = (JSONObject) prefs.data;
                }
                // With the flag set, the class is found through FeatureCheck's loader without
                // running its static initializers; with no data or the flag false, Class.forName
                // also initializes it.
                if (json != null && json.optBoolean(prefs.lazyLoadKey, false))
                    Class.forName(className, false, FeatureCheck.class.getClassLoader());
                else Class.forName(className);
            }
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
