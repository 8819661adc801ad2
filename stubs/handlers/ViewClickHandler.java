// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package handlers;

import dramerex.NativeAdViewBinder;

public class ViewClickHandler {
    public ViewClickHandler(NativeAdViewBinder viewBinder, int kind) {
    }
}
