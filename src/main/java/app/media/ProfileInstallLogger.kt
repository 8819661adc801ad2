/*
 * Holds small, unrelated implementations in one class; onDiagnostic and onResult write to the
 * ProfileInstaller log tag. onResult maps a numeric install result to its name and logs failures
 * together with their throwable. setCardRadius keeps a card's background drawable and padding in
 * step with its CardView flags. combineFloatPair returns a scale packed into both halves of a
 * Long. The constructor's kind is read only by zza, and the companion holds shared instances for
 * kinds 0, 1, 2 and 5.
 */
package app.media

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.WebViewClient
import androidx.cardview.widget.CardView
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.webkit.WebViewStartUpResult
import com.google.android.gms.cloudmessaging.Rpc
import com.google.android.gms.internal.measurement.zzahz
import com.google.android.gms.internal.measurement.zzaia
import com.google.android.gms.internal.measurement.zzaif
import com.google.android.gms.internal.measurement.zzaix
import com.google.android.gms.internal.measurement.zzaiy
import com.google.android.gms.measurement.internal.zzfy
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.wellelin.whatstracker.R
import java.security.Provider
import javax.crypto.KeyAgreement
import kotlin.math.ceil
import binding.Gateway
import ads.bridge.Invokable
import ads.bridge.FieldBinding
import card.ListenerHolder2
import defaults.PrimaryDefaults
import font.FontCallback
import font.FontStyle
import app.util.FloatMath
import summary.Supplier
import hooks.Hook
import sheet.BottomSheetHolder
import iteration.CharIterator
import iteration.Stepper
import tracks.Notifier
import flags.Callback
import handler.Handler2
import layout.Reader
import shape.CardDrawable
import shape.CardPadding

