// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

public final class FlagValueParsers {
    public static final FlagValueParsers STRING = new FlagValueParsers();

    private FlagValueParsers() {
    }
}
