package app.http.client;

public abstract class DefaultTransformersPlugin {

    /**
     * Logger for defaultTransformers, with a lower-case d, created when the class loads.
     */
    public static final logging.Log logger = logging.LogFactory.named("io.ktor.client.plugins.defaultTransformers");
}
