/*
 * Adapts one object to many callback interfaces at once: each instance carries a role number and a
 * wrapped value, and most methods cast the wrapped value to the type they expect and delegate to
 * it. The constructors choose the wrapped value, some by building it from the role number alone,
 * so a method only works on an instance built for its role; any other pairing ends in a
 * ClassCastException. The roles cover transport-stream caption parsing, Crashlytics breadcrumb and
 * settings callbacks, API client connection callbacks, measurement logging, stream-to-file copying
 * and a regex cache.
 */
package app.bridge

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Region
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.work.impl.WorkDatabase

import sorting.l2_2
import sorting.m0_2

import ba.e_2

import app.ads.coroutines.o

import com.google.android.gms.common.ConnectionResult
import gmsinternal.d0_2
import gmsinternal.zabu
import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.measurement.internal.zzgs
import com.google.android.gms.measurement.internal.zzgu
import com.google.android.gms.measurement.internal.zzht
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.measurement.internal.zzlj
import com.google.android.gms.measurement.internal.zzpg
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.wellelin.whatstracker.Activities.BaseWebScannerActivity

import e7.h_2

import f8.k_2
import f8.l_2

import app.installations.q_2

import h8.g_2

import ha.c0_2
import ha.r_2

import id.f_2
import id.i_2
import id.m_2
import id.u_2
import id.v_2
import id.z_2

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern

import app.media.w_2
import app.media.y1_2

import o4.n

import org.json.JSONException
import org.json.JSONObject

import ads.bridge.he_2
import ads.bridge.np_2

import s.e3_2

import tc.a0_2
import tc.b0_2

import wg.j0_2
import wg.l1_2

/**
 * Multi-purpose adapter: [type] selects the role and [wrapped] holds the object that role delegates to.
 */
