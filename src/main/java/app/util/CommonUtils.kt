/*
 * Static helpers shared across the app. They build a Density from the context's display density
 * and font scale, and create serial descriptors after checking the name and kind. They check
 * arguments, state, indexes and nulls, throwing the standard exceptions with formatted messages.
 * They also join SQL placeholders, slice byte arrays, raise the saved-state missing-key error and
 * set window inset fitting by SDK level. The index checks share positionIndexMessage to pick their
 * message template, and messages are only formatted once a check has already failed.
 */
package app.util

import android.content.Context
import android.os.Build
import android.view.Window
import buffers.ByteBufferSlice
import com.google.common.util.concurrent.ListenableFuture
import fontscale.FontScaleConverter
import fontscale.FontScaleConverterTable
import java.nio.ByteBuffer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import serialdescriptors.BuiltDescriptor
import serialdescriptors.ClassKind
import serialdescriptors.DescriptorBuilder
import serialdescriptors.PrimitiveKindValue
import serialinternal.BuiltinSerializers
import serialinternal.PrimitiveDescriptor
import units.Density
import units.ProportionalFontScaleConverter
import windowcompat.WindowFitsHelper

object CommonUtils {
    @JvmStatic
    fun createDensity(context: Context): Density {
        val fontScale = context.resources.configuration.fontScale
        val found = FontScaleConverterTable.lookup(fontScale)
        // A font scale the table has no entry for falls back to a converter that scales
        // proportionally by fontScale, so Density always gets a converter.
        val converter: FontScaleConverter = if (found != null) found else ProportionalFontScaleConverter(fontScale)
        return Density(context.resources.displayMetrics.density, fontScale, converter)
    }

    @JvmStatic
    fun primitiveDescriptor(serialName: String): PrimitiveDescriptor {
        val kind = PrimitiveKindValue.defaultKind
        if (serialName.isBlank()) {
            throw IllegalArgumentException("Blank serial names are prohibited")
        }
        // The name is compared with the descriptor of every built-in serializer, and a match
        // throws, so a new primitive descriptor can never reuse a built-in serial name.
        for (serializer: KSerializer<*> in BuiltinSerializers.serializers.values) {
            if (serialName == serializer.descriptor.serialName) {
                throw IllegalArgumentException(
                    ("\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name " +
                        serialName + " there already exists " + serializer::class.simpleName +
                        ".\n                Please refer to SerialDescriptor documentation for additional information.\n            ").trimIndent()
                )
            }
        }
        return PrimitiveDescriptor(serialName, kind)
    }

    @JvmStatic
    fun appendPlaceholders(builder: StringBuilder, count: Int) {
        // Writes count question marks separated by commas: count 3 gives ?,?,? and a count of 0 or
        // below appends nothing.
        for (index in 0 until count) {
            builder.append("?")
            // No comma follows the last mark, so the list never ends with a separator.
            if (index < count - 1) {
                builder.append(",")
            }
        }
    }

    /**
     * Builds the message for an index already known to be out of range. A negative index gets the
     * negative template, and any other index is reported as too large. A negative size with a
     * non-negative index throws IllegalArgumentException instead of returning a message.
     */
    @JvmStatic
    fun positionIndexMessage(index: Int, size: Int, desc: String): String {
        return if (index < 0) StringFormatter.format("%s (%s) must not be negative", desc, index)
        else if (size < 0) throw (IllegalArgumentException("negative size: $size"))
        else StringFormatter.format("%s (%s) must not be greater than size (%s)", desc, index, size)
    }

    /**
     * The block runs on the builder before BuiltDescriptor is made, because the element count is
     * read from builder.elementNames at that point and elements added later would not be counted.
     */
    @JvmStatic
    fun buildClassDescriptor(serialName: String, vararg descriptors: SerialDescriptor, block: DescriptorBuilder.() -> Unit): BuiltDescriptor {
        if (serialName.isBlank()) {
            throw IllegalArgumentException("Blank serial names are prohibited")
        }
        else {
            val builder = DescriptorBuilder(serialName)
            builder.block()
            return BuiltDescriptor(serialName, ClassKind.instance, builder.elementNames.size, descriptors.toList(), builder)
        }
    }

    /**
     * Makes the same checks as the overload above but runs no block, so the element count is
     * whatever the fresh builder holds.
     */
    @JvmStatic
    fun buildClassDescriptor(serialName: String, vararg descriptors: SerialDescriptor): BuiltDescriptor {
        if (serialName.isBlank()) {
            throw IllegalArgumentException("Blank serial names are prohibited")
        } else {
            val builder = DescriptorBuilder(serialName)
            return BuiltDescriptor(serialName, ClassKind.instance, builder.elementNames.size, descriptors.toList(), builder)
        }
    }

    @JvmStatic
    fun buildDescriptor(
        serialName: String,
        kind: StringFormatter,
        vararg descriptors: SerialDescriptor,
        block: DescriptorBuilder.() -> Unit
    ): BuiltDescriptor {
        if (serialName.isBlank()) {
            throw IllegalArgumentException("Blank serial names are prohibited")
        }
        // Class kind is rejected here, so class descriptors only come from buildClassDescriptor,
        // while every other kind goes on.
        if (kind == ClassKind.instance) {
            throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
        }
        else {
            val builder = DescriptorBuilder(serialName)
            builder.block()
            return BuiltDescriptor(serialName, kind, builder.elementNames.size, descriptors.toList(), builder)
        }
    }

