/*
 * Defines the timeout plugin and a helper that narrows long values to int.
 */
package app.http.client;

public abstract class HttpTimeoutPlugin {
    public static final logging.Log timeoutKey = logging.LogFactory.named("io.ktor.client.plugins.HttpTimeout");
    public static final pluginapi.PluginDefinition plugin =
            plugins.PluginFactory.create("HttpTimeout", TimeoutConfigFactory.INSTANCE, new PluginSetup(0));

    /**
     * Long.MAX_VALUE maps to 0 before any clamping is tried. Other values clamp: 5000000000 gives
     * Integer.MAX_VALUE, and 1500 stays 1500.
     */
    public static final int toIntClamped(long value) {
        if (value == Long.MAX_VALUE) {
            return 0;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        return (int) value;
    }
}
