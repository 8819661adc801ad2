// Plain stand-in for a library internal used by the library branch of app/media/MultiRoleHandler.kt.
package exceptions;

public class ExceptionPolicy {
    public ExceptionPolicy(int maxEvents) {
    }
}
