/*
 * Adapts two unrelated two-argument operations to one function type, and which one runs depends on
 * the constructor used. The Ref constructor gives the coroutine-context fold, and the other
 * constructor gives the back-handler registration.
 */
package app.nav

import dramerex.ti3
import app.compose.BackHandlers
import app.runtime.RecomposeFlags
import app.runtime.UiComposer
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

// Two-argument callback: opcode 0 re-renders the back handler, opcode 1 folds coroutine context elements.
internal class ContextReducer private constructor(
    private val opcode: Int,
    private val copyElements: Boolean,
    private val target: Any,
) : (Any?, Any?) -> Any? {

    /**
     * For opcode 1, the Ref's context is read and shrunk across fold steps, so that state carries
     * over from one call to the next.
     */
    constructor(target: Ref.ObjectRef<*>, copyElements: Boolean) : this(1, copyElements, target)
    constructor(copyElements: Boolean, target: () -> Unit, flags: Int) : this(0, copyElements, target)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (opcode) {
        0 -> (target as () -> Unit).let { emitViewTouch ->
            { view: UiComposer, layoutParams: Int ->
                BackHandlers.register(copyElements, emitViewTouch, view, RecomposeFlags.update(1))
            }
        }.invoke(p1 as UiComposer, p2 as Int).run { Unit }
        else -> (target as Ref.ObjectRef<CoroutineContext>).let {
            { v1: CoroutineContext, v2: CoroutineContext.Element ->
                if (v2 !is ti3) v1.plus(v2) else {
                    // For a ti3 element whose key the Ref's context holds, the key is removed from
                    // the Ref and a fresh ti3 is added. As a result, each key is taken from the
                    // Ref at most once.
                    val removed = it.element[v2.key]
                    if (removed != null) {
                        it.element = it.element.minusKey(v2.key)
                        v1.plus(ti3())
                    } else {
                        // When the key is absent from the Ref, copyElements adds a fresh ti3;
                        // otherwise the element itself is added.
                        with(it) { v1.plus(if (copyElements) ti3() else v2 as CoroutineContext) }
                    }
                }
            }
        }.invoke(p1 as CoroutineContext, p2 as CoroutineContext.Element)
    }
}