    /**
     * Works like the overload above, but without running a builder block.
     */
    @JvmStatic
    fun buildDescriptor(serialName: String, kind: StringFormatter, vararg descriptors: SerialDescriptor): BuiltDescriptor {
        if (serialName.isBlank()) {
            throw IllegalArgumentException("Blank serial names are prohibited")
        }
        if (kind == ClassKind.instance) {
            throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
        }
        else {
            val builder = DescriptorBuilder(serialName)
            return BuiltDescriptor(serialName, kind, builder.elementNames.size, descriptors.toList(), builder)
        }
    }

    /**
     * The template is formatted only when the check fails, so passing checks do no string work.
     */
    @JvmStatic
    fun checkArgument(value: Long, expression: Boolean, template: String) {
        if (!expression) {
            throw IllegalArgumentException(StringFormatter.format(template, value))
        }
    }

    @JvmStatic
    fun checkArgument(message: String, expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException(message)
        }
    }

    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }

    @JvmStatic
    fun checkArgument(expression: Boolean, template: String, arg: Any?) {
        if (!expression) {
            throw IllegalArgumentException(StringFormatter.format(template, arg))
        }
    }

    @JvmStatic
    fun requireArgument(message: String, expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException(message)
        }
    }

    /**
     * Valid indexes run from 0 until size. Index 3 with size 3 throws IndexOutOfBoundsException
     * with the less-than-size message. Index 0 with size -1 takes the negative-size branch and
     * throws IllegalArgumentException instead.
     */
    @JvmStatic
    fun checkElementIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            val message = if (index < 0) {
                StringFormatter.format(
                    "%s (%s) must not be negative",
                    "index",
                    index
                )
            } else if (size < 0) {
                val sizeMessage = "negative size: $size"
                throw (IllegalArgumentException(sizeMessage))
            } else {
                StringFormatter.format(
                    "%s (%s) must be less than size (%s)",
                    "index",
                    index,
                    size
                )
            }

            throw (IndexOutOfBoundsException(message))
        }
    }

    /**
     * Only a null future fails, and the template is formatted with arg into the
     * NullPointerException message.
     */
    @JvmStatic
    fun checkNotNull(future: ListenableFuture<*>?, template: String, arg: Any?) {
        if (future == null) {
            throw NullPointerException(StringFormatter.format(template, arg))
        }
    }

    /**
     * Delegates to the two-argument overload with a fixed message.
     */
    @JvmStatic
    fun checkNotNull(value: Any?) {
        checkNotNull(value, "Argument must not be null")
    }

    @JvmStatic
    fun ensureNotNull(value: Any?, message: String) {
        if (value == null) {
            throw NullPointerException(message)
        }
    }

    @JvmStatic
    fun checkNotNull(value: Any?, message: String) {
        if (value == null) {
            throw NullPointerException(message)
        }
    }

    /**
     * Unlike checkElementIndex, an index equal to size passes, so 3 is accepted for size 3 while 4
     * fails.
     */
    @JvmStatic
    fun checkPositionIndex(index: Int, size: Int) {
        if (index < 0 || index > size) {
            throw (IndexOutOfBoundsException(positionIndexMessage(index, size, "index")))
        }
    }

    /**
     * Accepts only 0 <= start <= end <= size.
     */
    @JvmStatic
    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) {
            throw (IndexOutOfBoundsException(
                if (start >= 0 && start <= size) {
                    if (end >= 0 && end <= size) {
                        StringFormatter.format(
                            "end index (%s) must not be less than start index (%s)",
                            end,
                            start
                        )
                    } else {
                        positionIndexMessage(end, size, "end index")
                    }
                } else {
                    positionIndexMessage(start, size, "start index")
                }
            ))
        }
    }

    @JvmStatic
    fun checkState(message: String, expression: Boolean) {
        if (!expression) {
            throw IllegalStateException(message)
        }
    }

    @JvmStatic
    fun wrapSlice(offset: Int, length: Int, bytes: ByteArray): ByteBufferSlice {
        // ByteBuffer.wrap sets position to offset and limit to offset + length. slice() then turns
        // that window into a buffer whose index 0 is bytes[offset] and whose capacity is length,
        // still backed by the same array. A bad offset or length makes wrap throw
        // IndexOutOfBoundsException.
        return ByteBufferSlice(ByteBuffer.wrap(bytes, offset, length).slice(), 1)
    }

    @JvmStatic
    fun valuesEqual(first: Long, second: Long): Boolean {
        return first == second
    }

    /**
     * Returns Nothing, so callers such as the Bundle readers can treat the code after the call as
     * unreachable.
     */
    @JvmStatic
    fun keyNotFoundError(key: String): Nothing {
        throw (IllegalArgumentException(
            "No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
        ))
    }

    /**
     * Chooses by SDK level: 35 and up, and 30 and up, each go to their own WindowFitsHelper call,
     * while older versions edit the decor view's systemUiVisibility flags directly.
     */
    @JvmStatic
    fun setFitsSystemWindows(window: Window, fits: Boolean) {
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 35) {
            WindowFitsHelper.setFitsApi35(window, fits)
        } else if (sdk >= 30) {
            WindowFitsHelper.setFitsApi30(window, fits)
        } else {
            val decorView =
                window.decorView
            val systemUiVisibility: Int = decorView.systemUiVisibility
            // Fitting clears the 0x700 bits and not fitting sets them, while the and/or masks keep
            // every other flag bit as it was.
            val value: Int = if (fits) {
                systemUiVisibility and 0x00000700.inv()
            } else {
                systemUiVisibility or 0x00000700
            }
            decorView.systemUiVisibility = value
        }
    }
}
