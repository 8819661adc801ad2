// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

public class AdPresenter {
    public Object pendingAd;

    public Object adConfig() {
        return null;
    }
}
