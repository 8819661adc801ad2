/*
 * Wraps a CoroutineContext so it can travel as one element inside another context, found through
 * the companion key. fold hands only this element to the operation, while plus, minusKey and get
 * keep the interface defaults.
 */
package app.client

import kotlin.coroutines.CoroutineContext

public class CallContextElement(
	public val callContext: CoroutineContext
) : CoroutineContext.Element {
	override val key: CoroutineContext.Key<*>
		get() = Companion

	override fun plus(context: CoroutineContext): CoroutineContext =
		super.plus(context)

	override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
		super.minusKey(key)

	override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
		operation(initial, this)

	override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
		super.get(key)

	public companion object : CoroutineContext.Key<CallContextElement>
}
