/*
 * Provides one shared implementation of many unrelated callback and factory interfaces, and `mode`
 * chooses what the few mode-dependent methods return. `mode` is fixed at construction, and the
 * three shared instances cover modes 0 to 2. Most listener and sample-stream methods either do
 * nothing or return fixed values. The remaining methods are small file, crypto, codec and encoding
 * helpers that keep no state between calls. Only `getFlagValue`, `endTracks` and `toString` read
 * `mode`.
 */
package app.media

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.View
import android.webkit.WebView
import bridge.EventSink
import bridge.ViewBinding
import bridge.WebBinding
import bundles.BundleMapper
import callback.Callback
import codec.AdapterRequest
import codec.MediaCodecAdapter
import codec.MediaCodecAdapterFactory
import collect.ObjectList
import com.google.android.gms.internal.measurement.zzaif
import com.google.android.gms.internal.measurement.zzail
import com.google.android.gms.internal.measurement.zzaim
import com.google.android.gms.internal.measurement.zzaiu
import com.google.android.gms.internal.measurement.zzaiv
import com.google.android.gms.measurement.internal.zzfy
import common.DebugLog
import common.MimeTypes
import common.Util
import coroutine.SampleStreamImpl
import decoder.ReadBuffer
import encode.EncodeOptions
import encode.ImageEncoder
import extractor.SeekMap
import extractor.TrackOutput
import extractor.TrackOutputProvider
import extractorcompat.EventListener
import extractorcompat.Seekable
import extractorcompat.TrackSink
import gif.GifDrawableState
import gif.GifInfo
import nativeview.NativeViewListener
import org.chromium.support_lib_boundary.SpeculativeLoadingConfigBoundaryInterface
import org.json.JSONObject
import output.CursorUtil
import output.RandomAccess
import prefetch.PrefetchPolicy
import resource.Holder
import sample.SampleStream
import app.shared.TaggedDelegate
import source.Source
import stream.SampleStreamFactory
import stream.SampleStreamWrapper
import stream.StreamCommand
import writer.GifWriter
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.Provider

