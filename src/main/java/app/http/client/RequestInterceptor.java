/*
 * Single-method contract that runs a request builder under a continuation and returns an Object.
 */
package app.http.client;

public interface RequestInterceptor {
    Object execute(requests.RequestBuilder request, continuations.ContinuationImpl continuation);
}
