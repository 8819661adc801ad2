/*
 * Models ad-display conditions as a tree of rules and converts them to and from JSON with a
 * hand-written serializer. Leaf rules each hold one number, while And, Or and Not wrap other
 * rules. Decoding reads the whole object, picks a generated subtype serializer by its "type" field
 * and decodes that same object with it. A type with no match becomes Unknown, or throws when
 * StrictMode is registered as a contextual serializer. Encoding runs the subtype's serializer and
 * then adds "type" to the result.
 */
package com.quaneria.sellside.autoads

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.serializer

/**
 * Encoded as a JSON object whose "type" holds the subtype's default serial name, e.g.
 * {"type":"com.quaneria.sellside.autoads.AdRule.Always"}. Works only with Json.
 */
@Serializable(with = AdRule.Serializer::class)
sealed interface AdRule {

    /**
     * Always and Never have no fields, so an instance encodes as an object holding only "type".
     */
    @Serializable
    class Always : AdRule

    @Serializable
    class Never : AdRule

    /**
     * The nested rules in And, Or and Not pass through this same Serializer, so decoding and
     * encoding recurse down the tree.
     */
    @Serializable
    data class And(val rules: List<AdRule>) : AdRule

    @Serializable
    data class Or(val rules: List<AdRule>) : AdRule

    @Serializable
    data class Not(val rule: AdRule) : AdRule

    @Serializable
    data class OpportunitiesBetweenAds(val count: Int) : AdRule

    @Serializable
    data class ScreensBetweenAds(val count: Int) : AdRule

    @Serializable
    data class AppOpensBetweenAds(val count: Int) : AdRule

    @Serializable
    data class AdsShown(val count: Int) : AdRule

    @Serializable
    data class TotalAdOpportunities(val count: Int) : AdRule

    @Serializable
    data class TotalScreensSeen(val count: Int) : AdRule

    @Serializable
    data class TotalAppOpens(val count: Int) : AdRule

    @Serializable
    data class TimeBetweenAds(val seconds: Long) : AdRule

    @Serializable
    data class TotalRewardsGranted(val count: Int) : AdRule

    @Serializable
    data class TotalRewardValue(val value: Int) : AdRule

    /**
     * Only deserialize creates it, for a type missing from serializers; type is null when the
     * field is absent or JSON null. On encode, its own type field is overwritten with Unknown's
     * serial name.
     */
    @Serializable
    data class Unknown(val type: String?) : AdRule

    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    object Serializer : KSerializer<AdRule> {
        /**
         * Sealed kind with no element descriptors; the JSON shape comes from whichever subtype
         * serializer is chosen at runtime.
         */
        override val descriptor: SerialDescriptor =
            buildSerialDescriptor("com.quaneria.sellside.autoads.AdRule", PolymorphicKind.SEALED)

        // Known rule serializers keyed by serial name, which is stored in the "type" field.
        private val serializers: Map<String, KSerializer<out AdRule>> = listOf<KSerializer<out AdRule>>(
            Always.serializer(),
            Never.serializer(),
            And.serializer(),
            Or.serializer(),
            Not.serializer(),
            OpportunitiesBetweenAds.serializer(),
            ScreensBetweenAds.serializer(),
            AppOpensBetweenAds.serializer(),
            AdsShown.serializer(),
            TotalAdOpportunities.serializer(),
            TotalScreensSeen.serializer(),
            TotalAppOpens.serializer(),
            TimeBetweenAds.serializer(),
            TotalRewardsGranted.serializer(),
            TotalRewardValue.serializer(),
        ).associateBy { it.descriptor.serialName }

        override fun deserialize(decoder: Decoder): AdRule {
            // A JsonDecoder is needed because the raw element must be read before a serializer is
            // chosen.
            val jsonDecoder = decoder as? JsonDecoder
                ?: throw SerializationException("This class can be loaded only by Json")
            val element = jsonDecoder.decodeJsonElement()
            // jsonObject throws if the element is not an object; a missing or null "type" gives
            // null, which matches no key.
            val type = element.jsonObject["type"]?.jsonPrimitive?.contentOrNull
            // Only whether a StrictMode contextual registration exists matters, not its value.
            val strict = jsonDecoder.serializersModule.getContextual(StrictMode::class) != null
            val serializer = serializers[type]
            if (serializer == null) {
                if (strict) {
                    throw SerializationException("Unknown AdRule type: $type. Triggering fallback.")
                }
                return Unknown(type)
            }
            // The element still holds "type", which no subtype declares, so the Json in use must
            // ignore unknown keys.
            return jsonDecoder.json.decodeFromJsonElement(serializer, element)
        }

        override fun serialize(encoder: Encoder, value: AdRule) {
            val jsonEncoder = encoder as? JsonEncoder
                ?: throw SerializationException("This class can be saved only by Json")
            // The generated serializer of the runtime subclass is looked up reflectively and cast
            // so that it accepts AdRule.
            @Suppress("UNCHECKED_CAST")
            val serializer = value::class.serializer() as SerializationStrategy<AdRule>
            // Encoding to an element first lets "type" be added; for example, Always gives {} and
            // then {"type":"com.quaneria.sellside.autoads.AdRule.Always"}.
            val element = jsonEncoder.json.encodeToJsonElement(serializer, value)
            if (element is JsonObject) {
                val map = element.toMutableMap()
                map["type"] = JsonPrimitive(serializer.descriptor.serialName)
                jsonEncoder.encodeJsonElement(JsonObject(map))
                return
            }
            // A subtype that does not encode to an object is written without a "type" key.
            jsonEncoder.encodeJsonElement(element)
        }

        // When registered as a contextual serializer, unknown rule types throw instead of becoming Unknown.
        @Serializable
        object StrictMode
    }
}
