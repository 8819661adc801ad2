/*
 * Implements one suspend function type whose kind picks among eight tasks. They are: writing a
 * PrefsStore's DataStore, deleting selected media items and passing the survivors to a Main-thread
 * update, forwarding a Uri, running a ktor channel operation, storing a value in a Ref, completing
 * a CompletableDeferred, writing a reader channel into a file, and collecting a Flow into Compose
 * state. The caller supplies the scope as the receiver. Each kind casts the constructor arguments
 * to the types it expects, so the argument types must match the kind.
 */
package app.mivenix

import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.view.InputEvent

import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit

import com.wellelin.whatstracker.Activities.StatusSaverActivity

import app.fragments.StoryFragment

import io.ktor.utils.io.ReaderScope
import io.ktor.utils.io.copyTo

import java.io.File
import java.io.RandomAccessFile

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

import app.model.MediaItem2

/**
 * Suspend block shared by several callers; [kind] selects the work and the
 * receiver is the scope the block runs in.
 */
@Suppress("UNCHECKED_CAST")
class StatusCoroutine(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val kind: Int
) : suspend (Any?) -> Any? {

    /**
     * Sets firstArg to null, so this constructor suits only kinds that never read firstArg: 3, 4,
     * 5 and 6.
     */
    constructor(secondArg: Any?, thirdArg: Any?, kind: Int) : this(null, secondArg, thirdArg, kind)

    constructor(deferred: CompletableDeferred<Any?>, block: suspend CoroutineScope.() -> Any?) : this(null, deferred, block, 5)

    constructor(file: File) : this(null, null, file, 6)

    override suspend fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                val it = firstArg as PrefsStore
                val dataStore = it.dataStore
                // DataStore.edit returns the updated Preferences, which becomes this call's
                // result.
                val task = AdTaskCoroutine(secondArg, thirdArg as Long?, null, 0)
                return dataStore.edit(task)
            }
            1 -> {
                val activity = firstArg as StatusSaverActivity
                val items = secondArg as ArrayList<*>
                // Index is stepped back after a removal so the next item is not skipped
                var i = 0
                while (i < items.size) {
                    try {
                        val mediaItem = items[i] as MediaItem2
                        if (mediaItem.selected) {
                            val uri = mediaItem.path
                            var isDeleted = false
                            // Content URIs are deleted only on API 30 and above, and only with
                            // access. On older versions, without access, or when deleteDocument
                            // throws, isDeleted stays false and the item stays in the list.
                            if (uri.startsWith("content://")) {
                                if (Build.VERSION.SDK_INT >= 30) {
                                    val uri1 = Uri.parse(uri)
                                    if (util.ScreenUtils.hasAccess(activity, uri1)) {
                                        isDeleted = try {
                                            DocumentsContract.deleteDocument(activity.contentResolver, uri1)
                                        } catch (e: Exception) {
                                            false
                                        }
                                    }
                                }
                            } else {
                                val file = File(uri)
                                // A path whose file no longer exists counts as not deleted, so its
                                // item is kept.
                                isDeleted = if (file.exists()) file.delete() else false
                            }
                            if (isDeleted) {
                                items.removeAt(i)
                                i--
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    i++
                }
                // The UI step runs on Main with the pruned list; the fragment may be null.
                withContext(Dispatchers.Main, AdTaskCoroutine(activity, thirdArg as StoryFragment?, items, null, 11))
                return Unit
            }
            2 -> {
                (firstArg as r7.a_2).a.b(secondArg as Uri, thirdArg as InputEvent?)
                return Unit
            }
            3 -> {
                val scope = receiver as io.ktor.utils.io.y0_2
                io.ktor.utils.io.q_2(thirdArg as io.ktor.utils.io.t0_2, secondArg as wo.b_2, scope.a, 8193L).d(true)
                scope.a.d()
                return Unit
            }
            4 -> {
                val ref = secondArg as Ref.ObjectRef<Any?>
                // The caller reads the value back from the shared Ref after this block returns.
                ref.element = (thirdArg as v7.r_2).a()
                return Unit
            }
            5 -> {
                val scope = receiver as CoroutineScope
                val deferred = secondArg as CompletableDeferred<Any?>
                val block = thirdArg as suspend CoroutineScope.() -> Any?
                val result = runCatching { block(scope) }
                deferred.completeWith(result)
                return Unit
            }
            6 -> {
                val scope = receiver as ReaderScope
                val file = thirdArg as File
                // Mode "rw" creates the file if it is missing.
                val raf = RandomAccessFile(file, "rw")
                raf.use { randomAccessFile ->
                    val chan = randomAccessFile.channel
                    val it = scope.channel.copyTo(chan, Long.MAX_VALUE)
                    // Truncates to the copied length. For example, an old 100-byte file after a
                    // 40-byte copy becomes 40 bytes, with no stale tail.
                    randomAccessFile.setLength(it)
                }
                return Unit
            }
            else -> {
                val flow = secondArg as Flow<Any?>
                val collector = thirdArg as MutableState<Any?>
                val context = firstArg as CoroutineContext
                // An empty context collects in the caller's context. Otherwise collection switches
                // to the given context. Either way the call suspends until the flow completes, and
                // each emission overwrites the state, so only the latest value remains.
                if (context == EmptyCoroutineContext) {
                    flow.collect { collector.value = it }
                } else {
                    withContext(context) {
                        flow.collect { collector.value = it }
                    }
                }
                return Unit
            }
        }
    }
}
