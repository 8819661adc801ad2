/*
 * Holds a static logger, looked up by name when the class loads.
 */
package app.http.client;

public abstract class DefaultRequestPlugin {
    public static final java.util.logging.Logger key = java.util.logging.Logger.getLogger("io.ktor.client.plugins.DefaultRequest");
}
