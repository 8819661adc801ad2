/*
 * Encodes and decodes TimeBetweenAdsRule as the three-element structure time_between_ads: a
 * required Long min, an optional nullable formats set and an optional label. serialize always
 * writes min. It leaves out a null formats, and a label equal to "TimeBetweenAds", unless the
 * format asks for defaults. deserialize accepts elements in any order and restores those same
 * defaults. Both methods rely on the element indices 0 to 2 set up in the descriptor, so
 * reordering the addElement calls breaks them.
 */
package app.ads2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Suppress("UNCHECKED_CAST")
internal object TimeBetweenAdsSerializer : GeneratedSerializer<TimeBetweenAdsRule> {
	override val descriptor =
		PluginGeneratedSerialDescriptor("time_between_ads", this, 3).apply {
			addElement("min", false)
			// formats and label are flagged optional so input may omit them, but min is not;
			// deserialize enforces that through seenFlags.
			addElement("formats", true)
			addElement("label", true)

			pushClassAnnotation(AdRuleAnnotation())
		}

	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(
			Long.serializer(),
			(TimeBetweenAdsRule.childSerializers[1].value as KSerializer<Set<AdFormat>>).nullable,
			String.serializer()
		)

	override fun serialize(encoder: Encoder, value: TimeBetweenAdsRule) {
		encoder.encodeStructure(descriptor) {
			encodeLongElement(descriptor, 0, value.minIntervalMs)

			// For example, formats = null with shouldEncodeElementDefault returning false writes
			// no element 1 at all.
			if (
				shouldEncodeElementDefault(descriptor, 1) ||
				value.formats != null
			) {
				encodeNullableSerializableElement(descriptor, 1, TimeBetweenAdsRule.childSerializers[1].value as KSerializer<Set<AdFormat>>, value.formats)
			}

			if (
				shouldEncodeElementDefault(descriptor, 2) ||
				value.label != "TimeBetweenAds"
			) {
				encodeStringElement(descriptor, 2, value.label)
			}
		}
	}

	override fun deserialize(decoder: Decoder) =
		decoder.decodeStructure(descriptor) {
			var minIntervalMs = 0L
			var formats: Set<AdFormat>? = null
			var label: String? = null

			// bit mask of the elements that were present in the input
			var seenFlags = 0
			var vmGeneratedField = true

			// Reads until DECODE_DONE. A repeated index overwrites the earlier value, and the
			// current formats is passed in as the previous value.
			while (vmGeneratedField) {
				when (val elementIndex = decodeElementIndex(descriptor)) {
					CompositeDecoder.DECODE_DONE -> vmGeneratedField = false
					0 -> {
						minIntervalMs = decodeLongElement(descriptor, elementIndex)
						seenFlags = seenFlags or 0b1
					}
					1 -> {
						formats =
							decodeNullableSerializableElement(descriptor, elementIndex, TimeBetweenAdsRule.childSerializers[1].value as KSerializer<Set<AdFormat>>, formats)
						seenFlags = seenFlags or 0b10
					}
					2 -> {
						label = decodeStringElement(descriptor, elementIndex)
						seenFlags = seenFlags or 0b100
					}
					else -> throw UnknownFieldException(elementIndex)
				}
			}

			// seenFlags has bit n set for each element n present, e.g. min and label only gives 0b101.
			// min is required, so a mask without bit 0b1 throws MissingFieldException.
			if (seenFlags and 0b1 != 0b1) throwMissingFieldException(seenFlags, 0b1, descriptor)
			// A missing formats stays null.
			TimeBetweenAdsRule(
				minIntervalMs = minIntervalMs,
				formats = formats,
				label = label ?: "TimeBetweenAds"
			)
		}
}
