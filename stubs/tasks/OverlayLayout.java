// Plain stand-in for a library internal used by a library branch of app/actions/DispatchRunnable.kt.
package tasks;

import collect.FrozenList;
import player.Segment;
import source.PeriodKey;

public final class OverlayLayout {
    private OverlayLayout() {
    }

    public static Object locate(Object controller, FrozenList items, PeriodKey head, Segment segment) {
        return null;
    }
}
