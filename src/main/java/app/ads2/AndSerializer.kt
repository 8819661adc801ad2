// PluginGeneratedSerialDescriptor and UnknownFieldException are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ads2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Hand-written serializer for AndRule that writes the rules list as a required field and the label
 * as an optional field that defaults to "And".
 */
@OptIn(InternalSerializationApi::class)
object AndSerializer : GeneratedSerializer<AndRule> {
    /**
     * The serial name is "and", with two elements: index 0 (rules) is required and index 1 (label)
     * is optional; AdRuleAnnotation is attached as a class annotation.
     */
    public override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("and", this, 2).apply {
            addElement("rules", false)
            addElement("label", true)
            pushClassAnnotation(AdRuleAnnotation())
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Element serializers are listed in descriptor index order, and the list serializer is
        // read from the Lazy at AndRule.serializers[0].
        return arrayOf((AndRule.serializers[0]).value as KSerializer<*>, String.serializer())
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): AndRule {
        val serialDesc = descriptor
        val cOut = decoder.beginStructure(serialDesc)
        var rules: List<AdRule>? = null
        var bitMask0 = 0
        var label = "And"
        var decoding = true
        while (decoding) {
            // Elements may arrive in any order, so each index is handled as it appears until
            // DECODE_DONE; an unknown index throws UnknownFieldException.
            when (val decIndex = cOut.decodeElementIndex(serialDesc)) {
                DECODE_DONE -> decoding = false
                0 -> {
                    rules = cOut.decodeSerializableElement(serialDesc, 0, AndRule.serializers[0].value as KSerializer<List<AdRule>>, rules)
                    bitMask0 = bitMask0 or 0x00000001
                }
                1 -> {
                    label = cOut.decodeStringElement(serialDesc, 1)
                    bitMask0 = bitMask0 or 0x00000002
                }
                else -> throw UnknownFieldException(decIndex)
            }
        }
        cOut.endStructure(serialDesc)
        // If the input has no rules element, rules stays null and checkNotNull throws
        // IllegalStateException before an AndRule is built.
        checkNotNull(rules)
        return AndRule(rules, label)

    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: AndRule) {
        val serialDesc = descriptor
        val cOut = encoder.beginStructure(serialDesc)
        cOut.encodeSerializableElement(serialDesc, 0, (AndRule.serializers[0]).value as KSerializer<List<AdRule>>, value.rules)
        // The label is written only when it differs from "And" or the format asks for defaults;
        // with default settings, label "And" produces output holding only rules.
        if (cOut.shouldEncodeElementDefault(serialDesc, 1) || value.label != "And") {
            cOut.encodeStringElement(serialDesc, 1, value.label)
        }
        cOut.endStructure(serialDesc)
    }
}
