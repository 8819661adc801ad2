/*
 * Implements ten interfaces with small, independent methods: zza reads a flag value chosen by the
 * constructor's kind, a(Int) maps a code to an n30 constant, and the others rethrow, time out a
 * block, create an executor-backed object or copy bytes. Only zza reads kind. The companion adds
 * one fixed instance per kind and static helpers for URIs, permissions, regex groups and MD5
 * hashing, with the hashed device ID kept in rw0.g.
 */
package ads.internal

import dramerex.ji3
import dramerex.n30
import dramerex.q9_2
import dramerex.rw0
import dramerex.xu0
import dramerex.yu0

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import com.google.android.gms.internal.common.zzd
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzagy
import com.google.android.gms.internal.measurement.zzagz
import com.google.android.gms.internal.measurement.zzahw
import com.google.android.gms.internal.measurement.zzahx
import com.google.android.gms.internal.measurement.zzaic
import com.google.android.gms.measurement.internal.zzfy

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Shared implementation of several small interfaces; [kind] selects the flag value that
 * [zza] reads.
 */
class FlagValueProvider(@JvmField val kind: Int) :
    z4.c_2,
    o7_2,
    t7_2,
    nn.g_2,
    b9.f_2,
    zzd,
    f4.c_2,
    gp.c_2,
    kc.b_2,
    jf.k_2 {

  /**
   * Kinds 16 to 28 each read one value, and every other kind, including 29, takes the else branch.
   * All branches except 16 first evaluate zzfy.a and drop its value. Kinds 18, 23 and 28 convert
   * their reading with toInt().
   */
  override fun zza(): Any? {
    return when (kind) {
      16 -> (zzagy.b.a.a as zzagz).zza()
      17 -> { zzfy.a; zzags.b.get().P() }
      18 -> { zzfy.a; zzags.b.get().u0().toInt() }
      19 -> { zzfy.a; zzags.b.get().o0() }
      20 -> { zzfy.a; zzags.b.get().r() }
      21 -> { zzfy.a; zzags.b.get().B() }
      22 -> { zzfy.a; zzags.b.get().E() }
      23 -> { zzfy.a; zzags.b.get().k0().toInt() }
      24 -> { zzfy.a; zzaic.b.get().zzb() }
      25 -> { zzfy.a; zzags.b.get().v() }
      26 -> { zzfy.a; zzags.b.get().g0() }
      27 -> { zzfy.a; zzags.b.get().t0() }
      28 -> { zzfy.a; zzags.b.get().q().toInt() }
      else -> { zzfy.a; (zzahw.b.a.a as zzahx).zza() }
    }

  }

  /**
   * Codes 0 to 5 map to n30 constants in that order. Any other code, negative or above 5, returns
   * UNSPECIFIED, the same as 0.
   */
  override fun a(i: Int): Any? {
    return when (i) {
      0 -> n30.UNSPECIFIED
      1 -> n30.TAILORED_WARNING_CT_BASE
      2 -> n30.TAILORED_WARNING_CT
      3 -> n30.TAILORED_WARNING_CT_ACCOUNT_INFO
      4 -> n30.TAILORED_WARNING_SUSPICIOUS_BASE
      5 -> n30.TAILORED_WARNING_SUSPICIOUS
      else -> n30.UNSPECIFIED
    }
  }

  /**
   * Never returns normally; the given exception is always thrown to the caller.
   */
  override fun b(exception: f4.b_2): Any? = throw exception

  suspend fun delayThenRun(timeoutMillis: Long, block: suspend () -> Any?): Any? {
    // Only a timeout is caught. It is wrapped as yu0(timeout, 1) after m is cleared on
    // reporter.e() and the timeout is passed to reporter.a. A normal result is wrapped in xu0, and
    // any other exception from block propagates unchanged.
    return try {
      xu0(withTimeout(timeoutMillis) { block() })
    } catch (timeout: TimeoutCancellationException) {
      val failure = yu0(timeout, 1)
      val reporter = ji3.a()
      reporter.e().m = false
      reporter.a(timeout)
      failure
    }
  }

  override fun get(): Any? {
    // Every call creates a new single-thread executor, so separate results never share a thread.
    return aq.g1_2(Executors.newSingleThreadExecutor(), 1)
  }

    companion object {
        /**
         * Looks i up in q9_2.c. A missing or null entry throws a plain Exception whose message
         * holds the class name and i.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun forNumber(i: Int): q9_2 =
            q9_2.c.get(i) as q9_2? ?: throw Exception(
                "Invalid for value enum " +
                    FlagValueProvider::class.java.name +
                    ": " +
                    i
            )
        /**
         * Puts ms=s1 in front of adurl. Example: in a?b=1&adurl=z the & sits at index 5, so the
         * code keeps a?b=1&, adds ms=S&, then adurl=z, giving a?b=1&ms=S&adurl=z. Here s1 goes in
         * unencoded, while the fallback's appendQueryParameter encodes it and places it last.
         */
        @JvmStatic
        fun appendMsParam(uri: Uri, s1: String): Uri {
    val uri2 = uri.toString()
      // Try "&adurl" first, then "?adurl=" as a fallback
    var indexOf = uri2.indexOf("&adurl")
    if (indexOf == -1) {
        indexOf = uri2.indexOf("?adurl=")
    }
    if (indexOf != -1) {
        val StringBuilder = StringBuilder(uri2.length + 2 + s1.length)
          // Insert right after the separator that precedes "adurl"
        val substring = uri2.substring(0, indexOf + 1)
        StringBuilder.append(substring)
        val str2 = "&"
        StringBuilder.append("ms=").append(s1).append(str2)
        val substring2 = uri2.substring(indexOf + 1)
        val sb2 = StringBuilder.append(substring2).toString()
        return Uri.parse(sb2)
    }

      // Fallback: just append as a query parameter
    return uri.buildUpon().appendQueryParameter("ms", s1).build()
}
        /**
         * Shared instances for kinds 16 to 29. zza chooses only by the number, so kind 29 reaches
         * its else branch.
         */
        @JvmField val booleanKind = FlagValueProvider(16)
        @JvmField val listKind = FlagValueProvider(17)
        @JvmField val intKind = FlagValueProvider(18)
        @JvmField val intListKind = FlagValueProvider(19)
        @JvmField val longListKind = FlagValueProvider(20)
        @JvmField val stringKind = FlagValueProvider(21)
        @JvmField val listTextKind = FlagValueProvider(22)
        @JvmField val listSizeKind = FlagValueProvider(23)
        @JvmField val listItemKind = FlagValueProvider(24)
        @JvmField val byteKind = FlagValueProvider(25)
        @JvmField val countKind = FlagValueProvider(26)
        @JvmField val sizeKind = FlagValueProvider(27)
        @JvmField val rangeKind = FlagValueProvider(28)
        @JvmField val countIntKind = FlagValueProvider(29)

        @JvmStatic
        fun getHashedDeviceId(context: Context): String? {
      // The result is cached after the first call.
            val md5 = rw0.g.get() as String?
            md5?.let { return it }

    // This fixed default remains the result when isEmulator is true or when the Android ID is null
    // or empty.
    var deviceId: String? = "B3EEABB8EE11C2BE770B684D95219ECB"
    val isEmulator = i3_2.z()

    if (!isEmulator) {
        val androidId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        if (!androidId.isNullOrEmpty()) {
            deviceId = md5Hex(androidId)
        }
    }

              // Stores the value and reads it back. If md5Hex returned null, null is stored, so
              // the next call misses the cache and computes again.
              rw0.g.set(deviceId)
            return rw0.g.get() as String?
    }
        @JvmStatic
        fun hasPermission(context: Context, s1: String): Boolean {
    val checkSelfPermission = context.checkSelfPermission(s1)
    return checkSelfPermission == PackageManager.PERMISSION_GRANTED
}
        @JvmStatic
        fun findFirstNonBlankGroup(pattern: String, input: String): String? {
    // The pattern is compiled on every call, and only the first match is used. Group 0 is skipped,
    // and groups that did not take part come back empty, so they are skipped as blank. Example:
    // (a)?(b) on "b" returns "b".
    val match = Regex(pattern).find(input)
    if (match != null) {
        val groups = match.groupValues
        if (groups.size >= 2) {
            for (i in 1 until groups.size) {
                val group = groups[i]
                if (!group.isBlank()) {
                    return group
                }
            }
        }
    }
    return null
}
        @JvmStatic
        fun findAdUrlParam(adUnitId: String): String? {
        // Returns group 1 of the first rw0.i match, or null when nothing matches or that group did
        // not take part.
        val match = rw0.i.find(adUnitId)
        val body = match?.groups?.get(1)
        return body?.value
    }
        @JvmStatic
        fun md5Hex(s1: String): String? {
            val maxRetries = 2

            for (i in 0 until maxRetries) {
                try {
                    val digest = MessageDigest.getInstance("MD5")
                    digest.update(s1.toByteArray(Charsets.UTF_8))
                    val messageDigest = digest.digest()
                    val bigInt = BigInteger(1, messageDigest)
                    // The digest is read as a positive BigInteger and padded to 32 uppercase hex
                    // digits, so a digest that starts with a zero byte keeps its leading zeros.
                    // Null comes back only if both attempts throw NoSuchAlgorithmException.
                    return String.format(Locale.US, "%032X", bigInt)
                } catch (_: NoSuchAlgorithmException) {

                }
            }
            return null
        }
    }

    /**
     * Copies length bytes starting at offset. Per Arrays.copyOfRange, a range that runs past the
     * end is padded with zeros, a negative or too-large offset throws, and a negative length
     * throws.
     */
    override fun a(offset: Int, length: Int, bytes: ByteArray): ByteArray {
        val copyOfRange = Arrays.copyOfRange(bytes, offset, length + offset)
        return copyOfRange
    }
}
