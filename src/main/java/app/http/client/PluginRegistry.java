/*
 * Holds header and URL builders plus attributes. getHeaders returns the stored header builder, so
 * edits made through the message interface land in that one instance.
 */
package app.http.client;

public final class PluginRegistry implements http.MessageBuilder {
    public final http.HeaderBuilder pluginConfig;
    public final http.UrlBuilder responseConfig;
    public final util.AttributeMap attributes;

    public PluginRegistry() {
        this.pluginConfig = new http.HeaderBuilder(13);
        this.responseConfig = new http.UrlBuilder();
        this.attributes = new util.AttributeMap();
    }

    @Override
    public final http.HeaderBuilder getHeaders() {
        return this.pluginConfig;
    }
}
