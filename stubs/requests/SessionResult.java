// Plain stand-in for a library internal used by the library branch of app/dispatch/MultiCallback.kt.
package requests;

public interface SessionResult {
}
