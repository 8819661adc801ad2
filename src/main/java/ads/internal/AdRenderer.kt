/*
 * Declares the contract for an ad renderer: each one must give a type code and a suspending
 * loader, and it may override its key, readiness, unwrapping and key-change hook.
 */
package ads.internal

import dramerex.tx0

interface AdRenderer {

    val adKey: String?
        get() = null

    fun unwrap(): AdRenderer = this
    fun isReady(): Boolean = false

    fun getType(): Int
    /**
     * Loads ad data.
     */
    @Throws(Exception::class)
    suspend fun loadAd(context: tx0, map: Map<String, Any?>): Any

    fun onKeyChanged(adKey: String) {}

}
