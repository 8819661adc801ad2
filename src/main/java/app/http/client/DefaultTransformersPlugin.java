/*
 * Holds one static logger, fetched by name when the class initializes.
 */
package app.http.client;

public abstract class DefaultTransformersPlugin {

    public static final java.util.logging.Logger logger = java.util.logging.Logger.getLogger("io.ktor.client.plugins.defaultTransformers");
}
