package app.serialization

import kotlinx.serialization.descriptors.SerialDescriptor as ClassDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

/**
 * Implementations write the elements of one structure, then call endStructure with the same
 * descriptor. Parameter order differs between methods: encodeIntElement takes the index and value
 * before the descriptor, while the others take the descriptor first. The Byte, Short, Char and
 * inline variants take a ClassDescriptor rather than a SerialDescriptor.
 * shouldEncodeElementDefault returns true unless an implementation overrides it.
 */
interface CompositeEncoder {

    /** Encodes a primitive [Byte] value for the given element at the given [index] */
    public fun encodeByteElement(descriptor: ClassDescriptor, index: Int, value: Byte)
    /** Encodes a primitive [Short] value for the given element at the given [index] */
    public fun encodeShortElement(descriptor: ClassDescriptor, index: Int, value: Short)
    /** Encodes a primitive [Int] value for the given element at the given [index] */
    public fun encodeIntElement(index: Int, value: Int, descriptor: SerialDescriptor)

    /** Encodes a primitive [Long] value for the given element at the given [index] */
    public fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long)
    /** Encodes a primitive [Float] value for the given element at the given [index] */
    public fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float)
    /** Encodes a primitive [Double] value for the given element at the given [index] */
    public fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double)
    /** Encodes a primitive [Boolean] value for the given element at the given [index] */
    public fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean)
    /** Encodes a primitive [Char] value for the given element at the given [index] */
    public fun encodeCharElement(descriptor: ClassDescriptor, index: Int, value: Char)
    /** Encodes a primitive [String] value for the given element at the given [index] */
    public fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String)

    /**
     * Returns an [Encoder] for the element of the given [descriptor] at the given `index`.
     */
    public fun encodeInlineElement(descriptor: ClassDescriptor, index: Int): Encoder

    /**
     * Encodes a value of a serializable type [value] for the given element at the given [index]
     */
    public fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: KSerializer<T>,
        value: T
    )

    /**
     * Encodes a nullable value of a serializable type [value] for the given element at the given [index]
     */
    public fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: KSerializer<T>,
        value: T?
    )

    /**
     * Checks whether elements of the given [descriptor] should be encoded; `true` unless overridden.
     *
     * @param descriptor the serial descriptor of enclosing class
     */
    public fun shouldEncodeElementDefault(descriptor: SerialDescriptor): Boolean = true

    /** Finishes encoding of the object corresponding to the given serial [descriptor]. */
    public fun endStructure(descriptor: SerialDescriptor)
}
