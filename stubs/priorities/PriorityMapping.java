// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package priorities;

import delivery.Priority;

public class PriorityMapping {
    public static int toInt(Priority priority) {
        return priority.ordinal();
    }
}
