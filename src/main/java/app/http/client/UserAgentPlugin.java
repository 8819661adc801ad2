/*
 * Defines the UserAgent log and plugin, using setup block 1 where the timeout plugin uses 0.
 */
package app.http.client;

public abstract class UserAgentPlugin {

    public static final logging.Log logger = logging.LogFactory.named("io.ktor.client.plugins.UserAgent");

    public static final pluginapi.PluginDefinition plugin =
            plugins.PluginFactory.create("UserAgent", UserAgentConfigFactory.INSTANCE, new PluginSetup(1));
}
