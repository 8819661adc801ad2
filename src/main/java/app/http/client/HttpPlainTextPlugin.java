/*
 * Defines a named log and a plugin definition built from the HttpPlainText name, a config factory
 * and a setup block.
 */
package app.http.client;

import app.http.transform.HttpClientBlock;

public abstract class HttpPlainTextPlugin {
    public static final logging.Log logKey = logging.LogFactory.named("io.ktor.client.plugins.HttpPlainText");
    public static final pluginapi.PluginDefinition plugin = plugins.PluginFactory.create(
            "HttpPlainText",
            PlayerHolder.configFactory,
            new HttpClientBlock(26));
}