class MiscHelper(val mode: Int) : InstanceFactory, MediaCodecAdapterFactory, SampleStreamFactory, ImageEncoder, NativeViewListener, EventSink, SpeculativeLoadingConfigBoundaryInterface, Callback, PrefetchPolicy, SampleStream, TrackOutputProvider, Seekable {
    companion object {
        @JvmField
        val ZERO_INSTANCE = MiscHelper(0)
        @JvmField
        val ONE_INSTANCE = MiscHelper(1)
        @JvmField
        val TWO_INSTANCE = MiscHelper(2)

        /**
         * Converts each item to a Bundle with one shared mapper. It stores the list under "c" and
         * `value` under "d", then flattens the whole Bundle into a byte array. The Parcel is
         * recycled only after `marshall` has copied its bytes, so the returned array does not
         * depend on the pooled Parcel. An empty list still yields a Bundle containing an empty
         * list.
         */
        @JvmStatic
        fun marshallBundles(items: ObjectList, value: Long): ByteArray {
            val mapper = BundleMapper(19)
            val bundles = ArrayList<Bundle>(items.size)
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                val mapped = mapper.apply(next) as Bundle
                bundles.add(mapped)
            }
            val bundle = Bundle()
            bundle.putParcelableArrayList("c", bundles)
            bundle.putLong("d", value)
            val parcel = Parcel.obtain()
            parcel.writeBundle(bundle)
            val bytes = parcel.marshall()
            parcel.recycle()
            return bytes
        }
    }

    override fun getFlagValue(): Any? {
        // Mode 0 uses the first source, mode 1 the second, and every other mode, including 2,
        // falls through to the third.
        when (mode) {
            0 -> {
                // zzfy.a is read before the flag value is fetched
                zzfy.a
                return zzaif.b.get().zzb()
            }
            1 -> {
                zzfy.a
                return (zzail.b.a.a as zzaim).zza()
            }
            else -> {
                val value = (zzaiu.b.a.a as zzaiv).zza()
                return value
            }
        }
    }

    override fun onBindExtra(
        jSONObject: JSONObject?,
        view: View?,
        binding: ViewBinding?,
        extra: Any?
    ) {
    }

    override fun onAttachView(jSONObject: JSONObject?, view: View?, extra: Any?) {
    }

    override fun onBindOverlay(jSONObject: JSONObject?, view: View?, binding: WebBinding?, extra: Any?) {
    }

    override fun onDetachView(jSONObject: JSONObject?, view: View?, extra: Any?) {
    }

    override fun onRecycleView(jSONObject: JSONObject?, view: View?, extra: Any?) {
    }

    override fun onScrollLimit(i: Int, i2: Int, i3: Int, z: Boolean) {
    }

    override fun onScrollProgress(i: Int, i2: Int, i3: Int, i4: Int) {
    }

    override fun onUnbindView(jSONObject: JSONObject?, view: View?, extra: Any?) {
    }

    override fun onWebViewBound(jSONObject: JSONObject?, view: WebView?, extra: Any?) {
    }

    override fun onWebViewUnbound(jSONObject: JSONObject?, view: WebView?, binding: WebBinding?, extra: Any?) {
    }

    @Throws(IOException::class)
    override fun createMediaCodecAdapter(request: AdapterRequest): MediaCodecAdapter {
        val sdkInt = Util.SDK_INT
        // This branch is taken only when SDK_INT is at least 31, because that check also satisfies
        // the first one. Lower levels get a `SyncCodecHelper` adapter instead. The chosen track
        // type is passed on to `TaggedDelegate`.
        if (sdkInt >= 23 && sdkInt >= 31) {
            val trackType = MimeTypes.trackTypeOf(request.format.sampleMimeType)
            DebugLog.w(
                "DMCodecAdapterFactory",
                "Creating an asynchronous MediaCodec adapter for track type " + Util.trackTypeName(trackType)
            )
            return TaggedDelegate(trackType).createMediaCodecAdapter(request)
        }
        return SyncCodecHelper(3).createMediaCodecAdapter(request)
    }

    /**
     * Throws only when the delete fails and the file still exists, so an already missing file
     * counts as success.
     */
    fun deleteFile(file: File) {
        if (!file.delete() && file.exists()) {
            throw IOException("failed to delete $file")
        }
    }

    /**
     * Empties `directory` depth-first but leaves `directory` itself in place. Subdirectories are
     * cleared before their own delete. The first entry that cannot be deleted throws and stops the
     * walk, leaving later entries untouched.
     */
    @Throws(IOException::class)
    fun deleteRecursively(directory: File) {
        // `listFiles` returns null for a path that is not a directory or cannot be read.
        val listFiles = directory.listFiles() ?: throw IOException("not a readable directory: $directory")
        for (listFile in listFiles) {
            if (listFile.isDirectory) {
                deleteRecursively(listFile)
            }
            if (!listFile.delete()) {
                throw IOException("failed to delete $listFile")
            }
        }
    }

    fun fileExists(file: File): Boolean = file.exists()

    @Throws(NoSuchAlgorithmException::class)
    override fun newInstance(algorithm: String, provider: Provider?): Any {
        if (provider == null) {
            return KeyPairGenerator.getInstance(algorithm)
        }

        return KeyPairGenerator.getInstance(algorithm, provider)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageSignatures(
        packageManager: PackageManager,
        packageName: String
    ): Array<Signature>? {
        // The returned array may be null. A missing package throws NameNotFoundException rather
        // than returning null.
        val packageInfo = packageManager.getPackageInfo(
            packageName,
            PackageManager.GET_SIGNATURES
        )
        return packageInfo.signatures
    }

    override fun createSampleStream(subscriptionCount: Source): SampleStreamWrapper {
        // The `Source` argument is ignored, and every call returns a new stream built from the
        // same fixed arguments.
        return SampleStreamImpl(StreamCommand.START, 2)
    }

    override fun getPrefetchTTLSeconds(): Int {
        throw NullPointerException()
    }

    override fun getMaxPrerenders(): Int {
        throw NullPointerException()
    }

    override fun getMaxPrefetches(): Int {
        throw NullPointerException()
    }

    override fun encodeToFile(
        data: Any,
        file: File,
        options: EncodeOptions
    ): Boolean {
        // `data` must wrap a `GifDrawableState`, otherwise the casts throw, and that exception is
        // not caught below.
        val drawable = (data as Holder<*>).get() as GifDrawableState
        var succeeded = false
        try {
            // A read-only view shares the bytes but has its own position and limit, so writing the
            // file does not move the drawable's buffer.
            val buffer: ByteBuffer = (drawable.state.gifInfo as GifInfo).state.buffer.asReadOnlyBuffer()
            GifWriter.write(buffer, file)
            succeeded = true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
        }
        return succeeded
    }

    override fun getEncodeFormat(options: EncodeOptions): Int {
        return 1
    }

    fun openRandomAccessFile(file: File): RandomAccess {
        return try {
            CursorUtil.open(file)
        } catch (e: FileNotFoundException) {
            // the parent directory may be missing; create it and retry once
            file.parentFile!!.mkdirs()
            CursorUtil.open(file)
        }
    }

    fun moveFile(from: File, to: File) {
        // Clears the destination first. A missing destination is fine, since `deleteFile`
        // tolerates it.
        deleteFile(to)
        if (!from.renameTo(to)) {
            throw IOException("failed to rename $from to $to")
        }
    }

    override fun maybeThrowError() {
    }

    override fun isReady(): Boolean {
        return true
    }

    override fun skipData(l: Long): Int {
        return 0
    }

    /**
     * Every call stores the same flag value in the buffer and returns the same code. No sample
     * bytes are written, and `formatHolder` is never touched.
     */
    override fun readData(formatHolder: TaggedDelegate, buffer: ReadBuffer, readFlags: Int): Int {
        buffer.flags = 4
        return -4
    }

    override fun track2(i: Int, i2: Int): TrackSink {
        throw UnsupportedOperationException()
    }

    override fun track(i: Int, i2: Int): TrackOutput {
        throw UnsupportedOperationException()
    }

    override fun endTracks() {
        when (mode) {
            18 -> throw UnsupportedOperationException()
            else -> throw UnsupportedOperationException()
        }
    }

    override fun setListener(value: SeekMap) {
        throw UnsupportedOperationException()
    }

    override fun setEventListener(listener: EventListener) {
        throw UnsupportedOperationException()
    }

    override fun toString(): String {
        // Only modes 5 and 8 get a fixed label, and all other modes fall back to the default
        // Object representation.
        return when (mode) {
            5 -> "SharingStarted.Eagerly"
            8 -> "FileSystem.SYSTEM"
            else -> super.toString()
        }
    }
}