class ProfileInstallLogger(@JvmField val kind: Int) :
    Interface,
    SuccessContinuation<Any?, Any?>,
    FontCallback,
    Supplier,
    Hook,
    Gateway,
    WebViewStartUpResult,
    Callback,
    Handler2,
    Stepper,
    Notifier,
    Reader {
    override fun identity(value: Long): Long = value

    override fun createIterator(
        holder: BottomSheetHolder,
        text: CharSequence,
    ): Iterator<Any?> =
        CharIterator(
            holder,
            text,
        )

    override fun onDiagnostic() {
        Log.d(
            "ProfileInstaller",
            "DIAGNOSTIC_PROFILE_IS_COMPRESSED",
        )
    }

    /**
     * True only when the bound field's declared type is exactly WebViewClient, because the Class
     * objects are compared with ==, so a subclass type does not match; an element that is not a
     * FieldBinding fails the cast.
     */
    override fun matchesFieldType(element: Invokable?): Boolean =
        WebViewClient::class.java ==
            (element as FieldBinding)
                .field.type

    /**
     * Each Long holds two floats, one in the high 32 bits and one in the low 32 bits. When both
     * halves of srcSize are no larger than those of dstSize, the result is 1.0 in both halves; for
     * example, (100, 50) into (200, 200) yields 1.0. Otherwise FloatMath.fitScale sets the scale,
     * which is packed into both halves.
     */
    override fun combineFloatPair(
        srcSize: Long,
        dstSize: Long,
    ): Long {
        return if (Float.fromBits((srcSize shr 32).toInt()) <=
            Float.fromBits((dstSize shr 32).toInt()) &&
            Float.fromBits(
                srcSize.toInt(),
            ) <= Float.fromBits(dstSize.toInt())
        ) {
            (1.0f.toRawBits().toLong() shl 32) or (1.0f.toRawBits().toLong() and 0xffffffffL)
        } else {
            val scale =
                FloatMath.fitScale(
                    srcSize,
                    dstSize,
                )
            (scale.toRawBits().toLong() shl 32) or (scale.toRawBits().toLong() and 0xffffffffL)
        }
    }

    /**
     * Picks the KeyAgreement lookup by provider: with null the default provider search is used,
     * otherwise only the given provider is asked.
     */
    override fun getInstance(
        algorithm: String,
        provider: Provider?,
    ): Any =
        if (provider == null) {
            KeyAgreement.getInstance(algorithm)
        } else {
            KeyAgreement.getInstance(algorithm, provider)
        }

    /**
     * Shows the selected entry's label, or the not_set string when it is null or empty.
     */
    override fun summaryFor(preference: Preference?): CharSequence? {
        val listPreference = preference as ListPreference
        return if (TextUtils.isEmpty(listPreference.entry)) listPreference.context.getString(R.string.not_set) else listPreference.entry
    }

    override fun get(): Any? = PrimaryDefaults.INSTANCE

    /**
     * All four start-up result getters report no data by returning null.
     */
    override fun getMaxTimePerTaskInUiThreadMillis(): Long? = null

    override fun getNonUiThreadBlockingStartUpLocations(): MutableList<Any>? = null

    override fun getTotalTimeInUiThreadMillis(): Long? = null

    override fun getUiThreadBlockingStartUpLocations(): MutableList<Any>? = null

    /**
     * Codes 1 to 8, 10 and 11 have names; 9 and any other code give an empty message.
     */
    override fun onResult(
        code: Int,
        data: Any?,
    ) {
        val message: String =
            when (code) {
                1 -> {
                    "RESULT_INSTALL_SUCCESS"
                }

                2 -> {
                    "RESULT_ALREADY_INSTALLED"
                }

                3 -> {
                    "RESULT_UNSUPPORTED_ART_VERSION"
                }

                4 -> {
                    "RESULT_NOT_WRITABLE"
                }

                5 -> {
                    "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                }

                6 -> {
                    "RESULT_BASELINE_PROFILE_NOT_FOUND"
                }

                7 -> {
                    "RESULT_IO_EXCEPTION"
                }

                8 -> {
                    "RESULT_PARSE_EXCEPTION"
                }

                10 -> {
                    "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                }

                11 -> {
                    "RESULT_DELETE_SKIP_FILE_SUCCESS"
                }

                else -> {
                    ""
                }
            }
        // Only codes 6, 7 and 8 log at error level with data as the throwable, so for them data
        // must be a Throwable or null. Every other code logs at debug level and ignores data.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", message)
        }
    }

    /**
     * Style 0 with FontStyle.NORMAL reuses Typeface.DEFAULT; otherwise the font's weight is
     * applied to the default family, and only style 1 means italic.
     */
    override fun createTypeface(
        font: FontStyle,
        style: Int,
    ): Typeface {
        if (style == 0 && font == FontStyle.NORMAL) {
            return Typeface.DEFAULT
        }
        return Typeface.create(
            Typeface.DEFAULT,
            font.weight,
            style == 1,
        )
    }

    fun mapCompressionLevel(level: Int): Int = if (level == 7) 6 else 3

    /**
     * Copies the new padding and the CardView's compat-padding and corner-overlap flags into the
     * background drawable. Bounds are recomputed and the drawable redrawn only when one of these
     * changed; the holder's padding is then set from the drawable.
     */
    fun setCardRadius(
        holder: ListenerHolder2,
        padding: Float,
    ) {
        val drawable = holder.background as CardDrawable
        val cardView = holder.cardView as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        if (padding != drawable.padding ||
            drawable.useCompatPadding != useCompatPadding ||
            drawable.preventCornerOverlap != preventCornerOverlap
        ) {
            drawable.padding = padding
            drawable.useCompatPadding = useCompatPadding
            drawable.preventCornerOverlap = preventCornerOverlap
            drawable.updateBounds(null)
            drawable.invalidateSelf()
        }
        // Without compat padding the card gets no inset at all.
        if (!cardView.useCompatPadding) {
            holder.setPadding(0, 0, 0, 0)
            return
        }
        // Reads the drawable after the update, so the insets use its current padding and radius.
        // Both results are rounded up, so 4.2 becomes 5.
        val current = holder.background as CardDrawable
        val currentPadding = current.padding
        val radius = current.radius
        val horizontal = ceil(
            CardPadding.horizontalPadding(
                currentPadding,
                radius,
                cardView.preventCornerOverlap,
            ).toDouble(),
        ).toInt()
        val vertical = ceil(
            CardPadding.verticalPadding(
                currentPadding,
                radius,
                cardView.preventCornerOverlap,
            ).toDouble(),
        ).toInt()
        holder.setPadding(horizontal, vertical, horizontal, vertical)
    }

    /**
     * Passes the Bundle on as the task result, null included, except that a Bundle containing
     * google.messenger yields null.
     */
    override fun then(result: Any?): Task<Any?> {
        val bundle = result as Bundle?
        // reading Rpc.h makes sure Rpc is initialized
        Rpc.h
        if (bundle != null) {
            if (bundle.containsKey("google.messenger")) {
                return Tasks.forResult<Any?>(null)
            }
        }
        return Tasks.forResult<Any?>(bundle)
    }

    /**
     * Kinds 0 and 1 have their own branches; 2 and 5 both take the zzahz branch.
     */
    override fun zza(): Any {
        if (kind != 0) {
            if (kind != 1) {
                return (zzahz.b.a.a as zzaia).zza()
            } else {
                // reading zzfy.a makes sure zzfy is initialized
                zzfy.a
                return zzaif.b.get().K()
            }
        } else {
            zzfy.a
            return (zzaix.b.a.a as zzaiy).zza()
        }
    }

    companion object {
        @JvmField
        var instance: ProfileInstallLogger? = null

        @JvmField
        val INSTANCE_0 = ProfileInstallLogger(0)

        @JvmField
        val INSTANCE_1 = ProfileInstallLogger(1)

        @JvmField
        val INSTANCE_2 = ProfileInstallLogger(2)

        @JvmField
        val INSTANCE_3 = ProfileInstallLogger(5)
    }
}
