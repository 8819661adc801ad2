/*
 * Multiplexes many unrelated roles in one class: the integer kind set by each constructor picks
 * the role, and the untyped payload and extra fields hold that role's two collaborators. Most
 * instance methods cast payload and extra back to the types their matching constructor stored, so
 * calling a method on a holder built for another role fails with a ClassCastException. Roles
 * include a serializer cache, a Room driver with preference queries, a timed cue list, a
 * cross-process file lock, an atomic backup file, two window-inset handlers, a WebView message
 * listener, fetch callbacks and SharedPreferences storage. The companion object builds several of
 * these holders.
 */
package app.tagged

import dramerex.c7_2
import dramerex.uk_2
import analytics.EventReceiver
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.room.x0_2
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import androidx.work.impl.WorkDatabase_Impl
import bridges.Bridges
import builders.Builders
import cache.CacheEntry
import cache.ClassValueMap
import cache.SoftSlot
import cache.TypeKey
import collect.CollectionSizes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.UnsupportedApiCallException
import com.google.android.gms.internal.measurement.s1_2
import com.google.android.gms.internal.measurement.zzao
import com.google.android.gms.internal.measurement.zzg
import com.google.android.gms.internal.measurement.zzkk
import com.google.android.gms.internal.measurement.zzme
import com.google.android.gms.internal.measurement.zzpm
import com.google.android.gms.internal.measurement.zzqe
import com.google.android.gms.internal.measurement.zzqm
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.common.util.concurrent.ListenableFuture
import events.EventLogger
import functions.SerializerFactory
import futures.AsyncCall
import futures.EmptyFuture
import futures.RunPhase
import futures.RunState
import geometry.Grid
import helpers.Helpers
import hosts.Host
import insets.InsetsListener
import insets.ViewInsets
import insets.WindowInsetsState
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.ref.SoftReference
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import layout.PaddingState
import loader.SourceLoader
import loading.LoadCallback
import locking.DatabaseLock
import media.Checks
import media.MediaUtil
import messages.Messages
import models.FetchEntry
import refs.ReferenceArray
import results.Outcome
import ads.bridge.SlotHolder
import sqlite.Connection
import sqlite.Driver
import storage.FileSink
import storage.LogUtil
import subtitles.CueSource
import support.WebMessageBridge
import work.PreferenceInsertAdapter
import work.PreferenceRecord
import work.PreferenceStore

/**
 * Implements every interface any role needs; for a given instance only the overrides that match
 * the constructor it was built with have the state they cast to.
 */
