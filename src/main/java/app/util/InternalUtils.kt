package app.util

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.LifecycleOwner
import database.Database
import database.SqlStatement
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.LinkedHashMap
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor
import lifecycleeffects.LifecycleOwnerLocals
import lifecycleeffects.ViewState
import listeners.Callbacks
import schema.ForeignKeySequence
import schema.IndexInfo
import serialdescriptors.ContextualDescriptor
import serialinternal.NullableDescriptor
import app.net.http.TaskRunner
import up.CursorUtil

/**
 * Subclasses supply only the four reflection lookups.
 */
abstract class InternalUtils : Callbacks {
    override fun begin() {}

    override fun end() {}

    abstract fun findAccessor(declaredClass: Class<*>, field: Field): Method

    abstract fun findConstructor(clazz: Class<*>): Constructor<*>?

    abstract fun getNames(declaredClass: Class<*>): Array<String>?

    abstract fun isSupported(cls: Class<*>): Boolean
    companion object {
        /**
         * When no owner is passed, lifecycleOwner defaults to the owner from LifecycleOwnerLocals
         * at the call site.
         */
        @Composable
        @JvmStatic
        fun LifecycleEffect(
            key1: Boolean?,
            key2: Any?,
            lifecycleOwner: LifecycleOwner = LifecycleOwnerLocals.owner.current,
            effects: (Any?) -> Any?
        ) {
            // A change in key1, key2 or the owner makes a new ViewState. Because scope is a key of
            // the TaskRunner in LifecycleEffectImpl, that also makes a new TaskRunner.
            val scope = remember(key1, key2, lifecycleOwner) { ViewState(lifecycleOwner.lifecycle) }
            LifecycleEffectImpl(lifecycleOwner, scope, effects)
        }

        /**
         * The TaskRunner is remembered under scope, effects and owner, so a change in any of the
         * three, a new effects lambda included, makes a new runner.
         */
        @Composable
        @JvmStatic
        fun LifecycleEffectImpl(
            lifecycleOwner: LifecycleOwner,
            scope: ViewState,
            effects: (Any?) -> Any?
        ) {
            val effect = remember(scope, effects, lifecycleOwner) { TaskRunner(4, lifecycleOwner, scope, effects) }
            DisposableEffect(lifecycleOwner, scope, effect)
        }

        /**
         * True only when a pointer goes from released to pressed, whether or not the change was
         * consumed.
         */
        @JvmStatic
        fun changedToDown(change: ViewTreeState): Boolean {
            return !change.previousPressed && change.pressed
        }

        /**
         * Requires pressed to released and also a change not yet consumed, while
         * changedToUpIgnoringConsumption drops the consumption test.
         */
        @JvmStatic
        fun changedToUp(change: ViewTreeState): Boolean {
            return !change.isConsumed() && change.previousPressed && !change.pressed
        }

        @JvmStatic
        fun changedToUpIgnoringConsumption(change: ViewTreeState): Boolean {
            return change.previousPressed && !change.pressed
        }

        /**
         * Checks the same range as CommonUtils.checkElementIndex, but a negative size is not
         * singled out: index 0 with size -1 throws IndexOutOfBoundsException here.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * An index equal to size is allowed.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Bounds are checked before order, so with size 5, from 4 to 6 throws
         * IndexOutOfBoundsException while from 4 to 2 throws IllegalArgumentException.
         */
        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /**
         * Unwraps nullable wrappers recursively until a contextual descriptor gives its class, and
         * any other descriptor gives null.
         */
        @JvmStatic
        fun capturedKClass(descriptor: SerialDescriptor): KClass<*>? = when (descriptor) {
            is ContextualDescriptor -> descriptor.kClass
            is NullableDescriptor -> capturedKClass(descriptor.original)
            else -> null
        }

        /**
         * For a missing key, the first read gives Int.MIN_VALUE and the second Int.MAX_VALUE, so
         * keyNotFoundError throws. A stored Int.MIN_VALUE reads the same both times and is
         * returned.
         */
        @JvmStatic
        fun requireInt(bundle: Bundle, key: String): Int {
            val value = bundle.getInt(key, Int.MIN_VALUE)
            if (value == Int.MIN_VALUE) {
                // A stored Int.MIN_VALUE is told apart from a missing key by reading again with another default.
                val fallback = bundle.getInt(key, Int.MAX_VALUE)
                if (fallback != Int.MAX_VALUE) {
                    return value
                }

                CommonUtils.keyNotFoundError(key)
            }
            return value
        }

        /**
         * Both a missing key and a key holding null throw, and because keyNotFoundError returns
         * Nothing, nested is known to be non-null at the return.
         */
        @JvmStatic
        fun requireBundle(bundle: Bundle, key: String): Bundle {
            val nested: Bundle? = bundle.getBundle(key)
            if (nested == null) {
                CommonUtils.keyNotFoundError(key)
            }
            return nested
        }

        /**
         * Tells a key present with a null value apart from an absent key, which gives false.
         */
        @JvmStatic
        fun containsNullValue(bundle: Bundle, key: String): Boolean {
            return bundle.containsKey(key) && bundle.get(key) == null
        }

        /**
         * position and padding pack two float bit patterns into a Long, and size packs two ints,
         * with x or width in the upper half and y or height in the lower. With width 100, padding
         * 10 and x 105, a touch pointer is inside since 105 <= 110, but any other type is outside
         * since 105 > 100.
         */
        @JvmStatic
        fun isOutOfBounds(change: ViewTreeState, size: Long, padding: Long): Boolean {
            // Only touch pointers get the extra padding around the bounds.
            val touchFactor = if (change.type == 1) 1 else 0
            val position = change.position
            val x = Float.fromBits((position  shr 32).toInt())
            val y = Float.fromBits((position and 0x00000000FFFFFFFFL).toInt())
            val horizontalPadding =
                Float.fromBits((padding  shr 32).toInt()) * touchFactor
            val verticalPadding =
                Float.fromBits((padding and 0x00000000FFFFFFFFL).toInt()) * touchFactor
            return x > (size shr 32).toInt() + horizontalPadding || x < -horizontalPadding || y < -verticalPadding || y > (size and 0x00000000FFFFFFFFL).toInt() + verticalPadding
        }

        /**
         * Reads every remaining row of the statement into a ForeignKeySequence and returns the
         * rows sorted by that type's own ordering. The statement is stepped to its end but not
         * closed here.
         */
        @JvmStatic
        fun readForeignKeySequences(statement: SqlStatement): List<ForeignKeySequence> {
            val idColumn = CursorUtil.columnIndexOf(statement, "id")
            val seqColumn = CursorUtil.columnIndexOf(statement, "seq")
            val fromColumn = CursorUtil.columnIndexOf(statement, "from")
            val toColumn = CursorUtil.columnIndexOf(statement, "to")
            return buildList {
                while (statement.step()) {
                    add(
                        ForeignKeySequence(
                            statement.getLong(idColumn).toInt(),
                            statement.getLong(seqColumn).toInt(),
                            statement.getText(fromColumn),
                            statement.getText(toColumn)
                        )
                    )
                }
            }.sorted()
        }

        @JvmStatic
        fun readIndex(connection: Database, name: String, unique: Boolean): IndexInfo? {
            connection.prepare("PRAGMA index_xinfo(`$name`)").use { statement ->
                val seqnoColumn = CursorUtil.columnIndexOf(statement, "seqno")
                val cidColumn = CursorUtil.columnIndexOf(statement, "cid")
                val nameColumn = CursorUtil.columnIndexOf(statement, "name")
                val descColumn = CursorUtil.columnIndexOf(statement, "desc")
                // If any of the four columns comes back as -1, the index is treated as unreadable
                // and null is returned.
                if (seqnoColumn != -1 && cidColumn != -1 && nameColumn != -1 && descColumn != -1) {
                    val map = LinkedHashMap<Int, String>()
                    val map1 = LinkedHashMap<Int, String>()
                    while (statement.step()) {
                        // Rows with a negative cid name no table column and are left out.
                        if (statement.getLong(cidColumn).toInt() < 0) {
                            continue
                        } else {
                            val seqno = statement.getLong(seqnoColumn).toInt()
                            val columnName = statement.getText(nameColumn)
                            val order = if (statement.getLong(descColumn) > 0L) "DESC" else "ASC"
                            map[seqno] = columnName
                            map1[seqno] = order
                        }
                    }
                    // Both maps are sorted by seqno, so columns and orders line up by position
                    // whatever order the rows arrived in. Rows (1, b, desc 1) then (0, a, desc 0)
                    // give columns [a, b] and orders [ASC, DESC], and a repeated seqno keeps its
                    // last row.
                    val columns = map.entries.sortedBy { it.key }.map { it.value }.toList()
                    val orders = map1.entries.sortedBy { it.key }.map { it.value }.toList()
                    return IndexInfo(
                        name,
                        columns,
                        orders,
                        unique)
                }

                return null
            }
        }

        @JvmStatic
        fun isEmptyOrNull(s: String?): Boolean {
            return s == null || s.isEmpty()
        }
    }
}
