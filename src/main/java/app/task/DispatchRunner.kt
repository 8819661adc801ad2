/*
 * Packs a mode number and two untyped arguments into a plain Runnable, so that any one of many
 * unrelated actions can be handed to code that accepts a Runnable and run later. run() switches on
 * mode and casts first and second to the types that branch expects. A caller must therefore pair
 * each mode with arguments of exactly those types, or the cast throws when the task runs rather
 * than when it is built. Modes 0 to 28 each have their own branch, and every other value falls
 * through to the vungle load call. The secondary constructor fixes mode 9 for a context and a map.
 */
package app.task

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpResult
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.Ej
import com.inmobi.media.Pm
import com.inmobi.media.Vl
import com.inmobi.media.Wk
import com.inmobi.media.X1
import com.inmobi.media.f3_2
import com.inmobi.media.k6_2
import com.inmobi.media.n1_2
import com.inmobi.media.nl_2
import com.inmobi.media.o2_2
import com.inmobi.media.p2_2
import com.inmobi.media.sm_2
import com.inmobi.media.xd_2
import com.wellelin.whatstracker.Activities.BaseWebScannerActivity
import com.wellelin.whatstracker.Activities.DirectChatActivity
import com.wellelin.whatstracker.Activities.HomeActivity
import com.wellelin.whatstracker.Activities.SearchProfileActivity
import com.wellelin.whatstracker.Activities.SuperBaseActivity
import com.wellelin.whatstracker.Application.MyApplication
import com.wellelin.whatstracker.R
import com.karumi.dexter.Dexter
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.internal.y2_2
import callbacks.CallContext
import app.prefs.AppConfig
import app.prefs.PreferenceStore
import decoder.ComponentListener
import decoder.DecoderCounters
import delivery.Priority
import events.EventDispatcher
import fonts.FreezeFrameOverlay
import listeners.ListenerEvent
import media.PeriodId
import permissions.PermissionErrorListener
import renderer.Interface
import renderer.TrackConfig
import renderer.TrackRenderer
import reports.ReportQueue
import app.actions.FullScreenAdCallback
import app.actions.VideoPermissionListener
import app.actions.WebScannerJsBridge
import app.actions.WebScannerJsInterface
import transport.LogEventEntry
import transport.TransportRuntime
import app.util.StringUtils
import java.util.concurrent.CountDownLatch

// Runs one of several deferred actions, chosen by mode.
class DispatchRunner : Runnable {

    /**
     * Selects the branch in run(); a value outside 0..28, negatives included, is not rejected but
     * reaches the else branch.
     */
    val mode: Int
    /**
     * Untyped on purpose: what first and second hold is decided only by mode, and mode 9 stores
     * them in the reverse order from most branches.
     */
    val first:  Any?
    val second: Any?

    constructor( mode: Int, first: Any?, second: Any?) {
        this.mode   = mode
        this.first  = first
        this.second = second
    }

