// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

public class BinaryReferenceInvoker {
    public BinaryReferenceInvoker(H5AdsHandler handler, int kind) {
    }
}
