// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

public class WebViewOptions {
    public boolean enabled;
}
