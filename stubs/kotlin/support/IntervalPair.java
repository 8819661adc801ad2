// Plain stand-in for a library internal used by the library branch of app/range/Dispatcher.kt.
package kotlin.support;

public class IntervalPair<A, B> {
    public final A first;
    public final B second;

    public IntervalPair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
