// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

public class OmidSessionTask {
    public OmidSessionTask(OmidSession session, int kind) {
    }
}
