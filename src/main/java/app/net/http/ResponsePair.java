/*
 * Mutable holder for two untyped values, set and read directly.
 */
package app.net.http;

public final class ResponsePair {
    public Object first;
    public Object second;
}
