// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

public class GmsgEvent {
    public static Builder newBuilder() {
        return new Builder();
    }

    /** The builder returned by newBuilder(). */
    public static class Builder {
        public Builder setAction(String action) {
            return this;
        }

        public GmsgEvent build() {
            return new GmsgEvent();
        }
    }
}
