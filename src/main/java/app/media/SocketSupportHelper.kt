/*
 * Holds small, unrelated implementations in one class, with no state shared between them apart
 * from kind. The TLS helpers recognise sockets by their class name and walk up to the
 * OpenSSLSocketImpl class to build an adapter. The task continuation turns a failed request into
 * an IOException and otherwise passes its Bundle on. The constructor's kind is read only by zza,
 * and the companion holds shared instances for kinds 0, 1, 2 and 5.
 */
package app.media

import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import android.webkit.WebChromeClient
import com.google.android.gms.internal.measurement.zzaif
import com.google.android.gms.internal.measurement.zzail
import com.google.android.gms.internal.measurement.zzaim
import com.google.android.gms.internal.measurement.zzaio
import com.google.android.gms.internal.measurement.zzaip
import com.google.android.gms.measurement.internal.zzfy
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.io.IOException
import java.security.KeyFactory
import java.security.Provider
import javax.net.ssl.SSLSocket
import video.DataSourceHolder
import transform.Transformer
import defaults.SecondaryDefaults
import font.FontCallback
import font.FontStyle
import binding.Gateway
import ads.bridge.Invokable
import ads.bridge.FieldBinding
import lifecycle.Observer
import lifecycle.Session
import hooks.Hook
import tls.ConscryptAdapter
import tls.SocketAdapter
import tls.SocketFactory
import flags.Callback
import sink.TrackSink
import tracks.Recorder
import tracks.RecorderImpl
import tracks.Sample
import tracks.Tracer
import typeface.TypefaceStyles

class SocketSupportHelper(@JvmField val kind: Int) :
    Interface,
    DataSourceHolder,
    Transformer,
    Continuation<Any?, Any?>,
    FontCallback,
    Hook,
    Gateway,
    Observer,
    SocketFactory,
    Callback,
    TrackSink,
    Tracer {

    companion object {
        @JvmField
        val INSTANCE_0 = SocketSupportHelper(0)

        @JvmField
        val INSTANCE_1 = SocketSupportHelper(1)

        @JvmField
        val INSTANCE_2 = SocketSupportHelper(2)

        @JvmField
        val INSTANCE_3 = SocketSupportHelper(5)
    }

    override fun identity(value: Long): Long = value

    override fun noOpRecord(session: Session) {}

    /**
     * True only when the bound field's type is exactly WebChromeClient; subclasses do not match,
     * and an element that is not a FieldBinding fails the cast.
     */
    override fun matchesFieldType(element: Invokable?): Boolean {
        return WebChromeClient::class.java == (element as FieldBinding).field.type
    }

    override fun startRecording(session: Session) {
        session.onStart()
    }

    override fun getInstance(algorithm: String, provider: Provider?): Any =
        if (provider == null) {
            KeyFactory.getInstance(algorithm)
        } else {
            KeyFactory.getInstance(algorithm, provider)
        }

    override fun endTracks() {}

    override fun get(): Any? = SecondaryDefaults.INSTANCE

    /**
     * Outside the plain default case, the result comes from Typeface.defaultFromStyle with the
     * style that TypefaceStyles.styleOf derives from font and style.
     */
    override fun createTypeface(
        font: FontStyle,
        style: Int,
    ): Typeface {
        if (style == 0 && font == FontStyle.NORMAL) {
            return Typeface.DEFAULT
        }
        return Typeface.defaultFromStyle(
            TypefaceStyles.styleOf(font, style),
        )
    }

    override fun noOpCallback(sample: Sample?) {}

    /**
     * source must be a ParcelFileDescriptor, otherwise the cast throws.
     */
    override fun setDataSource(
        retriever: MediaMetadataRetriever,
        source: Any?,
    ) {
        retriever.setDataSource(
            (source as ParcelFileDescriptor).fileDescriptor,
        )
    }

    /**
     * The prefix includes the dot, so classes in that package or its subpackages match, but a
     * package whose name merely starts with the same text does not.
     */
    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        val type = sslSocket::class.java
        val separator = "."
        val packageName = "com.google.android.gms.org.conscrypt"
        return type.name.startsWith(packageName + separator, false)
    }

    /**
     * A failed task is logged at debug level (3) when the Rpc tag allows it, and is then always
     * rethrown as IOException SERVICE_NOT_AVAILABLE with the task's exception as the cause. A
     * successful task yields its Bundle, which may be null.
     */
    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            if (Log.isLoggable("Rpc", 3)) {
                Log.d(
                    "Rpc",
                    "Error making request: " + task.exception,
                )
            }
            throw IOException(
                "SERVICE_NOT_AVAILABLE",
                task.exception,
            )
        }
        return task.result as Bundle?
    }

    override fun track(id: Int, type: Int): Recorder =
        RecorderImpl()

    /**
     * Walks up the superclass chain from the socket's runtime class until a class is named
     * OpenSSLSocketImpl, and builds the adapter around that class. Reaching the top of the chain
     * without one throws AssertionError naming the starting type.
     */
    override fun create(sslSocket: SSLSocket): SocketAdapter {
        var cls: Class<*> = sslSocket::class.java
        val socketClass = cls
        while (true) {
            if (cls.simpleName == "OpenSSLSocketImpl") {
                return ConscryptAdapter(cls)
            } else {
                cls = cls.superclass
                    ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketClass")
            }
        }
    }

    /**
     * Kinds 0 and 1 have their own branches; 2 and 5 both take the zzaio branch.
     */
    override fun zza(): Any {
        if (kind != 0) {
            if (kind != 1) {
                return (zzaio.b.a.a as zzaip).zza()
            } else {
                // reading zzfy.a makes sure zzfy is initialized
                zzfy.a
                return (zzail.b.a.a as zzaim).zzb()
            }
        } else {
            zzfy.a
            return zzaif.b.get().M()
        }
    }
}
