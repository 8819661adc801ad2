package app.client

import kotlin.coroutines.CoroutineContext

public class CallContextElement(
	public val callContext: CoroutineContext
) : CoroutineContext.Element {
	/**
	 * Every instance shares the companion key, so lookups by Companion find any
	 * CallContextElement.
	 */
	override val key: CoroutineContext.Key<*>
		get() = Companion

	override fun plus(context: CoroutineContext): CoroutineContext =
		cq.b_2.J(this, context)

	override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
		cq.b_2.C(this, key)

	/**
	 * A single element folds by applying the operation once to itself.
	 */
	override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
		operation(initial, this)

	override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
		cq.b_2.s(this, key)

	public companion object : CoroutineContext.Key<CallContextElement>
}