class TaggedHolder : ParametrizedCache, Driver, InsetsListener, PreferenceStore, CueSource, AsyncCall, s1_2,
    Continuation<Any?, Any?>, zzpm, LoadCallback {
    /**
     * Fixed at construction; toString, onApplyInsets and resolveSerializer branch on it, while the
     * other methods rely only on what payload and extra hold.
     */
    val kind: Int
    /**
     * Main collaborator of the role, e.g. the WebView for kind 4, the database for kind 11 or the
     * target file for kind 29.
     */
    var payload: Any? = null
    /**
     * Second collaborator of the role, e.g. the message bridge for kind 4, the insert adapter for
     * kind 11 or the .bak file for kind 29.
     */
    var extra: Any? = null

    /**
     * Mind the order: o1 goes to extra and o2 to payload, the reverse of the four-argument
     * constructor.
     */
    constructor(kind: Int, o1: Any?, o2: Any?) {
        this.kind = kind
        extra = o1
        payload = o2
    }

    /**
     * Leaves payload and extra null; flag is not read.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Stores only extra; payload stays null.
     */
    constructor(o1: Any?, kind: Int) {
        this.kind = kind
        extra = o1
    }

    /**
     * flag is not read and only gives this signature its own shape; o1 lands in payload and o2 in
     * extra.
     */
    constructor(o1: Any?, o2: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        payload = o1
        extra = o2
    }

    /**
     * requireNonNull throws NullPointerException before anything is stored when extra is null.
     */
    constructor(extra: zzqe, payload: zzqm) {
        this.kind = 24
        Objects.requireNonNull(extra)
        this.extra = extra
        this.payload = payload
    }

    /**
     * Preallocates role state: kind 7 gets two SparseIntArray counters, kind 18 a 16-slot
     * reference array and its queue, and every other kind a fresh c7_2 with a uk_2 built on it.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                payload = SparseIntArray()
                extra = SparseIntArray()
            }
            18 -> {
                payload = ReferenceArray(arrayOfNulls<Reference<*>>(16))
                extra = ReferenceQueue<Any>()
            }
            else -> {
                val c7Instance = c7_2(0.toByte(), 26)
                payload = c7Instance
                extra = uk_2(c7Instance)
            }
        }
    }

    /**
     * Kind 11: findLongPreference and insertRecord use payload as the database and extra as the
     * insert adapter bound to it.
     */
    constructor(database: WorkDatabase_Impl) {
        this.kind = 11
        payload = database
        extra = PreferenceInsertAdapter(database, 1)
    }

    /**
     * Kind 27 keeps the Context itself; any other kind keeps the package name and a private
     * SharedPreferences file, which storePreference and removePreference read.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            27 -> {
                payload = context
                extra = null
            }
            else -> {
                payload = context.packageName
                extra = context.getSharedPreferences("paid_storage_sp", Context.MODE_PRIVATE)
            }
        }
    }

    /**
     * A null WebView is rejected here so registerWebMessageListener can cast payload without a
     * null check.
     */
    constructor(webView: WebView?, bridge: WebMessageBridge) {
        this.kind = 4
        if (webView == null) {
            throw IllegalArgumentException("WebView is null")
        }
        payload = webView
        extra = bridge
    }

    /**
     * The backup path is the file path plus .bak, e.g. data/x.json gives data/x.json.bak;
     * openBackupFile moves the file between the two.
     */
    constructor(file: File) {
        this.kind = 29
        payload = file
        extra = File(file.path + ".bak")
    }

    /**
     * Kind 8: open() reads settings from the helper in extra and opens connections through the
     * driver in payload.
     */
    constructor(helper: androidx.room.h0_2, driver: Driver) {
        this.kind = 8
        extra = helper
        payload = driver
    }

    /**
     * Kind 16 gets a ConcurrentHashMap and every other kind a ClassValueMap; resolveSerializer
     * takes the ClassValueMap path only for kind 15 and the ConcurrentHashMap path for every other
     * kind.
     */
    constructor(core: SerializerFactory, kind: Int) {
        this.kind = kind
        payload = core
        when (kind) {
            16 -> {
                extra = ConcurrentHashMap<Any?, Any?>()
            }
            else -> {
                extra = ClassValueMap()
            }
        }
    }

    /**
     * The Rect is scratch space that onApplyInsets overwrites on every call instead of allocating.
     */
    constructor(pager: androidx.viewpager.widget.k_2) {
        this.kind = 9
        extra = pager
        payload = Rect()
    }

    /**
     * Uses the bridge's fallback when the WebView does not report the feature, when its support
     * classes are absent, or when adding the listener throws; otherwise registers a callback
     * wrapping this holder under the bridge's object name.
     */
    fun registerWebMessageListener() {
        val webView = payload as WebView
        val listener = extra as WebMessageBridge

        try {
            if (!WebViewFeature.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
                listener.useFallback()
                return
            }
        } catch (e: NoClassDefFoundError) {
            listener.useFallback()
            return
        }

        try {
            // Replace any listener registered under the same name
            WebViewCompat.removeWebMessageListener(webView, listener.objectName())

            val callback = uk_2(this)

            // The rule set "*" lets pages from any origin post to this listener.
            WebViewCompat.addWebMessageListener(
                webView,
                listener.objectName(),
                HashSet(Arrays.asList(*arrayOf("*"))),
                callback
            )
        } catch (e: Exception) {
            Log.e("OMIDLIB", "Error adding WebView listener", e)
            listener.useFallback()
        }
    }

    /**
     * Reports the failure only while the loader's active entry is this very entry (identity, not
     * equality), so a superseded fetch stays silent.
     */
    override fun onFailed(exception: Exception?) {
        val loader = extra as SourceLoader
        val entry = payload as FetchEntry
        val current = loader.activeEntry
        if (current != null && current === entry) {
            val callback = loader.callback
            val key = loader.sourceKey
            val fetcher = entry.fetcher
            callback.onFetchFailed(key, exception, fetcher, fetcher.dataSource())
        }
    }

    override fun hasConnectionPool(): Boolean {
        return (payload as Driver).hasConnectionPool()
    }

    /**
     * compareAndSet lets the delegate run at most once: only the caller that moves NOT_RUN to
     * STARTED reaches it, and later or concurrent callers get an empty future, the shared one when
     * set.
     */
    override fun call(): ListenableFuture<*> {
        val state = payload as RunState
        if (!state.compareAndSet(RunPhase.NOT_RUN, RunPhase.STARTED)) {
            return EmptyFuture.shared ?: EmptyFuture()
        }
        return (extra as AsyncCall).call()
    }

    /**
     * Same identity check as onFailed. Non-null data from a source the cache strategy accepts is
     * parked in pendingData and the job is rescheduled; null data or a rejected source goes
     * straight to onFetchReady with the entry's key.
     */
    override fun onReady(data: Any?) {
        val loader = extra as SourceLoader
        val entry = payload as FetchEntry
        val current = loader.activeEntry
        if (current != null && current === entry) {
            val strategy = loader.helper.cacheStrategy
            val fetcher = entry.fetcher
            if (data != null && strategy.isCacheable(fetcher.dataSource())) {
                loader.pendingData = data
                loader.callback.reschedule()
            } else {
                val callback = loader.callback
                val key = entry.key
                val fetcher2 = entry.fetcher
                callback.onFetchReady(key, data, fetcher2, fetcher2.dataSource(), loader.sourceKey)
            }
        }
    }

    /**
     * Two-level memo: a CacheEntry per Java class, then an Outcome per list of type arguments. A
     * Throwable from the factory is turned by Helpers.failure into the stored value, so that
     * result is cached as well and the factory is not called again for the same keys.
     */
    @Suppress("UNCHECKED_CAST")
    fun resolveSerializer(kClass: KClass<*>, list: ArrayList<*>): Any? {
        if (kind == 15) {
            // Kind 15: the class maps to a SoftSlot whose soft reference the garbage collector may
            // clear, after which a new empty CacheEntry is built and earlier results must be
            // produced again.
            val slot = (extra as ClassValueMap).get(Bridges.javaClassOf(kClass)) as SoftSlot
            var cached: Any? = slot.reference.get()
            if (cached == null) {
                // Checked again under the slot's monitor so callers racing on a cleared slot
                // install one CacheEntry between them.
                synchronized(slot) {
                    cached = slot.reference.get()
                    if (cached == null) {
                        cached = CacheEntry()
                        slot.reference = SoftReference(cached)
                    }
                }
            }
            val entry = cached as CacheEntry
            // ArrayList equality compares elements in order, so a later call with the same type
            // arguments finds this entry when each TypeKey compares equal.
            val keys = ArrayList<Any?>(CollectionSizes.sizeOrDefault(list, 10))
            for (kType in list) keys.add(TypeKey(kType as KType))
            val serializers = entry.serializers as ConcurrentHashMap<Any?, Any?>
            var found = serializers[keys]
            if (found == null) {
                val produced: Any? = try {
                    (payload as SerializerFactory).invoke(kClass, list) as KSerializer<*>
                } catch (th: Throwable) {
                    Helpers.failure(th)
                }
                val outcome = Outcome(produced)
                // putIfAbsent keeps the first outcome when two threads race; the loser's value is
                // dropped and both return the winner's.
                found = serializers.putIfAbsent(keys, outcome) ?: outcome
            }
            return (found as Outcome).value
        } else {
            // Other kinds: a strongly held ConcurrentHashMap keyed by Java class; if putIfAbsent
            // finds a racing entry, that one is used instead of the fresh one.
            val map = extra as ConcurrentHashMap<Any?, Any?>
            val javaClass = Bridges.javaClassOf(kClass)
            var cached = map[javaClass]
            if (cached == null) {
                cached = CacheEntry()
                val existing = map.putIfAbsent(javaClass, cached)
                if (existing != null) cached = existing
            }
            val entry = cached as CacheEntry
            val keys = ArrayList<Any?>(CollectionSizes.sizeOrDefault(list, 10))
            for (kType in list) keys.add(TypeKey(kType as KType))
            val serializers = entry.serializers as ConcurrentHashMap<Any?, Any?>
            var found = serializers[keys]
            if (found == null) {
                val produced: Any? = try {
                    (payload as SerializerFactory).invoke(kClass, list) as KSerializer<*>
                } catch (th: Throwable) {
                    Helpers.failure(th)
                }
                val outcome = Outcome(produced)
                found = serializers.putIfAbsent(keys, outcome) ?: outcome
            }
            return (found as Outcome).value
        }
    }

    /**
     * extra holds the event times and payload the cue lists at matching indices; a search result
     * of -1 gives an empty list, otherwise the list at that index is returned.
     */
    override fun getCues(j: Long): MutableList<*> {
        val arrayList = extra as ArrayList<*>
        val index = MediaUtil.searchFloor(arrayList, j, false)
        return if (index == -1) Collections.emptyList<Any>() else (payload as ArrayList<*>)[index] as MutableList<*>
    }

    /**
     * Bounds are checked first, so a bad index fails through Checks.checkArgument rather than in
     * the list.
     */
    override fun getEventTime(i: Int): Long {
        val list = extra as ArrayList<*>
        Checks.checkArgument(i >= 0)
        Checks.checkArgument(i < list.size)
        return list[i] as Long
    }

    override fun getEventTimeCount(): Int {
        return (extra as ArrayList<*>).size
    }

    @Suppress("UNCHECKED_CAST")
    override fun getNextEventTimeIndex(j: Long): Int {
        val list = extra as ArrayList<*>
        val times = list as List<Long>
        var index = Collections.binarySearch(times, j)
        if (index < 0) {
            // A miss encodes -(insertion point) - 1; inv() gives back the insertion point, the
            // first time above j.
            index = index.inv()
        } else {
            // Skip past every event at exactly this time
            val size = list.size
            while (++index < size && times[index].compareTo(j) == 0) {
            }
        }
        return if (index < list.size) index else -1
    }

    /**
     * Returns null when no row has the key or its long_value is NULL; the cursor and statement are
     * released even when reading throws.
     */
    fun findLongPreference(key: String): Long? {
        val database = payload as WorkDatabase_Impl
        val statement = androidx.room.f1_2.a(1, "SELECT long_value FROM Preference where `key`=?")
        statement.I(1, key)
        // Room's check that this blocking query is not issued inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val cursor = Bridges.query(database, statement, false)
        return try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
     * back.
     */
    fun insertRecord(record: PreferenceRecord) {
        val database = payload as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (extra as PreferenceInsertAdapter).insert(record)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    companion object {
        var sharedInstance: TaggedHolder? = null

        /**
         * channel.lock() blocks until an exclusive lock on generatefid.lock in the files directory
         * is held, so holders in other processes wait. Returns a kind-14 holder with the channel
         * in payload and the lock in extra for releaseLock, or null after a tolerated failure.
         */
        fun acquireFidLock(context: Context): TaggedHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val lockFile = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(lockFile, "rw").channel
                lock = channel.lock()

                return TaggedHolder(channel, lock, false, 14)
            } catch (e: Throwable) {
                // Only I/O failures, errors and overlapping locks are tolerated here
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
            }

            // After a tolerated failure, whatever was already acquired is released and closed,
            // further IOExceptions are ignored, and null is returned.
            if (lock != null) {
                try {
                    lock.release()
                } catch (ignored: IOException) {}
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (ignored: IOException) {}
            }

            return null
        }

        /**
         * Goes through the three-argument constructor, so host lands in extra and the HostKeys
         * value in payload.
         */
        fun wrapHolder(host: Host): TaggedHolder {
            return TaggedHolder(0, host, HostKeys.forKey(host.key()))
        }

        /**
         * For width 1 or more this equals count / width: with count 7 and width 3, col reaches 3
         * at the third and sixth items, giving 2, and ends at 1, so the final check adds nothing.
         * The col > width branch and the final check fire only for width 0 or less; width 0 and
         * count 2 give 3.
         */
        fun countWraps(count: Int, width: Int): Int {
            var lines = 0
            var col = 0
            for (i in 0..<count) {
                col++
                if (col == width) {
                    lines++
                    col = 0
                } else if (col > width) {
                    lines++
                    col = 1
                }
            }
            if (col + 1 > width) lines++
            return lines
        }

        /**
         * TextUtils.isEmpty treats null and "" alike, so both fields must hold text; name is
         * stored in payload and version in extra with kind 3.
         */
        fun create(name: String?, version: String?): TaggedHolder {
            if (TextUtils.isEmpty(name)) {
                throw IllegalArgumentException("Name is null or empty")
            } else {
                if (!TextUtils.isEmpty(version)) {
                    return TaggedHolder(name, version, false, 3)
                } else {
                    throw IllegalArgumentException("Version is null or empty")
                }
            }
        }
    }

    /**
     * Clears only the payload counters of a kind-7 holder; extra keeps its entries.
     */
    fun clearCounts() {
        (payload as SparseIntArray).clear()
    }

    /**
     * Drops messages without a name and treats a missing params bundle as empty. Params whose
     * origin is "clx" go to the SlotHolder in payload, all others to the EventLogger in extra; a
     * null target drops the event.
     */
    fun onAnalyticsMessage(type: Int, data: Bundle) {
        // Locale.US keeps the number formatting independent of the device locale.
        val messageTag = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", type, data)
        val isVerbose = Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)
        if (isVerbose) {
            Log.v("FirebaseCrashlytics", messageTag, null)
        }
        val name = data.getString("name") ?: return
        val params = data.getBundle("params") ?: Bundle()
        val origin = params.getString("_o")
        val target: EventReceiver? = if ("clx" == origin) payload as SlotHolder? else extra as EventLogger?

        if (target != null) {
            target.onEvent(params, name)
        }
    }

    /**
     * Releases the lock before closing its channel; an IOException from either is logged and not
     * rethrown.
     */
    fun releaseLock() {
        try {
            (extra as FileLock).release()
            (payload as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * If the target exists and no backup does, the target is renamed to the backup; if a backup
     * already exists, the target is deleted and the backup kept. A failed rename is only logged.
     * The sink is then opened on the target path.
     */
    @Throws(IOException::class)
    fun openBackupFile(): FileSink {
        val file = extra as File
        val file2 = payload as File
        if (file2.exists()) {
            if (!file.exists()) {
                if (!file2.renameTo(file)) {
                    LogUtil.warn("AtomicFile", "Couldn't rename file " + file2 + " to backup file " + file)
                }
            } else {
                file2.delete()
            }
        }
        return try {
            FileSink(file2)
        } catch (e: FileNotFoundException) {
            val parentFile = file2.parentFile
            // If there is no parent or mkdirs reports nothing created, the first error is rethrown
            // wrapped in an IOException without a second attempt.
            if (parentFile == null || !parentFile.mkdirs()) {
                throw IOException(Messages.withPath(file2, "Couldn't create "), e)
            }
            try {
                FileSink(file2)
            } catch (inner: FileNotFoundException) {
                throw IOException(Messages.withPath(file2, "Couldn't create "), inner)
            }
        }
    }

    /**
     * Resolves the name to a database path unless it is ":memory:", then opens under a thread lock
     * for that path and, if one was created, a process lock.
     */
    override fun open(fileName: String): Connection {
        val helper = extra as androidx.room.h0_2
        var finalName = fileName
        if (finalName != ":memory:") {
            finalName = helper.c.a.getDatabasePath(finalName).absolutePath
        }

        // The process lock is requested only when helper.a and helper.b are both false and the
        // database is not in memory.
        val dbLock = DatabaseLock(finalName, !helper.a && !helper.b && finalName != ":memory:")
        val threadLock = dbLock.threadLock
        threadLock.lock()

        try {
            val processLock = dbLock.processLock
            try {
                processLock?.acquire()
            } catch (e: Throwable) {
                // Failing to take the cross-process lock is reported as a bad database path
                throw IllegalStateException(
                    "Unable to open database '" + finalName
                        + "'. Was a proper path / name used in Room's database builder?", e
                )
            }

            val connection = try {
                // helper.b is raised only while b_2.a runs on a new connection, so an open reached
                // from inside that call fails here instead of recursing.
                if (helper.b) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }

                val opened = (payload as Driver).open(finalName)

                // With helper.a false, the new connection goes through b_2.a with helper.b raised
                // and then reset even on failure; otherwise it gets b_2.b, synchronous NORMAL when
                // helper.c.g is WRITE_AHEAD_LOGGING or FULL otherwise, and helper.d.d.
                if (!helper.a) {
                    try {
                        helper.b = true
                        androidx.room.b_2.a(helper, opened)
                    } finally {
                        helper.b = false
                    }
                } else {
                    androidx.room.b_2.b(opened)
                    if (helper.c.g == androidx.room.l0_2.WRITE_AHEAD_LOGGING) {
                        Helpers.execute(opened, "PRAGMA synchronous = NORMAL")
                    } else {
                        Helpers.execute(opened, "PRAGMA synchronous = FULL")
                    }
                    helper.d.d(opened)
                }
                opened
            } finally {
                // Closing the file channel drops the process lock whether opening succeeded or
                // threw; the field is cleared so the channel is not closed twice.
                if (processLock != null) {
                    val channel = processLock.channel as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            processLock.channel = null
                        }
                    }
                }
            }

            return connection
        } finally {
            // The thread lock is released last, after the process lock.
            threadLock.unlock()
        }
    }

    /**
     * Kind 9: if the pager does not consume the insets, each child is offered them and, per side,
     * the smallest value any child returns is passed to inset. Example: left 40, children return
     * 25 and 10, so bounds.left is 10. With no children the bounds equal the pager's insets.
     */
    override fun onApplyInsets(view: View, insets: WindowInsetsState): WindowInsetsState {
        when (this.kind) {
            9 -> {
                val pager = extra as androidx.viewpager.widget.k_2
                var applied = ViewInsets.applyInsets(view, insets)
                if (!applied.impl.isConsumed()) {
                    val bounds = payload as Rect
                    bounds.left = applied.leftInset()
                    bounds.top = applied.topInset()
                    bounds.right = applied.rightInset()
                    bounds.bottom = applied.bottomInset()
                    // Each child may only reduce the insets left to apply
                    val childCount = pager.childCount
                    for (i in 0 until childCount) {
                        val childInsets = ViewInsets.dispatchInsets(pager.getChildAt(i), applied)
                        bounds.left = Math.min(childInsets.leftInset(), bounds.left)
                        bounds.top = Math.min(childInsets.topInset(), bounds.top)
                        bounds.right = Math.min(childInsets.rightInset(), bounds.right)
                        bounds.bottom = Math.min(childInsets.bottomInset(), bounds.bottom)
                    }
                    applied = applied.inset(bounds.left, bounds.top, bounds.right, bounds.bottom)
                }
                return applied
            }
            else -> {
                // Other kinds: rebuilds the view's padding and margins from the PaddingState in
                // extra plus the current bar insets, then returns the insets it was given.
                val owner = payload as x0_2
                val initial = extra as PaddingState
                val paddingStart = initial.start
                val paddingEnd = initial.end
                val paddingBottomBase = initial.bottom

                val impl = insets.impl
                val bars = impl.getInsets(519)
                val gestureInsets = impl.getInsets(32)

                val behavior = owner.b_4 as BottomSheetBehavior<*>

                val top = bars.top
                val right = bars.right
                val left = bars.left
                behavior.w = top

                // In RTL the stored start and end swap sides: with start 16, end 8 and left inset
                // 24, left padding becomes 40 in LTR and 32 in RTL when behavior.p is set.
                val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
                var finalPaddingBottom = view.paddingBottom
                val currentPaddingLeft = view.paddingLeft
                val currentPaddingRight = view.paddingRight

                val isPaddingBottomSheet = behavior.o
                if (isPaddingBottomSheet) {
                    behavior.v = insets.bottomInset()
                    finalPaddingBottom = behavior.v + paddingBottomBase
                }

                val finalPaddingLeft = if (behavior.p) (if (isRtl) paddingEnd else paddingStart) + left else currentPaddingLeft
                val finalPaddingRight = if (behavior.q) (if (isRtl) paddingStart else paddingEnd) + right else currentPaddingRight

                var needsLayoutUpdate = false
                // A margin is written only when its flag is set and the value changed, and
                // layoutParams is reassigned once, so a layout pass is requested only on a real
                // change.
                val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
                if (behavior.s && mlp.leftMargin != left) {
                    mlp.leftMargin = left
                    needsLayoutUpdate = true
                }

                if (behavior.t && mlp.rightMargin != right) {
                    mlp.rightMargin = right
                    needsLayoutUpdate = true
                }

                if (behavior.u && mlp.topMargin != bars.top) {
                    mlp.topMargin = bars.top
                    needsLayoutUpdate = true
                }

                if (needsLayoutUpdate) {
                    view.layoutParams = mlp
                }

                // Top padding is left as it was.
                view.setPadding(finalPaddingLeft, view.paddingTop, finalPaddingRight, finalPaddingBottom)

                val updateGestureInset = owner.a
                if (updateGestureInset) {
                    behavior.m = gestureInsets.bottom
                }

                if (isPaddingBottomSheet || updateGestureInset) {
                    behavior.I()
                }

                return insets
            }
        }
    }

    /**
     * UnsupportedApiCallException, or an ApiException whose a.f equals 29514, returns
     * instanceId.c(source.z()); any other outcome, success included, returns the task itself.
     */
    override fun then(task: Task<Any?>): Any? {
        val instanceOfUnsupported = task.exception is UnsupportedApiCallException
        val source = extra as zzme
        val instanceId = payload as zzkk

        if (instanceOfUnsupported) {
            return instanceId.c(source.z())
        }

        var result: Any? = task
        if (task.exception is ApiException) {
            val exc = task.exception as ApiException
            if (exc.a.f == 29514) {
                result = instanceId.c(source.z())
            }
        }
        return result
    }

    /**
     * Kind 13 delegates to the wrapped call, kind 10 lists the grid's first nine values in
     * brackets and then appends the grid itself, and every other kind uses the default toString.
     */
    override fun toString(): String {
        if (kind == 13) {
            return (extra as AsyncCall).toString()
        }
        if (kind != 10) {
            return super.toString()
        }
        var raw = "[ "
        // A null grid skips the values and prints only the brackets and the grid.
        if (payload as Grid? != null) {
            for (i in 0 until 9) {
                raw = Builders.of(raw).append((payload as Grid).values[i]).append(" ").toString()
            }
        }
        return com.mbridge.msdk.video.bt.component.e_2.k(raw, "] ").append(payload as Grid?).toString()
    }

    /**
     * Calls c() on the payload, applies f with extra's string and the operand to the result and
     * returns it; a null from c() throws NullPointerException.
     */
    override fun a(operand: zzao): zzg {
        val result = (payload as zzg).c()
        result!!.f((extra as String), operand)
        return result
    }

    /**
     * Only String, Long, Boolean and Int values are supported; any other type is logged and
     * rejected with IOException. commit() writes synchronously, and its false result also becomes
     * an IOException.
     */
    @Throws(IOException::class)
    fun storePreference(obj: Any, key: String) {
        val packageName = payload as String
        val preferences = extra as SharedPreferences
        val success = when (obj) {
            is String -> preferences.edit().putString(key, obj).commit()
            is Long -> preferences.edit().putLong(key, obj).commit()
            is Boolean -> preferences.edit().putBoolean(key, obj).commit()
            is Int -> preferences.edit().putInt(key, obj).commit()
            else -> {
                Log.e("GpidLifecycleSPHandler", "Unexpected object class " + obj.javaClass + " for app " + packageName)
                throw IOException("Failed to store $key for app $packageName")
            }
        }

        if (!success) {
            throw IOException("Failed to store $key for app $packageName")
        }
    }

    /**
     * Like storePreference, a false commit() becomes an IOException naming the key and package.
     */
    @Throws(IOException::class)
    fun removePreference(key: String) {
        val preferences = extra as SharedPreferences
        val success = preferences.edit().remove(key).commit()
        if (!success) {
            val packageName = payload as String
            throw IOException("Failed to remove $key for app $packageName")
        }
    }
}
