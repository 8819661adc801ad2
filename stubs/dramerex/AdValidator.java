// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

public class AdValidator {
    public Holder windowManagerHolder;
    public Provider sessionProvider;

    /** A provider of one object. */
    public interface Provider {
        Object get();
    }

    /** The holder read through field windowManagerHolder. */
    public static class Holder {
        public Provider provider;
    }
}
