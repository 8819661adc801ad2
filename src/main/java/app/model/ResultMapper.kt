package app.model

import functions.ConfigBlock
import mapping.KeyWrapper
import mapping.ValueEntry
import sqlite.Database
import state.Registry
import state.ScopeMarker
import text.StringWrapper
import util.CursorUtil
import util.StringUtils

class ResultMapper(val type: Int) : ConfigBlock {

    /**
     * The meaning of p1 depends on type. A p1 that does not match the cast for that branch throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val db = p1 as Database
                val cursor = db.query("SELECT * from visitormodel")
                try {
                    val idCol = CursorUtil.columnIndex(cursor, "id")
                    val userCol = CursorUtil.columnIndex(cursor, "UserName")
                    val phoneCol = CursorUtil.columnIndex(cursor, "phonenumber")
                    val result = mutableListOf<VisitorModel>()
                    while (cursor.moveToNext()) {
                        // The id is read as a long and narrowed to Int, so values outside Int
                        // range wrap.
                        val id = cursor.getLong(idCol).toInt()
                        val userName = if (cursor.isNull(userCol)) null else cursor.getString(userCol)
                        val phone = if (cursor.isNull(phoneCol)) null else cursor.getString(phoneCol)
                        // A NULL UserName or phonenumber aborts the whole read with
                        // NullPointerException. The finally block still closes the cursor.
                        result.add(VisitorModel(id, userName!!, phone!!))
                    }
                    return result
                } finally {
                    cursor.close()
                }
            }
            1 -> {
                val db = p1 as Database
                val cursor = db.query("SELECT * from visitedlist")
                try {
                    val idCol = CursorUtil.columnIndex(cursor, "id")
                    val userCol = CursorUtil.columnIndex(cursor, "UserName")
                    val phoneCol = CursorUtil.columnIndex(cursor, "phonenumber")
                    val result = mutableListOf<VisitedModel>()
                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(idCol).toInt()
                        val userName = if (cursor.isNull(userCol)) null else cursor.getString(userCol)
                        val phone = if (cursor.isNull(phoneCol)) null else cursor.getString(phoneCol)
                        result.add(VisitedModel(id, userName!!, phone!!))
                    }
                    return result
                } finally {
                    cursor.close()
                }
            }
            2 -> return (p1 as CharSequence).length
            3 -> return (p1 as StringWrapper).value.length
            // Unwraps the KeyWrapper key to its field and keeps the entry's value unchanged.
            4 -> return ValueEntry((p1 as Map.Entry<KeyWrapper, Any?>).key.field, p1.value)
            // Only the key goes through StringUtils.normalize; the value is passed through as is.
            5 -> return ValueEntry(StringUtils.normalize((p1 as Map.Entry<String, Any?>).key), p1.value)
            6 -> return (p1 as KeyWrapper).field
            7 -> return StringUtils.normalize(p1 as String)
            8 -> return p1
            9 -> {
                // Listeners run while the registry lock is held, so a slow listener holds up every
                // other user of that lock. The size is read once, before the loop starts.
                synchronized(Registry.lock) {
                    val listeners = Registry.listeners as List<*>
                    val size = listeners.size
                    for (i in 0 until size) {
                        (listeners[i] as ConfigBlock).invoke(p1)
                    }
                }
                return Unit
            }
            else -> {
                p1 as ScopeMarker
                Registry.mapper
                return Unit
            }
        }
    }
}
