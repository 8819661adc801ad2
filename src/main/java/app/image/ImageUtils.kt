/*
 * Internal image-loading helpers: bitmap configs chosen by API level, an empty header set, quiet
 * closing, MIME lookup from URLs, a per-view v_2 kept in a view tag, asset URI detection and
 * dimension resolution.
 */
package app.image

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import android.widget.ImageView
import ads.internal.d_2
import com.wellelin.whatstracker.R
import gp.i0_2
import java.io.Closeable
import q9.v_2
import r9.a_2
import app.concurrency.b_2

/**
 * RGBA_F16 needs API 26, so older devices get ARGB_8888 only.
 */
internal val SUPPORTED_CONFIGS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
    arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
} else {
    arrayOf(Bitmap.Config.ARGB_8888)
}

internal val DEFAULT_CONFIG =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888

/**
 * Built from an empty array; the capacity of 20 adds no entries.
 */
internal val emptyHeaders = i0_2(ArrayList<String>(20).toTypedArray())

/** Close the [Closeable], rethrowing runtime exceptions and ignoring any other. */
internal fun Closeable.closeQuietly() {
    try {
        close()
    } catch (e: RuntimeException) {
        throw e
    } catch (_: Exception) {
    }
}

internal fun MimeTypeMap.getMimeType(url: String?): String? {
    if (url == null || url.isBlank()) {
        return null
    }

    // Prune off query parameters and fragments from the potential mime type.
    val mimePart = url.substringBefore('#').substringBefore('?')

    // Prune off folders and filename prefixes from the potential mime type.
    return getMimeTypeFromExtension(mimePart.substringAfterLast('/').substringAfterLast('.', ""))
}

internal fun ImageView.requestManagerOf(): v_2 {
    // Checked once without a lock and again inside synchronized(this), so concurrent callers on
    // one view share a single v_2.
    return getTag(R.id.coil_request_manager) as? v_2 ?: synchronized(this) {
        (getTag(R.id.coil_request_manager) as? v_2)?.let { return it }

        val manager = v_2(this)
        addOnAttachStateChangeListener(manager)
        setTag(R.id.coil_request_manager, manager)
        return manager
    }
}

internal fun Uri.isAndroidAsset(): Boolean {
    return scheme == "file" && pathSegments.firstOrNull() == "android_asset"
}

internal inline fun b_2.resolveDimension(orientation: Int): Int {
    // An a_2 yields its b; otherwise a d_2.B(orientation) result of 0 maps to Int.MIN_VALUE, 1
    // maps to Int.MAX_VALUE, and any other value throws.
    return when (this) {
        is a_2 -> b
        else -> when (d_2.B(orientation)) {
            0 -> Int.MIN_VALUE
            1 -> Int.MAX_VALUE
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