class TaggedWrapper (
    private var wrapped: Any?,
    private val type: Int
) : o,
    zabu,
    ya.a_2,
    ei.b_2,
    fi.a_2,
    SuccessContinuation<oi.a_2, Void>,
    l_2,
    r_2,
    ha.a_2,
    aa.b_2,
    c0_2,
    kc.b_2,
    zzr,
    y1_2, w_2 {

    /**
     * Role 5 wraps the given WorkDatabase directly.
     */
    constructor(workDatabase: WorkDatabase) : this(workDatabase, 5)

    /**
     * Builds the wrapped value from the role number alone; any role not listed here gets an empty
     * HashSet, which taggedItems exposes.
     */
    constructor(type: Int) : this(null, type) {
        when (type) {
            2 -> wrapped = l2_2(b2.l_2.a)
            10 -> {
                val cache = np_2(11, false)
                // Sets b_4 to a dk.a_2 built with 134, 0.75f and true; patternFor casts b_4 back
                // to dk.a_2 and reads and writes it under a lock on this np_2.
                cache.b_4 = dk.a_2(134, 0.75f, true)
                wrapped = cache
            }
            // Left without a wrapped value.
            12 -> {}
            13 -> wrapped = AtomicInteger(0)
            // Role 14 starts without a value; a() can later store one, and q() does nothing while
            // wrapped is null.
            14 -> wrapped = null
            17 -> wrapped = a4.g_2(100)
            20 -> wrapped = ha.n(500L)
            23 -> wrapped = Region()
            24 -> {
                val emptyList: j0_2 = wg.m0_2.b
                // parseClosedCaptionFormats casts wrapped to l1_2 and returns it when no caption
                // descriptor is found, so this role is the one that method needs.
                wrapped = l1_2.e
            }
            else -> wrapped = HashSet<Any>()
        }
    }

    /**
     * Role 25 wraps a fresh AtomicBoolean holding initialValue.
     */
    constructor(initialValue: Boolean) : this(AtomicBoolean(initialValue), 25)

    /**
     * Role 15 wraps controller, which then() casts back to gi.m_2 to reach the reporting
     * coordinator in its e field.
     */
    constructor(controller: gi.m_2, name: String) : this(controller, 15)


    override fun d(): String = (wrapped as g_2).b

    /** The set of tagged library versions, for the roles that hold a HashSet (VersionSet reads it). */
    val taggedItems: Any? get() = wrapped

    /**
     * True as soon as any network reported by the ConnectivityManager is CONNECTED; false when
     * none is, including an empty array. Requires the wrapped value to be a
     * BaseWebScannerActivity.
     */
    val isNetworkConnected: Boolean get() {
        val context = wrapped as BaseWebScannerActivity
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.allNetworkInfo

        for (networkInfoItem in networkInfo) {
            if (networkInfoItem.state == NetworkInfo.State.CONNECTED) {
                return true
            }
        }
        return false
    }


    /**
     * Role 2 delegates to the wrapped l2_2's own toString; every other role uses the default form.
     */
    override fun toString(): String {
        return when (type) {
            2 -> {
                (wrapped as l2_2).toString()
            }
            else -> { super.toString() }
        }
    }


    /**
     * Walks the descriptor loop in data.d. For each descriptor it reads a tag and a length,
     * computes where the next one starts from the current position a plus the length, and later
     * moves there with A(), so unknown tags are skipped whole. Returns the wrapped l1_2 when no
     * 0x86 descriptor occurs.
     */
    fun parseClosedCaptionFormats(data: he_2): List<*> {
        val captionBytes = je.q_2(data.d as ByteArray)
        var captionBlocksLeft: List<*> = wrapped as l1_2
        while (captionBytes.a() > 0) {
            // Descriptor tag whose payload lists the caption services.
            val CEA608_DESCRIPTOR_TAG = 0x86
            val descriptorTag = captionBytes.q()
            val descriptorLength = captionBytes.q()
            val positionOfNextDescriptor = captionBytes.a + descriptorLength
            if (descriptorTag == CEA608_DESCRIPTOR_TAG) {
                // Each such descriptor replaces the formats collected so far.
                val closedCaptionFormats = ArrayList<b0_2>()
                // The low five bits give the service count, so at most 31 per descriptor; e.g. a
                // byte 0xE3 gives 3.
                val channelNumber = captionBytes.q() and 0x1F
                for (i in 0 until channelNumber) {
                    // The first three bytes of each service entry are its language.
                    val language = captionBytes.o(3, vg.e_2.c)
                    val byte3 = captionBytes.q()
                    // A set top bit marks a CEA-708 service whose low six bits are the channel;
                    // e.g. byte 0xC5 gives CEA-708 on channel 5, while 0x15 gives CEA-608 on
                    // channel 1.
                    val hasCea708Captions = byte3 and 0x80 != 0

                    val captionMimeType: String
                    val accessibilityChannel: Int
                    if (hasCea708Captions) {
                        captionMimeType = "application/cea-708"
                        accessibilityChannel = byte3 and 0x3F
                    } else {
                        captionMimeType = "application/cea-608"
                        accessibilityChannel = 1
                    }
                    val byte4 = captionBytes.q().toByte()
                    // Skips one byte before the next entry's fields.
                    captionBytes.B(1)
                    val initializationData: List<ByteArray>? = if (hasCea708Captions) {
                        // Bit 0x40 of the fourth byte becomes a one-byte initialization entry of 1
                        // or 0; CEA-608 services get no initialization data.
                        val easyReader = byte4.toInt() and 0x40 != 0
                        listOf(if (easyReader) byteArrayOf(1) else byteArrayOf(0))
                    } else {
                        null
                    }
                    val ff = a0_2()
                    ff.k = captionMimeType
                    ff.c = language
                    ff.C = accessibilityChannel
                    ff.m = initializationData
                    closedCaptionFormats.add(b0_2(ff))
                }
                captionBlocksLeft = closedCaptionFormats
            }
            // Moves to the computed end even when the payload was only partly read, which keeps
            // the loop aligned on the next tag.
            captionBytes.A(positionOfNextDescriptor)
        }
        return captionBlocksLeft
    }

    // Maps a transport stream type to its payload reader, or null when unsupported.
    fun createPesPayloadReader(streamType: Int, esInfo: he_2): z_2? {
        val language = esInfo.b_4 as String?
        return when (streamType) {
            // Types that share a reader class differ in the channel argument passed to v_2 (1 here
            // and for 16, 0 for 27 and 36); all of these parse esInfo's descriptors for their
            // caption formats.
            2, 128 ->
                id.o(i_2(v_2(parseClosedCaptionFormats(esInfo), 1)))
            3, 4 ->
                id.o(id.n(language))
            15 ->
                id.o(id.e_2(false, language))
            16 ->
                id.o(id.k_2(v_2(parseClosedCaptionFormats(esInfo), 1)))
            17 ->
                id.o(m_2(language))
            21 ->
                id.o(h_2(3))
            27 ->
                id.o(e7.q_2(v_2(parseClosedCaptionFormats(esInfo), 0), false, false))
            36 ->
                id.o(e7.s_2(v_2(parseClosedCaptionFormats(esInfo), 0)))
            // Uses the list in esInfo.c instead of the language.
            89 ->
                id.o(h_2(esInfo.c as List<*>, 2))
            129, 135 ->
                id.o(id.b_2(language, 0))
            // Wrapped in u_2 instead of id.o, with a reader keyed by the given MIME type; type 257
            // works the same way.
            134 ->
                u_2(lm.c_2("application/x-scte35", 19))
            138 ->
                id.o(f_2(language))
            172 ->
                id.o(id.b_2(language, 1))
            257 ->
                u_2(lm.c_2("application/vnd.dvb.ait", 19))
            else -> null
        }
    }


    /**
     * Passes the asset manager and path straight to ba.k_2 with a fixed third argument of 1; the
     * wrapped value is not read.
     */
    override fun i(assetManager: AssetManager, filePath: String): e_2 {
        return ba.k_2(assetManager,
            filePath,
            1)
    }
    /**
     * Opens uri through the wrapped ContentResolver.
     */
    override fun g(uri: Uri) : e_2 {
        return ba.n(
            1,
            uri,
            wrapped as ContentResolver
        )
    }


    /**
     * Stores the failed result and calls g() while holding the client's lock l, the same lock that
     * l() and h() take.
     */
    override fun r(connectionResult: ConnectionResult) {
        val mClient = wrapped as d0_2
        mClient.l.lock()
        try {
            mClient.i = connectionResult
            mClient.g()
        } finally {
            mClient.l.unlock()
        }
    }
    /**
     * If k is not yet set and the stored failure j returns true from n0(), sets k and reports the
     * suspension to d, returning early; otherwise clears k, forwards cause to b and drops both
     * stored results. The finally block releases the lock on every path, including the early
     * return.
     */
    override fun l(cause: Int) {
        val mClient = wrapped as d0_2
        val m = mClient.l
        m.lock()
        try {
            if (!mClient.k) {
                val lastFailure = mClient.j
                if (lastFailure != null && lastFailure.n0()) {
                    mClient.k = true
                    mClient.d.onConnectionSuspended(cause)
                    return
                }
            }
            mClient.k = false
            mClient.b.l(cause)
            mClient.j = null
            mClient.i = null
        } finally {
            m.unlock()
        }
    }
    /**
     * Sends a breadcrumb made of the $A$: prefix and the event JSON, stamped with the milliseconds
     * elapsed since core.d. A JSON failure is only logged and the event is dropped.
     */
    override fun q(eventParams: Bundle, eventName: String) {
        val mEventReceiver = wrapped as q_2?
        if (mEventReceiver != null) {
            try {
                val breadcrumb = "\$A\$:" + eventToJson(eventParams, eventName)
                val core = mEventReceiver.a
                val elapsed = System.currentTimeMillis() - core.d
                core.o.a.b(gi.r_2(core, elapsed, breadcrumb))
            } catch (e: JSONException) {
                Log.w(
                    "FirebaseCrashlytics",
                    "Unable to serialize Firebase Analytics event to breadcrumb.",
                    null
                )
            }
        }
    }


    /**
     * Null settings mean no reports can be sent, so the method returns a task already finished
     * with null; otherwise the returned task finishes once both of the coordinator's report tasks
     * do.
     */
    override fun then(p0: oi.a_2?): Task<Void> {
        p0.let {
            val appSettings = it
            val reportingCoordinator = (wrapped as gi.m_2).e
            if (appSettings == null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "Received null app settings, cannot send reports at crash time.",
                    null
                )
                val result: Task<Void> = Tasks.forResult(null)
                return result
            }
            return Tasks.whenAll(
                gi.o.a(reportingCoordinator),
                reportingCoordinator.m.G(null, reportingCoordinator.e.a)
            )
        }
    }


    /**
     * Requires the pattern to span the whole value: lookingAt checks the prefix, then matches
     * checks everything. E.g. pattern 12 against 123 passes lookingAt but fails matches. An empty
     * pattern string returns false without compiling anything.
     */
    fun matchesFullPattern(value: CharSequence, pattern: ck.g_2): Boolean {
        val patternString = pattern.c

        if (patternString.isNotEmpty()) {
            val matcher2 = (wrapped as a4.g_2).B(patternString).matcher(value)

            if (matcher2.lookingAt()) {
                return matcher2.matches()
            }
            else {
                return false
            }
        }
        else {
            return false
        }
    }


    /**
     * When the node's E() is false, passes a message to y1.a_2.b and still removes the node;
     * returns what the set's remove returns.
     */
    fun removeNode(node: m0_2): Boolean {
        return when (type) {
            else -> {
                if (!node.E()) {
                    y1.a_2.b("DepthSortedSet.remove called on an unattached node")
                }
                (wrapped as l2_2).remove(node)
            }
        }
    }
    /**
     * Same check as removeNode, then adds the node to the wrapped l2_2.
     */
    fun addNode(node: m0_2) {
        when (type) {
            else -> {
                if (!node.E()) {
                    y1.a_2.b("DepthSortedSet.add called on an unattached node")
                }
                (wrapped as l2_2).add(node)
            }
        }
    }


    /**
     * Copies data into file through a 65536-byte buffer taken from the wrapped ea.f_2 with c() and
     * returned to it with g() in finally, on success and failure alike. Returns true only when the
     * copy and the close finish without IOException; a failure is logged at debug level and yields
     * false.
     */
    override fun n(data: Any, file: File, options: aa.g_2): Boolean {
        return when (type) {
            else -> {
                val `is`: InputStream? = data as InputStream?
                val encodeStreamContinuation = wrapped as ea.f_2
                var success = false
                val byteArray = encodeStreamContinuation.c(
                    65536,
                    ByteArray::class.java
                ) as ByteArray
                var os: OutputStream? = null
                try {
                    os = FileOutputStream(file)
                    var len: Int
                    while (`is`!!.read(byteArray).also { len = it } != -1) {
                        os.write(byteArray, 0, len)
                    }
                    // Closing inside try makes a failed close count as a failed copy; the close in
                    // finally then runs again and its exception is ignored.
                    os.close()
                    success = true
                } catch (e: IOException) {
                    if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                        Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
                    }
                } finally {
                    if (os != null) {
                        try {
                            os.close()
                        } catch (e: IOException) {
                            // Do nothing.
                        }
                    }
                    encodeStreamContinuation.g(byteArray)
                }
                success
            }
        }
    }


    /**
     * Replaces the wrapped value with receiver, so q() forwards events from then on.
     */
    override fun a(receiver: q_2) {
        wrapped = receiver
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * Level is 1-based: 1 selects m, 4 selects n, 2 and 5 choose among three loggers by the
     * service and internal flags, and anything else, including 3, selects l. E.g. level 5 with
     * isService false and isInternal true picks i.
     */
    override fun b(level: Int, message: String, args: List<*>, isService: Boolean, isInternal: Boolean) {
        val scion: a1.a_2 = wrapped as zzht
        val log: zzgu = (scion.a_5 as zzic).f
        zzic.g(log)
        val logger: zzgs = when (level - 1) {
            0 -> log.m
            1 -> if (isService) log.g else if (!isInternal) log.h else log.f
            3 -> log.n
            4 -> if (isService) log.j else if (!isInternal) log.k else log.i
            else -> log.l
        }
        // One to three args go to the matching overloads; zero or more than three logs the message
        // alone, without its args.
        when (args.size) {
            1 -> logger.b(args[0], message)
            2 -> logger.c(args[0], args[1], message)
            3 -> logger.d(message, args[0], args[1], args[2])
            else -> logger.a(message)
        }
    }

    /**
     * Only an empty or null origin is accepted; params are then logged as event _err with origin
     * auto.
     */
    override fun c(origin: String?, eventName: String?, params: Bundle) {
        val client = wrapped as zzlj
        if (!TextUtils.isEmpty(origin)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        client.Y("auto", "_err", params)
    }

    /**
     * Binds each argument from index 1 upward by its type code in d: 1 binds e, 2 binds f, 3 binds
     * g, 4 binds h and 5 calls i with the index alone. Index 0 is skipped, unknown codes bind
     * nothing, and codes 3 and 4 require non-null entries.
     */
    override fun e(program: k_2) {
        val query = wrapped as g_2
        val size = query.d.size
        for (i in 1 until size) {
            when (query.d[i]) {
                1 -> program.c(i, query.e[i])
                2 -> program.c0(query.f[i], i)
                3 -> program.I(i, query.g[i]!!)
                4 -> program.V(i, query.h[i]!!)
                5 -> program.i(i)
            }
        }
    }

    /**
     * Builds a da.o from the seven fields a to g of the wrapped e3_2, each cast to the type
     * expected at its position.
     */
    override fun f(): Any {
        val holder = wrapped as e3_2
        return da.o(
            holder.a as ga.c_2,
            holder.b as ga.c_2,
            holder.c as ga.c_2,
            holder.d as ga.c_2,
            holder.e as da.l_2,
            holder.f as da.l_2,
            holder.g as n
        )
    }

    /**
     * Takes the Context from the wrapped kc.c_2 and passes it to lm.c_2 with false and two values
     * built from 11.
     */
    override fun get(): Any {
        val context = (wrapped as kc.c_2).a as Context
        val first = jf.s_2(11)
        val second = jf.r_2(11)
        return lm.c_2(false, context, first, second)
    }

    /**
     * Ignores i and returns the wrapped value.
     */
    override fun get(i: Int): c0.u_2 {
        return wrapped as c0.u_2
    }

    /**
     * Merges the new bundle into any saved one instead of replacing it, so earlier keys remain
     * unless overwritten; a null bundle leaves the saved data as it is. Then records success and
     * calls g() under the lock.
     */
    override fun h(bundle: Bundle?) {
        val mClient = wrapped as d0_2
        mClient.l.lock()
        try {
            val saved = mClient.h
            if (saved == null) {
                mClient.h = bundle
            } else if (bundle != null) {
                saved.putAll(bundle)
            }
            mClient.i = ConnectionResult.RESULT_SUCCESS
            mClient.g()
        } finally {
            mClient.l.unlock()
        }
    }

    override fun o(packageName: String, status: Int, error: Throwable?, response: ByteArray?, headers: Map<*, *>?) {
        (wrapped as zzpg).B(packageName, status, error, response, headers)
    }

    /**
     * Role 19 reads through the wrapped AssetManager; every other role gets an ha.d0_2 built on
     * this object.
     */
    override fun p(factory: ha.w_2): ha.q_2 {
        return when (type) {
            19 -> ha.b_2(0, wrapped as AssetManager, this)
            else -> ha.d0_2(this)
        }
    }

    // Returns the compiled pattern for the regex, compiling and caching it on a miss.
    fun patternFor(regex: String): Pattern {
        // Lookup and insert take the lock separately, so concurrent misses on the same regex can
        // each compile it and the last put stays in the map.
        val cache = wrapped as np_2
        val cached = synchronized(cache) {
            (cache.b_4 as dk.a_2).get(regex)
        } as Pattern?
        if (cached == null) {
            val compiled = Pattern.compile(regex)
            val cacheForPut = wrapped as np_2
            synchronized(cacheForPut) {
                (cacheForPut.b_4 as dk.a_2).put(regex, compiled)
            }
            return compiled
        }
        return cached
    }

    companion object {
        @JvmField
        @Volatile
        var INSTANCE: TaggedWrapper? = null

        /**
         * Produces an object of the form {"name": eventName, "parameters": {...}}, copying every
         * bundle key. A null bundle throws NullPointerException at the !! check, and a
         * JSONException from put propagates to q().
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun eventToJson(eventParams: Bundle?, eventName: String): String {
            val params = JSONObject()
            for (key in eventParams!!.keySet()) {
                params.put(key, eventParams[key])
            }
            return JSONObject().run {
                put("name", eventName)
                put("parameters", params)
                toString()
            }
        }
    }
}
