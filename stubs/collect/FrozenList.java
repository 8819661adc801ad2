// Plain stand-in for a library internal used by a library branch of app/actions/DispatchRunnable.kt.
package collect;

public final class FrozenList {
    private FrozenList() {
    }

    public static FrozenList copyOf(Object items) {
        return new FrozenList();
    }
}
