/*
 * Captures a request builder's method, built URL, attributes and headers as a read-only request
 * view.
 */
package app.http.client;

import app.session.DelegatingBase;

import java.util.Map;

public final class HttpCallState implements requests.RequestView {
    public final http.StringWrapper method;
    public final http.ParsedUrl url;
    public final util.AttributeMap attributes;
    public final http.HeaderMap headers;

    public HttpCallState(requests.RequestBuilder builder) {
        this.method = builder.method;
        // The URL is built once, at construction.
        this.url = builder.url.build();
        // The builder's own attribute map is kept, so entries added through either object show up
        // in both.
        this.attributes = builder.attributes;
        DelegatingBase headers = builder.headers;
        this.headers = new http.HeaderMap((Map) headers.delegate);
    }

    public final http.HeaderValues getHeaders() {
        return headers;
    }

    public final util.AttributeMap getAttributes() {
        return attributes;
    }

    /**
     * No context is held, so every call here throws.
     */
    public final coroutines.CallContext getCoroutineContext() {
        throw new IllegalStateException("Call is not initialized");
    }

    public final http.StringWrapper getMethod() {
        return method;
    }

    public final http.ParsedUrl getUrl() {
        return url;
    }
}
