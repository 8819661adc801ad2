package ads.internal

import dramerex.AnalyticsParams
import dramerex.AutoPlayStartTime
import dramerex.BannerSize
import dramerex.BannerSizeType
import dramerex.FirebaseAnalyticsIds
import dramerex.JsonUtils
import dramerex.ResponseData
import dramerex.VideoConfig
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.webkit.WebResourceResponse
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import io.Timestamp
import io.TimestampSource
import java.io.ByteArrayInputStream
import java.math.BigInteger
import java.net.MalformedURLException
import java.net.URL
import java.security.MessageDigest
import java.util.Locale
import json.JsonObject
import kotlin.math.roundToInt
import time.toTimestamp

/** Utility class for Ad. */
public object AdUtils {

  /**
   * Converts display pixels (dp) to absolute pixels (px).
   *
   * @param context The application context.
   * @param dp The value in display pixels.
   * @return The value in absolute pixels.
   */
  @JvmStatic
  public fun dpToPxFloat(context: Context, dp: Float): Float {
    val displayMetrics = context.resources.displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)
  }

  /**
   * Converts display pixels (dp) to absolute pixels (px).
   *
   * @param context The application context.
   * @param dp The value in display pixels.
   * @return The value in absolute pixels.
   */
  @JvmStatic
  public fun dpToPx(context: Context, dp: Int): Int {
    // Truncates rather than rounds. For example, 10 dp at density 2.625 is 26.25 px, which becomes
    // 26.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        getDisplayMetrics(context),
      )
      .toInt()
  }

  /**
   * Gets [DisplayMetrics] for provided [context].
   *
   * @param context The Context from which to get the DisplayMetrics.
   */
  @JvmStatic
  internal fun getDisplayMetrics(context: Context): DisplayMetrics {
    return context.resources.displayMetrics
  }

  /**
   * Extracts the video ad configuration from a `JsonObject`.
   *
   * @param vastExtensionJsonObj: The `JsonObject` containing the video configuration parameters.
   * @return A configured `VideoConfig` object.
   */
  @JvmStatic
  public fun parseVideoAdConfig(vastExtensionJsonObj: JsonObject): VideoConfig {
    val autoPlayStartTime =
      if (vastExtensionJsonObj.members.containsKey("video_auto_play_start_time")) {
        val autoPlayStartTimeString =
          vastExtensionJsonObj["video_auto_play_start_time"].asString
        try {
          // The value is uppercased so that lowercase JSON values match the enum constant names.
          // An absent key leaves the start time null.
          AutoPlayStartTime.valueOf(autoPlayStartTimeString!!.uppercase())
        } catch (e: IllegalArgumentException) {
          throw Exception(
            "Invalid for value enum ${AdUtils::class.java.name}: $autoPlayStartTimeString",
            e,
          )
        }
      } else {
        null
      }

    val urlMappingObj = JsonUtils.optObject(vastExtensionJsonObj, "url_mapping", null)
    // This is null when url_mapping is absent, and empty when the mapping has no click_url.
    val clickUrl = urlMappingObj?.let { JsonUtils.optString(it, "click_url", "") }

    val interactionTypes = mutableListOf<String>()
    urlMappingObj?.let { urlMapping ->
      JsonUtils.optArray(urlMapping, "interaction_types")?.forEach { element ->
        element.asString?.let { interactionTypes.add(it) }
      }
    }

    return VideoConfig(
      requiredScreenHoldSec = JsonUtils.optInt(vastExtensionJsonObj, "required_screen_hold_sec", 0),
      videoAutoPlayStartTime = autoPlayStartTime,
      clickUrl = clickUrl,
      interactionTypes = interactionTypes,
    )
  }

  @JvmStatic
  public fun createBannerSize(context: Context, size: AdSize): BannerSize {
    var width = size.width
    var height = size.height
    val isFluidRectangleAd = size.isFluid()
    // Fluid ads are measured with a fixed 320x50 dp size.
    if (isFluidRectangleAd) {
      width = 320
      height = 50
    }
    // Truncated, so 50 dp at density 2.625 gives 131 px, not 131.25.
    val widthPx = dpToPxFloat(context, width.toFloat()).toInt()
    val heightPx = dpToPxFloat(context, height.toFloat()).toInt()

    return if (isFluidRectangleAd) {
      BannerSize(
        sizeType = BannerSizeType.FLUID_RECTANGLE,
        widthPx = widthPx,
        heightPx = heightPx,
        isFluid = true,
      )
    } else {
      BannerSize(
        sizeType = BannerSizeType.FIXED_RECTANGLE,
        widthPx = widthPx,
        heightPx = heightPx,
      )
    }
  }

  @JvmStatic
  public fun convertRectToDp(context: Context, position: Rect): Rect {
    val left = pxToDp(context, position.left)
    val top = pxToDp(context, position.top)
    val right = pxToDp(context, position.right)
    val bottom = pxToDp(context, position.bottom)
    return Rect(left, top, right, bottom)
  }

  /**
   * Converts pixel dimension to DP unit.
   *
   * @param context - Interface to global information about an application environment
   * @param pxValue - A value in px (pixels) unit
   * @return An int value to represent px equivalent to dp depending on device density
   */
  @JvmStatic
  public fun pxToDp(context: Context, pxValue: Int): Int {
    // Rounds to the nearest dp. For example, 100 px at density 2.625 is 38.1 dp, which becomes 38.
    return (pxValue / getDisplayMetrics(context).density).roundToInt()
  }

  /**
   * Converts a [ResponseData] to an Android [WebResourceResponse].
   *
   * @param response The response to convert.
   * @return The converted response.
   */
  @JvmStatic
  public fun toWebResourceResponse(response: ResponseData): WebResourceResponse {
    val contentTypeEntry =
      response.headers.entries.firstOrNull {
        it.key.equals("Content-Type", ignoreCase = true)
      }
    val contentTypeHeaderValue = contentTypeEntry?.value
    // Only the first ';' segment is used as the MIME type, and only if it contains '/'. For
    // example, "text/plain; charset=utf-8" gives "text/plain" and "UTF-8". A missing header or a
    // value without '/' falls back to "text/html".
    val parsedContentType =
      contentTypeHeaderValue?.split(';')
        ?.firstOrNull()
        ?.trim()
        ?.takeIf { it.contains('/') }
    val mimeType = parsedContentType ?: "text/html"

    // The charset parameter may appear in any segment. It is uppercased, and an empty value falls
    // back to "UTF-8".
    val charsetPart =
      contentTypeHeaderValue?.split(';')?.firstOrNull {
        it.trim().startsWith("charset=", ignoreCase = true)
      }
    val encoding =
      charsetPart?.substringAfter("=")?.trim()?.uppercase()?.ifEmpty { "UTF-8" } ?: "UTF-8"

    return WebResourceResponse(
      mimeType,
      encoding,
      response.statusCode,
      response.reasonPhrase?.takeIf { it.isNotEmpty() } ?: "OK",
      response.headers,
      response.body?.bytes?.let { ByteArrayInputStream(it) },
    )
  }

  /**
   * Adds corresponding [FirebaseAnalyticsIds] as Query Params to passed [url].
   *
   * @param url The URL to enrich.
   * @param ids The [FirebaseAnalyticsIds] values to add to the [url].
   * @param analyticsParams The analytics params configuration.
   * @return The enriched [URL].
   */
  @JvmStatic
  @Throws(MalformedURLException::class)
  public fun appendFirebaseIds(
    url: URL,
    ids: FirebaseAnalyticsIds,
    analyticsParams: AnalyticsParams?,
  ): URL {
    val fbsAeId = ids.appInstanceId
    val uriString = url.toString()
    val analyticsParamsPlaceholder =
      analyticsParams?.placeholder ?: "%5Bgw_fbsaeid%5D"

    // Replace the placeholder with the actual fbsAeId string
    val finalUriString = uriString.replace(analyticsParamsPlaceholder, fbsAeId)
    val builder =
      android.net.Uri.parse(finalUriString).buildUpon()

    // appendQueryParameter adds a key even if it is already present, so these two keys can appear
    // twice. Only fbs_aeid is guarded below.
    builder.appendQueryParameter("gmp_app_id", ids.gmpAppId)
    builder.appendQueryParameter("fbs_aiid", ids.instanceId)

    // Only add fbs_aeid if it's not already present in the query parameters.
    if (builder.build().getQueryParameter("fbs_aeid") == null) {
      builder.appendQueryParameter("fbs_aeid", fbsAeId)
    }

    return URL(builder.build().toString())
  }

  /**
   * Gets the width and height of the content view in dp.
   *
   * @param activity The current activity.
   * @return The width and height of the content view, or (0, 0) if it is missing.
   */
  @JvmStatic
  internal fun getContentViewSize(activity: Activity): Pair<Int, Int> {
    // A missing window or content view yields 0, and pxToDp keeps 0 as 0.
    val (width, height) =
      activity.window?.findViewById<View?>(android.R.id.content)?.let {
        Pair(it.width, it.height)
      } ?: Pair(0, 0)
    return pxToDp(activity, width) to pxToDp(activity, height)
  }

  /**
   * Gets the top and bottom offsets of the content view in dp.
   *
   * @param activity The current activity.
   * @return The top and bottom offsets of the content view, or (0, 0) if it is missing.
   */
  @JvmStatic
  internal fun getContentViewOffsets(activity: Activity): Pair<Int, Int> {
    val (topOffset, bottomOffset) =
      activity.window?.findViewById<View?>(android.R.id.content)?.let {
        // View top and bottom are relative to the parent view and measured in px.
        Pair(it.top, it.bottom)
      } ?: Pair(0, 0)
    return pxToDp(activity, topOffset) to pxToDp(activity, bottomOffset)
  }

  /**
   * Creates a Timestamp object.
   *
   * @param timeMs The timestamp value.
   * @param timestampSource Used to convert [timeMs].
   * @param timestampInfo Not used.
   * @return A Timestamp object holding the converted value.
   */
  @JvmStatic
  internal fun createTimestamp(
    timeMs: Int,
    timestampSource: TimestampSource,
    timestampInfo: String,
  ): Timestamp {
    val epochTimestampMs = timeMs.toTimestamp(timestampSource)
    return Timestamp(
      milliseconds = epochTimestampMs,
    )
  }

  @JvmStatic
  internal fun sha256Hex(input: String): String? =
    try {
      val md = MessageDigest.getInstance("SHA-256")
      // Kotlin's toByteArray encodes as UTF-8. The digest is formatted as uppercase hex with
      // Locale.US, and any exception yields null.
      md.update(input.toByteArray())
      "%064X".format(Locale.US, BigInteger(1, md.digest()))
    } catch (e: Exception) {
      null
    }

  /** Returns the unwrapped throwable of a [ThrowableWithStackTrace], otherwise the throwable itself. */
  @JvmStatic
  internal fun Throwable.unwrapThrowable(): Throwable {
    return if (this is ThrowableWithStackTrace) {
      this.unwrapped
    } else {
      this
    }
  }
}