    /**
     * Each branch casts before calling, so a wrong type throws ClassCastException here. A null
     * passed where the cast is to a non-null type also throws; mode 8 is the only branch whose
     * cast of first accepts null.
     */
    override fun run(): Unit {
        when (mode) {
            // Modes 0 to 3 share the receiver type and differ only in the cast of second. The cast
            // fixes which Pm.a overload is chosen at compile time; for example, mode 1 with an
            // InMobiAdRequestStatus resolves to the overload taking that type.
            0 -> Pm.a(first as Pm,       second as Map<*, *>)
            1 -> Pm.a(first as Pm,       second as InMobiAdRequestStatus)
            2 -> Pm.a(first as Pm,       second as sm_2)
            3 -> Pm.a(first as Pm,       second as o2_2)
            4 -> Vl.a(first as Intent,        second as Context)
            5 -> Wk.a(first as nl_2,        second as Bitmap)
            6 -> X1.a(first as Context,        second as X1)
            7 -> k6_2.b(first as WindowInsets,        second as Context)
            // first is cast to Int?, so a null here is passed on to k6_2.a rather than failing the
            // cast.
            8 -> k6_2.a(first as Int?,        second as Context)
            // The argument order is swapped: the map from second goes first and the context from
            // first goes second, which matches how the secondary constructor stores them.
            9 -> k6_2.a(second as Map<*, *>, first as Context)
            10 -> n1_2.a(first as n1_2,        second as Ej)
            11 -> n1_2.a(first as n1_2,        second as sm_2)
            12 -> p2_2.a(first as p2_2,       second as RelativeLayout)
            13 -> xd_2.a(first as f3_2,        second as xd_2)
            14 -> (first as FreezeFrameOverlay).onTypefaceReady(second as Typeface)
            15 -> {
                val host = first as EventDispatcher
                // taking the counters' lock publishes their latest values
                synchronized(second as DecoderCounters) {}
                val bts = host.listener as ComponentListener
                val contextDear = bts.player.analyticsCollector
                // playingPeriod is cast to the non-null PeriodId, so this branch throws if no
                // period is playing at the time the task runs.
                val bluetoothScanCallback = contextDear.periodQueueTracker.playingPeriod as PeriodId
                // The event time is generated for that playing period and sent with code 1013 and
                // ListenerEvent(29); the numbers are passed through as given.
                contextDear.sendEvent(contextDear.generateEventTime(bluetoothScanCallback), 1013, ListenerEvent(29))
            }
            16 -> {
                val x = first as CallContext
                val it = second as TrackConfig
                val p = (x.target as TrackRenderer).eventDispatcher
                // The safe call means that when the dispatcher has no handler, the Interface task
                // is dropped without any error.
                p.handler?.post(Interface(p, it, 2))
            }
            // Uploads the transport's log entry at the highest priority and then releases a latch,
            // so a thread waiting on it can continue.
            17 -> {
                val scuba = this.first as ReportQueue
                val calledForClientSide = this.second as CountDownLatch
                try {
                    val entry = (scuba.transport.transportContext as LogEventEntry).withPriority(
                        Priority.HIGHEST
                    )
                    // Any Exception from the upload is swallowed, so a failed upload still reaches
                    // countDown and cannot leave the waiting thread blocked. Errors that are not
                    // Exceptions are not caught.
                    TransportRuntime.getInstance().uploader.logAndUpdateState(entry, 1)
                } catch (ignored: Exception) {
                }
                calledForClientSide.countDown()
            }
            18 -> {
                val blueberry = this.first as JobInfoSchedulerService
                val lemon = this.second as JobParameters
                // Passing false for wantsReschedule tells JobScheduler the job is complete and
                // should not be retried.
                blueberry.jobFinished(lemon, false)
            }
            19 -> y2_2.a(first as BidTokenCallback, second as Lazy<*>)
            20 -> {
                val listener = this.first as WebViewCompat.WebViewStartUpCallback
                // Forwards the start-up result to the callback as a success; this branch never
                // reports failure.
                listener.onSuccess(second as WebViewStartUpResult)
            }

            21 -> {
            val activity = first as BaseWebScannerActivity
            val editTextReference = second as View
            // "input_method" is the INPUT_METHOD_SERVICE name. The safe cast yields null instead
            // of throwing if another type comes back.
            val manager = activity.getSystemService("input_method") as? InputMethodManager
            // A view with no window token is not attached to a window, so there is no keyboard to
            // hide and the call is skipped.
            if (editTextReference.windowToken != null && manager != null) {
                manager.hideSoftInputFromWindow(editTextReference.windowToken, 0)
            }
        }

            // Stores the string on the bridge, replacing any earlier cached value.
            22 -> {
                (first as WebScannerJsBridge).cachedText = second as String
            }

            23 -> {
                val activity = first as BaseWebScannerActivity
                val data = second as ByteArray
                // Asks for three permissions at once. VideoPermissionListener is given the
                // activity and the byte array so the result can be handled with the data it
                // concerns, and nothing is requested until check() is called.
                Dexter.withActivity(activity)
                    .withPermissions(
                        MyApplication.readPermission,
                        MyApplication.writePermission,
                        MyApplication.mediaPermission
                    )
                    .withListener(VideoPermissionListener(activity, data))
                    .withErrorListener(PermissionErrorListener(17))
                    .check()
            }

            24 -> {
                val jsInterface = first as WebScannerJsInterface
                val activity = second as BaseWebScannerActivity

                // Used only when AppConfig has no value under the key below; it sets width and
                // left styles on the first element of two class names.
                val defaultJs = "document.getElementsByClassName('bZ3B9')[0].style.width = '100%';" +
                        "document.getElementsByClassName('Le35d')[0].style.width = '0%';" +
                        "document.getElementsByClassName('Le35d')[0].style.left = '-20%';"

                val reArrangeJs = AppConfig.getStringOr(
                    "reArragngeStatusUI",
                    defaultJs
                )

                // If getStringOr yields null no script is injected, but statusWindowOpen is still
                // set to true on the next line.
                reArrangeJs?.let { activity.injectScript(it) }
                jsInterface.statusWindowOpen = true
            }

            25 -> {
                val quoteActivity = first as DirectChatActivity
                val ad = second as NativeAd
                // The previous native ad is destroyed before it is replaced, so only the newest ad
                // stays referenced by the activity.
                quoteActivity.currentNativeAd?.destroy()
                quoteActivity.currentNativeAd = ad
                val ca23 = StringUtils.storedValueEquals(PreferenceStore.Companion, "rmb_bgn_id", "get_don_id", "get_don_id", false)
                // When the check is false, the new ad is still kept as currentNativeAd but is
                // never shown, and the container's visibility is left as it was.
                if (ca23) {
                    (quoteActivity.binding().adContainer as CardView).visibility = View.VISIBLE
                    (quoteActivity.binding().adContainer as CardView).removeAllViews()
                    // The layout is inflated with no parent and is attached only by addView after
                    // populateNativeAdView has filled it.
                    val inflateAd = quoteActivity.getLayoutInflater()
                        .inflate(R.layout.custom_quote_ad_unified, null) as NativeAdView
                    SuperBaseActivity.populateNativeAdView(ad, inflateAd)
                    (quoteActivity.binding().adContainer as CardView).addView(inflateAd)
                    (quoteActivity.binding().adProgress as ProgressBar).visibility = View.GONE
                }
            }

            26 -> {
                val home = first as HomeActivity
                val ad = second as NativeAd
                // Same replace-then-destroy order as mode 25, applied to HomeActivity's ad.
                home.currentNativeAd?.destroy()
                home.currentNativeAd = ad
                val ca23 = StringUtils.storedValueEquals(PreferenceStore.Companion, "rmb_bgn_id", "get_don_id", "get_don_id", false)
                if (ca23) {
                    // Unlike modes 25 and 27, this branch also handles the false case, by hiding
                    // adSection.
                    home.binding().adFrame.visibility = View.VISIBLE

                    val inflateAd = home.getLayoutInflater()
                        .inflate(R.layout.custom_quote_ad_unified, null) as NativeAdView
                    SuperBaseActivity.populateNativeAdView(ad, inflateAd)

                    home.binding().adPlaceholder.visibility = View.GONE
                    // The frame is cleared before the new view is added, so repeated loads never
                    // stack two ad views in it.
                    home.binding().adFrame.removeAllViews()
                    home.binding().adSection.visibility = View.VISIBLE
                    home.binding().adLoader.visibility = View.GONE
                    home.binding().adFrame.addView(inflateAd)
                } else {
                    home.binding().adSection.visibility = View.GONE
                }
            }

            27 -> {
                val quoteActivity = first as SearchProfileActivity
                val ad = second as NativeAd
                quoteActivity.currentNativeAd?.destroy()
                quoteActivity.currentNativeAd = ad
                val ca23 = StringUtils.storedValueEquals(PreferenceStore.Companion, "rmb_bgn_id", "get_don_id", "get_don_id", false)
                if (ca23) {
                    (quoteActivity.binding().adContainer as CardView).visibility = View.VISIBLE
                    (quoteActivity.binding().adContainer as CardView).removeAllViews()
                    val inflateAd = quoteActivity.getLayoutInflater()
                        .inflate(R.layout.custom_quote_ad_unified, null) as NativeAdView
                    SuperBaseActivity.populateNativeAdView(ad, inflateAd)
                    (quoteActivity.binding().adContainer as CardView).addView(inflateAd)
                    // loadingView may be null, in which case nothing is hidden.
                    quoteActivity.loadingView?.visibility = View.GONE
                }
            }

            28 -> {
                val interstitialAd = first as InterstitialAd
                val startLoadAds = second as SuperBaseActivity
                // The ad is stored in the static currentInterstitialAd before it is shown, so it
                // stays reachable for as long as it is on screen.
                SuperBaseActivity.currentInterstitialAd = interstitialAd
                // The callback is set before show() so that events raised while showing are
                // delivered to FullScreenAdCallback.
                interstitialAd.setAdEventCallback(FullScreenAdCallback(startLoadAds))
                interstitialAd.show(startLoadAds)
            }
            else          -> {
                // Reached for any mode not matched above; first and second must then be an i_2 and
                // a b_2.
                com.vungle.ads.internal.load.c_2.a(
                    first as com.vungle.ads.internal.load.i_2,
                    second as com.vungle.ads.internal.model.b_2
                )
            }
        }
    }

    /**
     * Builds a mode 9 task that stores the context in first and the map in second, the order that
     * branch 9 expects.
     */
    constructor(ctx: Context, scope: LinkedHashMap<*, *>) : this(
        mode = 9,
        first = ctx,
        second = scope
    )
}
