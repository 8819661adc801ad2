/*
 * A callback that applies each element of the stored list, in list order, to the applier it
 * receives, using e for kind 0 and j for any other kind.
 */
package app.compose

import java.util.ArrayList
import kotlin.jvm.internal.Lambda

class ListItemsApplier(@JvmField val kind: Int, items: ArrayList<*>) :
    Lambda<Any?>(1),
    Function1<Any?, Any?> {

    @JvmField val items: ArrayList<*> = items

    override operator fun invoke(applier: Any?): Any? {
        when (kind) {
            // Each element must be a z1.c0_2. An empty list leaves the applier untouched, and a
            // bad element throws only after the earlier elements were applied.
            0 -> for (element in items) {
                z1.b0_2.e(applier as z1.b0_2, element as z1.c0_2, 0, 0)
            }
            else -> for (element in items) {
                z1.b0_2.j(applier as z1.b0_2, element as z1.c0_2)
            }
        }
        return Unit
    }

}
