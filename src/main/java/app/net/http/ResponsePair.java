package app.net.http;

import app.http.transform.HttpClientBlock;

/**
 * Mutable holder for two HttpClientBlock values; both start null.
 */
public final class ResponsePair {
    public HttpClientBlock first;
    public HttpClientBlock second;
}
