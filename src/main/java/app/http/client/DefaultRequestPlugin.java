package app.http.client;

public abstract class DefaultRequestPlugin {
    /**
     * Only a logger for the DefaultRequest category, created when the class loads.
     */
    public static final logging.Log key = logging.LogFactory.named("io.ktor.client.plugins.DefaultRequest");
}
