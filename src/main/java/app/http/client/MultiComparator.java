/*
 * Compares two objects in one of two ways picked by order; any value other than 0 uses the second
 * branch.
 */
package app.http.client;

import java.nio.charset.Charset;
import java.util.Comparator;

import kotlin.support.IntervalPair;

public final class MultiComparator implements Comparator {
    public final int order;

    public MultiComparator(int order) {
        this.order = order;
    }

    public int compare(Object a, Object b) {
        switch (order) {
            case 0:
                return android.support.v4.media.session.b_2.r((Charset) a).compareTo(
                        android.support.v4.media.session.b_2.r((Charset) b));
            default:
                // b's Float is passed first, so the ordering runs opposite to compare's own
                // argument order.
                return ordering.Evaluator.compare((Float) ((IntervalPair) b).second,
                        (Float) ((IntervalPair) a).second);
        }
    }
}
