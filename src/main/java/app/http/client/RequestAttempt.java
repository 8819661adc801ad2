/*
 * Pairs a call object with an index; both are fixed at construction.
 */
package app.http.client;

public final class RequestAttempt {
    public final Object call;
    public final int index;

    public RequestAttempt(Object call, int index) {
        this.call = call;
        this.index = index;
    }
}
