/*
 * A flow collector whose emit behaviour depends on kind, with state, collector and action read
 * differently for each kind. Kind 0 writes a boolean into a state holder, kind 1 drops leading
 * values while a predicate holds, kind 2 counts values before it forwards them, and kind 3 hands
 * each value to oo.c_2.b with a captured context. The secondary constructors set kind to 1 and 3;
 * kinds 0 and 2 come only from the primary constructor.
 */
package app.compose

import app.ads.coroutines.d1_2
import ads.flow.f1_2
import p0.v1_2
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class FlowCollector(
    @JvmField val kind: Int,
    state: Any,
    collector: Any,
    action: Any
) : kotlinx.coroutines.flow.FlowCollector<Any?> {

    @JvmField val state: Any = state
    @JvmField val collector: Any = collector
    @JvmField val action: Any = action

    constructor(
        state: Ref.BooleanRef,
        collector: kotlinx.coroutines.flow.FlowCollector<Any?>,
        action: suspend (Any?) -> Boolean
    ) : this(1, state, collector, action)

    /**
     * Keeps the context as state and builds collector and action from that context and the
     * downstream collector.
     */
    constructor(
        collector: kotlinx.coroutines.flow.FlowCollector<Any?>,
        context: CoroutineContext
    ) : this(3, context, po.b_2.m(context), oj.o(collector, null, 5))

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A true value stores the result of the stored two-argument function applied to
                // collector.b() and the collector's d value. A false value stores false without
                // calling that function.
                val it = value as Boolean

                state as v1_2

                collector as d1_2
                state.setValue(
                    if (it) {
                        action as p0.d1_2

                        (action.getValue() as Function2<Any?, Any?, Any?>)
                            .invoke(collector.b(), collector.d.getValue()) as Boolean
                    } else {
                        false
                    }
                )
            }
            1 -> {
                // Skips values while the predicate holds, then passes every value on.
                state as Ref.BooleanRef

                collector as kotlinx.coroutines.flow.FlowCollector<Any?>

                // Once the flag is set it stays set, so later values skip the predicate.
                if (state.element) {
                    collector.emit(value)
                    return
                }

                // With the predicate "it < 3" and values 1, 4, 2, the value 1 is dropped, 4 sets
                // the flag and is emitted, and 2 is then emitted.
                if (!((action as suspend (Any?) -> Any?).invoke(value) as Boolean)) {
                    state.element = true

                    collector.emit(value)
                }
            }
            2 -> {
                // Passes values on until the count is reached, then aborts the flow.
                state as Ref.IntRef
                collector as kotlinx.coroutines.flow.FlowCollector<Any?>
                // The count goes up before the check. Starting from -2, the first two values are
                // emitted directly and the third goes to f1_2.d; starting from 0, the first value
                // already goes to f1_2.d.
                state.element++

                if (state.element >= 1) {
                    f1_2.d(collector, value, action)
                } else {
                    collector.emit(value)
                }
            }
            else -> {
                state as CoroutineContext
                // state must be the CoroutineContext and action an oj.o, as set up by the context
                // constructor.
                oo.c_2.b(state, value, collector, action as oj.o)
            }
        }
    }

}
