/*
 * Mutable holder for one string, null until a caller assigns it.
 */
package app.http.client;

public final class NamedValue {

    public String value;
}
