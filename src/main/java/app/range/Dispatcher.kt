/*
 * Turns one untyped input into one output chosen by productId, so a single ConfigBlock class
 * serves as a table of small conversions. Each branch casts the input to the type it expects, so
 * an input of the wrong type throws ClassCastException. Branches 27 and 28 and the trailing
 * default run SQL on a Database, while the other branches build a value directly or pass the input
 * on to another call.
 */
package app.range

import android.util.Log

import androidx.lifecycle.z0_2

import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.media.E6
import com.inmobi.media.Ej
import com.inmobi.media.Fh
import com.inmobi.media.Ll
import com.inmobi.media.Mj
import com.inmobi.media.Qa
import com.inmobi.media.Ta
import com.inmobi.media.Tf
import com.inmobi.media.Tg
import com.inmobi.media.U7
import com.inmobi.media.V1
import com.inmobi.media.X3
import com.inmobi.media.di_2
import com.inmobi.media.f3_2
import com.inmobi.media.hi_2
import com.inmobi.media.hj_2
import com.inmobi.media.im_2
import com.inmobi.media.pi_2
import com.inmobi.media.qi_2
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations

import app.model.NotificationModel
import coroutines.EmptyResult
import database.Database
import app.ads.coroutine.CorruptionException
import dbutil.CursorUtil
import initializer.InitializerScope
import nav.NavDestination
import kotlin.support.IntervalPair
import support.ConfigBlock
import values.Flag
import values.IntHolder
import values.IntWrapper
import viewmodel.ViewModelInitializer

import java.lang.ref.WeakReference

import org.json.JSONObject

// productId selects which conversion this instance performs
class Dispatcher(val productId: Int) : ConfigBlock<Any?, Any?> {
    /**
     * Any productId outside 0 to 28 skips the when, reaches the final delete from visitedlist and
     * returns null.
     */
    override fun invoke(from: Any?): Any? {
        when (productId) {
            0 -> return IntWrapper(from as Int)
            1 -> {
                // Expects a list whose first two elements are an IntHolder and a Boolean; a null
                // in either slot throws at the !! below, and a shorter list throws
                // IndexOutOfBoundsException.
                val list = from as List<*>
                val holder = list[0] as IntHolder?
                val flag = list[1] as Boolean?
                return Flag(holder!!.value, flag!!)
            }
            2 -> return ViewModelInitializer(
                z0_2.b(from as InitializerScope)
            )
            3 -> {
                // Yields the parent graph only when this destination is that graph's start
                // destination, otherwise null; for example, a destination with id 7 under a graph
                // whose startId is 7 returns the graph, while startId 9 returns null.
                val destination = from as NavDestination
                val graph = destination.parent
                return if (graph == null || graph.graphInfo.startId != destination.info.id) null else graph
            }
            // Same rule as branch 3.
            4 -> {
                val destination = from as NavDestination
                val graph = destination.parent
                return if (graph == null || graph.graphInfo.startId != destination.info.id) null else graph
            }
            5 -> return (from as NavDestination).info.id
            6 -> return E6.a(from as Int)
            7 -> return Ej.a(from as JSONObject)
            8 -> return Ej.c(from as Mj)
            9 -> return Ej.b(from as Mj)
            10 -> return Ej.a(from as Mj)
            11 -> return Fh.a(from as String)
            12 -> return Ll.a(from as IntervalPair<*, *>)
            13 -> return Ta.a(from as Qa)
            14 -> return Tf.a(from as Map.Entry<*, *>)
            15 -> return Tg.a(from as WeakReference<*>)
            16 -> return U7.a(from as Ej)
            17 -> return V1.a(from as AppSetIdInfo)
            18 -> return X3.a(from as f3_2)
            19 -> return di_2.a(from as String)
            20 -> return hi_2.a(
                "a_i_dep",
                from as String
            )
            21 -> return hj_2.a(from as f3_2)
            22 -> return im_2.a(from as f3_2)
            23 -> return pi_2.a(from as qi_2)
            // Logs the corruption and returns EmptyResult.INSTANCE instead of rethrowing.
            24 -> return run {
                from as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", from)
                EmptyResult.INSTANCE
            }
            25 -> return TimeoutConfigurations.a(from as JSONObject)
            26 -> {
                // Formats a pair as key=value, or just the key when the second value is null; for
                // example ("lang", "en") gives lang=en and ("lang", null) gives lang.
                return (from as IntervalPair<*, *>).let {
                    (it.first as String).let { key -> if (it.second != null) "$key=${it.second}" else key }
                }
            }
            27 -> {
                // Rows come back with the newest Post_Time first, and use closes the statement
                // even if mapping a row throws.
                return (from as Database).prepare("SELECT * from notification ORDER BY Post_Time DESC").use { stmt ->
                    val idIndex = CursorUtil.getColumnIndex(stmt, "id")
                    val userNameIndex = CursorUtil.getColumnIndex(stmt, "UserName")
                    val lastMessageIndex = CursorUtil.getColumnIndex(stmt, "LastMessage")
                    val packageNameIndex = CursorUtil.getColumnIndex(stmt, "PackageName")
                    val postTimeIndex = CursorUtil.getColumnIndex(stmt, "Post_Time")

                    val result = mutableListOf<NotificationModel>()

                    while (stmt.step()) {
                        // A null UserName, LastMessage or PackageName fails at !! with
                        // NullPointerException, which aborts the whole query rather than skipping
                        // the row.
                        val item = NotificationModel(
                            id = stmt.getLong(idIndex).toInt(),
                            username = (if (stmt.isNull(userNameIndex)) null else stmt.getText(userNameIndex))!!,
                            lastMessage = (if (stmt.isNull(lastMessageIndex)) null else stmt.getText(
                                lastMessageIndex
                            ))!!,
                            packageName = (if (stmt.isNull(packageNameIndex)) null else stmt.getText(
                                packageNameIndex
                            ))!!,
                            postTime = stmt.getLong(postTimeIndex)
                        )
                        result.add(item)
                    }

                    result
                }
            }
            // Deletes every visitormodel row and returns null; step runs once because a DELETE
            // yields no rows to iterate.
            28 -> {
                (from as Database).prepare("DELETE from visitormodel").use {
                    it.step()
                }
                return null
            }
        }
        (from as Database).prepare("DELETE from visitedlist").use {
            // One step executes the delete, and use then closes the statement.
            it.step()
        }
        return null
    }
}
