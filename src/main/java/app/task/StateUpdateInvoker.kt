/*
 * Defers one of two calls behind NoArgFunction.invoke. Mode 0 forwards all six stored values to
 * Rn.a and returns its result. Any other mode copies the stored values into a StateHolder and
 * returns Unit. The fields are untyped, so each mode's casts decide which constructor arguments
 * are valid.
 */
package app.task

import com.inmobi.media.Rn
import functions.NoArgFunction
import java.io.Serializable
import org.xmlpull.v1.XmlPullParser
import player.PlayerHolder
import state.StateHolder
import state.StateRegistry
import state.StateSaver

class StateUpdateInvoker : NoArgFunction {

    val mode: Int
    val target: Any?
    val source: Any?
    val holder: Any?
    val text:   Serializable?
    val extra:  Any?
    val payload:Any?

    constructor(target: Any?, source: Any?, holder: Any?, text: Serializable?, extra: Any?, payload: Any?, mode: Int) {
        this.mode    = mode
        this.target  = target
        this.source  = source
        this.holder  = holder
        this.text    = text
        this.extra   = extra
        this.payload = payload
    }

    /**
     * extra is never cast in the else branch, so any object, including null, becomes the holder's
     * value.
     */
    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                Rn.a(
                    target  as XmlPullParser,
                    source  as kotlin.jvm.internal.j0_2<*>,
                    holder  as Rn,
                    text    as kotlin.jvm.internal.o0_2<*>,
                    extra   as kotlin.jvm.internal.o0_2<*>,
                    payload as ArrayList<*>
                )
            }
            else -> {
                // Refreshes the holder and re-registers its entry when the registry or key changed
                val videoAsset = target as StateHolder
                val videoView  = source as StateSaver
                val state      = holder as StateRegistry
                val message    = text   as String
                val palette    = payload as Array<Any?>

                // The registry is compared by identity, not equals; an equal but different
                // registry instance still counts as a change.
                var differs = videoAsset.registry !== state
                videoAsset.registry = state
                // A key change also sets differs; for example, the same registry with the key
                // going from "a" to "b" gives true.
                if (videoAsset.key != message) {
                    videoAsset.key = message
                    differs = true
                }
                videoAsset.saver = videoView
                videoAsset.value = extra
                videoAsset.inputs = palette

                val platform = videoAsset.entry
                // Re-registration happens only when an entry already exists, so a holder that has
                // never registered is updated but stays unregistered.
                if (platform != null && differs) {
                    (platform as PlayerHolder).unregister()
                    // entry is cleared before register() is called, so the old PlayerHolder is no
                    // longer referenced once it has been unregistered.
                    videoAsset.entry = null
                    videoAsset.register()
                }
                Unit
            }
        }
    }
}
