/*
 * Creates a log and, in a static block, a plugin definition registered as RequestLifecycle, a name
 * unlike the log's.
 */
package app.http.client;

import app.http.transform.HttpClientBlock;

public abstract class HttpRequestLifecyclePlugin {
    public static final logging.Log key = logging.LogFactory.named("io.ktor.client.plugins.HttpRequestLifecycle");

    public static final pluginapi.PluginDefinition plugin;

    static {
        HttpClientBlock factory = new HttpClientBlock(28);
        plugin = plugins.PluginFactory.create("RequestLifecycle", new com.unity3d.services.core.di.f_2(23), factory);
    }
}
