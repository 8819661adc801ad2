package app.ads2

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
 * Base of every ad rule. In JSON a rule is an object whose "type" holds the rule's serial name,
 * e.g. {"type":"screens_between_ads","min":6}. [label] names the rule in skip reports.
 */
@Serializable(with = AdRule.Serializer::class)
sealed class AdRule {
    abstract val label: String

    /**
     * This rule and [rule] must both allow: a.add(b).add(c) gives And(a, b, c).
     */
    fun add(rule: AdRule): AdRule =
        if (this is AndRule) copy(rules = rules + rule) else AndRule(listOf(this, rule))

    /**
     * Reads "type" to pick the rule's serializer. An unknown or missing type gives UnknownRule.
     * Works only with Json.
     */
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    object Serializer : KSerializer<AdRule> {
        override val descriptor: SerialDescriptor =
            buildSerialDescriptor("com.quaneria.sellside.autoads.AdRule", PolymorphicKind.SEALED)

        private val serializers: Map<String, KSerializer<out AdRule>> by lazy {
            listOf<KSerializer<out AdRule>>(
                Always.serializer(),
                NeverRule.serializer(),
                AndRule.serializer(),
                Or.serializer(),
                NotRule.serializer(),
                OpportunitiesBetweenAds.serializer(),
                ScreensBetweenAds.serializer(),
                AppOpensBetweenAdsRule.serializer(),
                AdsShown.serializer(),
                TotalAdOpportunitiesRule.serializer(),
                TotalScreensSeen.serializer(),
                TotalAppOpensRule.serializer(),
                TimeBetweenAdsRule.serializer(),
                TotalRewardsGranted.serializer(),
                TotalRewardValue.serializer(),
            ).associateBy { it.descriptor.serialName }
        }

        override fun deserialize(decoder: Decoder): AdRule {
            val jsonDecoder = decoder as? JsonDecoder
                ?: throw SerializationException("This class can be loaded only by Json")
            val element = jsonDecoder.decodeJsonElement().jsonObject
            val type = element["type"]?.jsonPrimitive?.contentOrNull
            val serializer = serializers[type] ?: return UnknownRule(type)
            // "type" is not a field of any rule, so it is taken out before the rule is decoded.
            return jsonDecoder.json.decodeFromJsonElement(serializer, JsonObject(element - "type"))
        }

        override fun serialize(encoder: Encoder, value: AdRule) {
            val jsonEncoder = encoder as? JsonEncoder
                ?: throw SerializationException("This class can be saved only by Json")
            @Suppress("UNCHECKED_CAST")
            val serializer = value::class.serializer() as SerializationStrategy<AdRule>
            val element = jsonEncoder.json.encodeToJsonElement(serializer, value)
            if (element is JsonObject) {
                jsonEncoder.encodeJsonElement(
                    JsonObject(element + ("type" to JsonPrimitive(serializer.descriptor.serialName)))
                )
                return
            }
            jsonEncoder.encodeJsonElement(element)
        }
    }
}
