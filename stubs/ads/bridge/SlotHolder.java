// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package ads.bridge;

public class SlotHolder {
    public Object listener;
}
