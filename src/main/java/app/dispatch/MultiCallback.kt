/*
 * A single callback object implements many listener interfaces. Each call casts the stored target,
 * and often the incoming argument, to the type that interface expects, then forwards the work to
 * it. Methods shared by several callers (onCountrySelected, execute, invoke) branch on kind to
 * choose the target type and the action; the other methods assume one fixed target type. Target
 * and kind are set once at construction and are the only state, so a kind paired with the wrong
 * target only fails, as a ClassCastException, at the first cast inside the chosen branch.
 */
package app.dispatch

import android.content.Context
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpResult
import app.actions.HomeActivityRunnable
import app.actions.SplashRunnable
import app.actions.SubscriptionLoadCoroutine
import app.holder.MultiTypeHolder
import app.prefs.PreferenceStore
import app.range.Dispatcher
import app.task.DispatchRunner
import wrappers.TaskWrapper
import media.IndexedItem
import media.MediaMetadataHolder
import media.MetadataHolder
import media.PlayerEventListener
import media.TrackFormat
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.ads.mobile.sdk.h5.H5AdsWebViewClient
import com.google.android.libraries.ads.mobile.sdk.h5.OnH5AdsEventListener
import com.hbb20.CountryCodePicker
import com.inmobi.media.V1
import com.wellelin.whatstracker.Activities.DirectChatActivity
import com.wellelin.whatstracker.Activities.HomeActivity
import com.wellelin.whatstracker.Activities.SearchProfileActivity
import com.wellelin.whatstracker.Activities.SplashActivity
import com.wellelin.whatstracker.Activities.StatusSaverActivity
import com.wellelin.whatstracker.Activities.SubscriptionActivity
import com.wellelin.whatstracker.Application.MyApplication
import holders.StoreHolder
import cues.CueGroup
import requests.ClientConfigurable
import requests.RequestConfig
import requests.RequestFactory
import requests.SessionResult
import sessions.SessionImpl
import trackselection.TrackParams
import logging.LogEventBuilder
import strings.TextMatch
import strings.StringSearch
import transport.UploadContext
import activityresult.ActivityResult
import activityresult.ActivityResultCallback
import listeners.ResultListener
import remoteconfig.RemoteConfig
import coroutines.CoroutineGlobals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import coroutines.DeferredHolder
import droppedlogs.DropReason
import droppedlogs.LogDropStats
import playback.PlayerState
import playback.PlaybackContext
import filters.EventFilter
import upload.Uploader
import purchases.PurchaseHandler
import store.LogEventStore
import store.LogStore
import store.LogStoreOpener
import paint.RequestBuilder
import selection.MediaItemHolder
import selection.MimeResolver
import selection.PlayerListener
import sync.EventSource
import dispatching.WorkerDispatcher
import exo.MediaListener
import exo.MediaMetadataSnap
import exo.PlayerSnap
import captions.CueBatch
import mapping.CursorMapper
import concurrent.FutureCompleter
import concurrent.FutureProducer

/**
 * Shared callback object; [kind] selects the behaviour of the methods that serve several callers.
 */
class MultiCallback(val target: Any?, val kind: Int) :
    RequestBuilder, OnH5AdsEventListener, OnSuccessListener<Any?>, EventSource, PlayerListener,
    FutureProducer, WebViewCompat.WebViewStartUpCallback, ResultListener, PurchasesResponseListener,
    OnCompleteListener<Any?>, ActivityResultCallback<Any?>, PurchasesUpdatedListener, ClientConfigurable,
    CountryCodePicker.OnCountryChangeListener {

    /**
     * The marker argument is not stored; only target and kind reach the primary constructor.
     */
    constructor(marker: PlaybackContext, target: Any?, kind: Int) : this(target, kind)

    /**
     * Kind 18 expects a DirectChatActivity as target, and every other kind expects a
     * SearchProfileActivity. Both branches read the selected country code from the picker held in
     * the activity's binding.
     */
    override fun onCountrySelected() {
        when (kind) {
            18 -> {
                val activity = target as DirectChatActivity
                val marker = DirectChatActivity.initMarker
                val binding = activity.binding()
                // The cast fails if the binding's countryPicker view is not a CountryCodePicker.
                val picker = binding.countryPicker as CountryCodePicker
                picker.getSelectedCountryCode()
            }
            else -> {
                val activity = target as SearchProfileActivity
                val marker = SearchProfileActivity.initMarker
                val binding = activity.binding()
                val picker = binding.countryPicker as CountryCodePicker
                picker.getSelectedCountryCode()
            }
        }
    }

    /**
     * The target must be a Context, because the factory builds from it. Only name and callback
     * come from the config. Both flags are forced to true whatever the config holds, and the built
     * result's fields are copied into a new SessionImpl.
     */
    override fun buildRequest(config: RequestConfig): SessionResult {
        val context = target as Context
        val builder = RequestFactory.newBuilder(context)
        builder.name = config.name
        val callback = config.callback
        builder.callback = callback
        builder.primaryFlag = true
        builder.secondaryFlag = true
        val result = builder.build()
        return SessionImpl(result.context, result.name, result.callback, result.primaryFlag, result.secondaryFlag)
    }

    /**
     * The target must be a DeferredHolder. The completer is wrapped together with the deferred in
     * a TaskWrapper of kind 24 and registered as a completion handler. The return value is a fixed
     * label string, not a future object.
     */
    override fun asListenableFuture(completer: FutureCompleter): Any? {
        val deferred = target as DeferredHolder
        val arg = completer
        deferred.addCompletionHandler(TaskWrapper(24, arg, deferred))
        return "Deferred.asListenableFuture"
    }

    /**
     * Scores a candidate holder against the target item: 1 only when both the type match and the
     * support check pass, otherwise 0.
     */
    override fun accept(o1: Any?): Int {
        val item = target as IndexedItem
        val holder = o1 as MediaItemHolder
        val name = holder.mimeType
        // The holder's mimeType may equal either the item's own type or the alternate type from
        // MimeResolver. For example, a holder whose type equals only the alternate still passes
        // this test, but it scores 0 if supports(item, false) returns false.
        if (name.equals(item.mimeType) || name.equals(MimeResolver.alternateType(item))) {
            if (holder.supports(item, false)) {
                return 1
            }
        }
        return 0
    }

    /**
     * Kind 10 reads the dropped-event counts, kind 11 purges expired events, and kind 12 clears
     * the dropped counts and stamps the upload time. Any other kind schedules uploads and needs an
     * Uploader target.
     */
    override fun execute(): Any? {
        when (kind) {
            10 -> {
                val store = target as LogStoreOpener
                val logStore = store as LogStore
                val DETAILS_DEFAULT = LogDropStats.defaultInstance
                // The builder starts with no header, no entries, no footer and an empty label. It
                // is handed with the empty groupMap to the CursorMapper, and any filling of either
                // happens there.
                val builder = LogEventBuilder(26, false)
                builder.headerEntry = null
                builder.entries = ArrayList()
                builder.footerEntry = null
                builder.label = ""
                val groupMap: Map<Any?, Any?> = HashMap()
                val db = logStore.database()
                // With Android SQLite, endTransaction in the finally block rolls back unless
                // setTransactionSuccessful was reached. A failed query or mapping therefore leaves
                // nothing committed, and the exception still propagates.
                db.beginTransaction()
                val result: LogDropStats
                try {
                    val sql = "SELECT log_source, reason, events_dropped_count FROM log_event_dropped"
                    val args = arrayOfNulls<String>(0)
                    val cursor = db.rawQuery(sql, args)
                    val mapper = CursorMapper(16, logStore, groupMap, builder)
                    // If the mapper yields something other than LogDropStats, the cast throws
                    // before the transaction is marked successful.
                    result = LogStore.mapCursor(cursor, mapper) as LogDropStats
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                return result
            }
            11 -> {
                val store = target as LogEventStore
                val logStore = store as LogStore
                // The cutoff is the current time minus the retention window. For example, with now
                // = 1,000,000 ms and retention = 600,000 ms the cutoff is 400,000. Rows stamped
                // below it are counted and deleted, and a row stamped exactly 400,000 is kept.
                val expirationMs = logStore.clock.getTime() - logStore.config.retentionMs
                val db = logStore.database()
                db.beginTransaction()
                val deleted: Int
                try {
                    // Counting comes before deleting so that each transport's loss is recorded as
                    // MESSAGE_TOO_OLD. Deleting first would leave nothing to count.
                    val sql = "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name"
                    val args = arrayOf(expirationMs.toString())
                    val cur = db.rawQuery(sql, args)
                    try {
                        while (cur.moveToNext()) {
                            val count = cur.getInt(0)
                            val name = cur.getString(1)
                            logStore.recordDropped(count, DropReason.MESSAGE_TOO_OLD, name)
                        }
                    } finally {
                        // The cursor is closed in its own finally block, even if recordDropped
                        // throws, before the delete runs.
                        cur.close()
                    }
                    // The same cutoff string is used, so within this transaction the deleted rows
                    // are the ones just counted. The returned value is the number of rows deleted.
                    deleted = db.delete("events", "timestamp_ms < ?", arrayOf(expirationMs.toString()))
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                return deleted
            }
            12 -> {
                val holder = target as StoreHolder
                val store = holder.store as LogStoreOpener
                val logStore = store as LogStore
                val db = logStore.database()
                db.beginTransaction()
                try {
                    // Wiping the dropped-event table and stamping last_metrics_upload_ms share one
                    // transaction, so either both are committed or neither is.
                    db.compileStatement("DELETE FROM log_event_dropped").execute()
                    val time = logStore.clock.getTime()
                    // The timestamp is written into the SQL text as a plain number, not bound as
                    // an argument.
                    val stmt = db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=$time")
                    stmt.execute()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                return null
            }
            else -> {
                val uploader = target as Uploader
                val store = uploader.eventStore as LogEventStore
                // The events come from a query run inside the store's transaction helper with
                // filter kind 9. Each one is then scheduled with priority 1 and without forcing.
                val events = (store as LogStore).inTransaction(EventFilter(9)) as Iterable<UploadContext>
                for (event in events) {
                    val dispatcher = uploader.scheduler as MultiTypeHolder
                    val priority = 1
                    val force = false
                    dispatcher.scheduleJob(event, priority, force)
                }
                return null
            }
        }
    }

    /**
     * Kind selects what the target is and how it reaches the listener o1. Kinds 0 to 3 call a
     * PlayerEventListener, kinds 5 and 6 update a PlayerState, and kinds 26 to 28 call a
     * MediaListener. Any unlisted kind, such as 4 or 7, falls into the last branch and needs a
     * PlayerSnap target.
     */
    override fun invoke(o1: Any?) {
        when (kind) {
            0 -> {
                val f = target as MediaMetadataHolder
                val listener = o1 as PlayerEventListener
                val marker = Constants2.initMarker
                listener.onMediaMetadataChanged(f)
            }
            1 -> {
                val c = target as CueGroup
                (o1 as PlayerEventListener).onCues(c)
            }
            2 -> {
                // Metadata is read from the holder's player when the listener is invoked, so each
                // listener sees the player's current metadata rather than a value captured
                // earlier.
                val b = target as PlayerHolder
                val oh = b.player
                val meta = oh.mediaMetadata
                (o1 as PlayerEventListener).onMediaMetadataChanged(meta)
            }
            3 -> {
                val h = target as MetadataHolder
                (o1 as PlayerEventListener).onMetadata(h)
            }
            5 -> {
                val l = target as TrackFormat
                (o1 as PlayerState).trackFormat = l
            }
            6 -> {
                // Kind 6 adds to the totals rather than replacing them. For example, totals of 3
                // and 1 with counts of 2 and 0 become 5 and 1.
                val f = target as FormatHolder
                val s = o1 as PlayerState
                s.primaryTotal += f.primaryCount
                s.secondaryTotal += f.secondaryCount
            }
            26 -> {
                val m = target as MediaMetadataSnap
                (o1 as MediaListener).onMediaMetadataChanged(m)
            }
            27 -> {
                val t = target as TrackParams
                (o1 as MediaListener).onTrackSelectionParametersChanged(t)
            }
            28 -> {
                val c = target as CueBatch
                (o1 as MediaListener).onCues(c)
            }
            else -> {
                // As with kind 2, the metadata is read from the snapshot's player at call time.
                val q = target as PlayerSnap
                val mm = q.player
                val meta = mm.mediaMetadata
                (o1 as MediaListener).onMediaMetadataChanged(meta)
            }
        }
    }

    /**
     * Handles the folder picked by the user. Only resultCode -1 (Activity.RESULT_OK) with both an
     * intent and a data URI is processed; anything else is ignored silently.
     */
    override fun onActivityResult(o1: Any?) {
        val result = o1 as ActivityResult
        val activity = target as StatusSaverActivity
        val marker = StatusSaverActivity.initMarker
        if (result.resultCode == -1) {
            val intent = result.data
            if (intent != null) {
                val uri = intent.getData()
                if (uri != null) {
                    try {
                        // Masking with 3 keeps only FLAG_GRANT_READ_URI_PERMISSION (1) and
                        // FLAG_GRANT_WRITE_URI_PERMISSION (2), the flags
                        // takePersistableUriPermission accepts. A SecurityException is printed,
                        // and the path checks below still run.
                        val takeFlags = intent.getFlags() and 3
                        val resolver = activity.getContentResolver()
                        resolver.takePersistableUriPermission(uri, takeFlags)
                    } catch (e: SecurityException) {
                        e.printStackTrace()
                    }
                    val path = uri.toString()
                    // A failed check here only shows the message. The second, shorter substring
                    // test below decides on its own whether the URI is stored.
                    val hasWhatsapp = TextMatch.hasSubstring(path, "com.whatsapp%2FWhatsApp", false)
                    if (!hasWhatsapp) {
                        ads.getApp()
                        val binding = activity.binding
                        val root = binding.root
                        ads.showMessage(activity, root, "Invalid Folder path")
                    }
                    val p = uri.toString()
                    val contains = StringSearch.containsText(p, "WhatsApp", false)
                    if (contains) {
                        val uriString = uri.toString()
                        // The URI is stored as a string under whatsapp_uri only when that second
                        // test passes.
                        PreferenceStore.putString2("whatsapp_uri", uriString)
                    }
                }
            }
        }
    }

    /**
     * All work happens only when the fetch task succeeded; a failed task leaves the preferences
     * untouched and posts nothing. The activity's handler and remoteConfig must be non-null, or
     * the !! operators throw.
     */
    override fun onComplete(task: Task<Any?>) {
        val activity = target as SplashActivity
        val marker = SplashActivity.initMarker
        val successful = task.isSuccessful()
        if (successful) {
            val handler = activity.handler!!
            val callbacks = activity.pendingRunnable
            // The pending runnable is cancelled so that it does not run in addition to the
            // SplashRunnable posted at the end of this method.
            handler.removeCallbacks(callbacks)
            val remoteConfig = activity.remoteConfig!!
            val intValue = remoteConfig.getNumber("SplashAds").toInt()
            // putInt2 takes the value first and the key second, while putString2 takes the key
            // first. Keep that order when adding keys.
            PreferenceStore.putInt2(intValue, "SplashAds")
            val rc2 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc2.getNumber("web_screen_bottom_banner").toInt(), "web_screen_bottom_banner")
            val rc3 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc3.getNumber("RewardsAdsClick").toInt(), "RewardsAdsClick")
            val rc4 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc4.getNumber("splash_ad_enable").toInt(), "splash_ad_enable")
            val rc5 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc5.getNumber("subscription_enable").toInt(), "subscription_enable")
            val rc6 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc6.getNumber("qrcodeopenads").toInt(), "qrcodeopenads")
            val rc7 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc7.getNumber("ad_whatswebinterstitialadnew").toInt(), "ad_whatswebinterstitialadnew")
            val rc8 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc8.getNumber("QRCodeOnly").toInt(), "QRCodeOnly")
            val rc9 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc9.getNumber("advancemodeEnableVersion64").toInt(), "advancemodeEnableVersion64")
            // The version just stored is read back with a default of 0. Zero switches advMode off,
            // and any other value leaves advMode as it was.
            val advancedModeVersion = PreferenceStore.getIntOr(0, "advancemodeEnableVersion64")
            if (advancedModeVersion == 0) {
                PreferenceStore.putBoolean2("advMode", false)
            }
            val rc10 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc10.getNumber("inlineadaptiveads").toInt(), "inlineadaptiveads")
            val rc11 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc11.getNumber("whatsweb").toInt(), "whatsweb")
            val rc12 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc12.getNumber("Interstitialadsclick").toInt(), "Interstitialadsclick")
            val rc13 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc13.getNumber("inhouseads").toInt(), "inhouseads")
            val rc14 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc14.getNumber("WhatsWebInterstitialAds").toInt(), "WhatsWebInterstitialAds")
            val rc15 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc15.getNumber("searchprofile").toInt(), "searchprofile")
            val rc16 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc16.getNumber("directchat").toInt(), "directchat")
            val rc17 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc17.getNumber("profiletracker").toInt(), "profiletracker")
            val rc18 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc18.getNumber("profiletrackerNew").toInt(), "profiletrackerNew")
            val rc19 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc19.getNumber("profilevisitorremover").toInt(), "profilevisitorremover")
            val rc20 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc20.getNumber("auto_ad_time").toInt(), "auto_ad_time")
            val rc21 = activity.remoteConfig!!
            val configGetter = rc21.configGetter
            val falsePattern = RemoteConfig.FALSE_PATTERN
            val truePattern = RemoteConfig.TRUE_PATTERN
            // For auto_ad_enable, only a match in the primary values calls onValueUsed with a
            // snapshot of those values. A fallback match sets the flag without that call. A value
            // that is absent or matches neither pattern in both sources is reported as a missing
            // Boolean and treated as false. For example, primary "maybe" with fallback "true"
            // yields true.
            val appInfo = configGetter.primaryValues
            val src = RemoteConfig.readValue(appInfo, "auto_ad_enable")
            val autoAdEnabled: Boolean
            // The primary values win when they hold a recognisable boolean; otherwise fall back.
            if (src != null) {
                if (truePattern.matcher(src).matches()) {
                    val infoVersion = appInfo.snapshot()
                    configGetter.onValueUsed("auto_ad_enable", infoVersion)
                    autoAdEnabled = true
                } else {
                    if (falsePattern.matcher(src).matches()) {
                        val infoVersion = appInfo.snapshot()
                        configGetter.onValueUsed("auto_ad_enable", infoVersion)
                        autoAdEnabled = false
                    } else {
                        val hStr = RemoteConfig.readValue(configGetter.fallbackValues, "auto_ad_enable")
                        if (hStr != null) {
                            if (truePattern.matcher(hStr).matches()) {
                                autoAdEnabled = true
                            } else if (falsePattern.matcher(hStr).matches()) {
                                autoAdEnabled = false
                            } else {
                                RemoteConfig.reportMissing("auto_ad_enable", "Boolean")
                                autoAdEnabled = false
                            }
                        } else {
                            RemoteConfig.reportMissing("auto_ad_enable", "Boolean")
                            autoAdEnabled = false
                        }
                    }
                }
            } else {
                val hStr = RemoteConfig.readValue(configGetter.fallbackValues, "auto_ad_enable")
                if (hStr != null) {
                    if (truePattern.matcher(hStr).matches()) {
                        autoAdEnabled = true
                    } else if (falsePattern.matcher(hStr).matches()) {
                        autoAdEnabled = false
                    } else {
                        RemoteConfig.reportMissing("auto_ad_enable", "Boolean")
                        autoAdEnabled = false
                    }
                } else {
                    RemoteConfig.reportMissing("auto_ad_enable", "Boolean")
                    autoAdEnabled = false
                }
            }
            // Whichever branch decided, exactly one boolean is stored.
            PreferenceStore.putBoolean2("auto_ad_enable", autoAdEnabled)
            val rc22 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc22.getNumber("auto_ad_click").toInt(), "auto_ad_click")
            val rc23 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc23.getNumber("statusdownload").toInt(), "statusdownload")
            val rc24 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc24.getNumber("RewardsAdsMaxCount").toInt(), "RewardsAdsMaxCount")
            val rc25 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc25.getNumber("status_download_premium").toInt(), "status_download_premium")
            val rc26 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc26.getNumber("restoremsg").toInt(), "restoremsg")
            val rc27 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc27.getNumber("directchatapppromotion").toInt(), "directchatapppromotion")
            val rc28 = activity.remoteConfig!!
            PreferenceStore.putString2("termsofuse", rc28.getString("termsofuse"))
            val rc29 = activity.remoteConfig!!
            PreferenceStore.putString2("subscriptiontermsurl", rc29.getString("subscriptiontermsurl"))
            val rc30 = activity.remoteConfig!!
            PreferenceStore.putString2("feebackmailid", rc30.getString("feebackmailid"))
            val rc31 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc31.getNumber("showtechquiz").toInt(), "showtechquiz")
            val rc32 = activity.remoteConfig!!
            PreferenceStore.putString2("quizlink", rc32.getString("quizlink"))
            val rc33 = activity.remoteConfig!!
            PreferenceStore.putString2("user_agent", rc33.getString("user_agent"))
            val rc34 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc34.getNumber("onlyQR").toInt(), "onlyQR")
            val rc35 = activity.remoteConfig!!
            PreferenceStore.putInt2(rc35.getNumber("IsNewWhatsAppWeb").toInt(), "IsNewWhatsAppWeb")
            val rc36 = activity.remoteConfig!!
            rc36.getString("adsdetail1")
            val rc37 = activity.remoteConfig!!
            PreferenceStore.putString2("adsdetail1", rc37.getString("adsdetail1"))
            val rc38 = activity.remoteConfig!!
            rc38.getString("adsdetail2")
            val rc39 = activity.remoteConfig!!
            PreferenceStore.putString2("adsdetail2", rc39.getString("adsdetail2"))
            val rc40 = activity.remoteConfig!!
            PreferenceStore.putString2("loginIntrcutions", rc40.getString("loginIntrcutions"))
            // The stored string is parsed as JSON and each key is copied in order. getString
            // throws JSONException for a missing key, so keys before it stay stored and the rest
            // are skipped. A string that is not JSON stores none of them.
            try {
                val loginJson = org.json.JSONObject(PreferenceStore.getString("loginIntrcutions"))
                PreferenceStore.putString2("loginInstruction_content_size", loginJson.getString("loginInstruction_content_size"))
                PreferenceStore.putString2("loginInstruction_content_Video", loginJson.getString("loginInstruction_content_Video"))
                PreferenceStore.putString2("loginInstruction_content_tutorial_title", loginJson.getString("loginInstruction_content_tutorial_title"))
                PreferenceStore.putString2("loginlendingPageMargin", loginJson.getString("loginlendingPageMargin"))
                PreferenceStore.putString2("loginInstruction_content", loginJson.getString("loginInstruction_content"))
                PreferenceStore.putString2("loginInstruction_content1", loginJson.getString("loginInstruction_content1"))
                PreferenceStore.putString2("loginWithPhoneText", loginJson.getString("loginWithPhoneText"))
                PreferenceStore.putString2("loginWithQRText", loginJson.getString("loginWithQRText"))
                PreferenceStore.putString2("loginWithPhoneNextBtn", loginJson.getString("loginWithPhoneNextBtn"))
                PreferenceStore.putString2("loginWithPhoneTextContent", loginJson.getString("loginWithPhoneTextContent"))
                PreferenceStore.putString2("hide_wa_icon", loginJson.getString("hide_wa_icon"))
            } catch (e: org.json.JSONException) {
                e.printStackTrace()
            }
            // The flag is read back from PreferenceStore after being stored above. Only the value
            // 1 refreshes newJScode and the script keys; otherwise any previously stored script
            // values stay unchanged.
            val newWebFlag = PreferenceStore.getInt("IsNewWhatsAppWeb")
            if (newWebFlag == 1) {
                val rc41 = activity.remoteConfig!!
                PreferenceStore.putString2("newJScode", rc41.getString("newJScode"))
                // As with the login JSON, a missing key stops the copying partway, and the keys
                // already written are kept.
                try {
                    val scriptJson = org.json.JSONObject(PreferenceStore.getString("newJScode"))
                    PreferenceStore.putString2("CHROME_FULL", scriptJson.getString("CHROME_FULL"))
                    PreferenceStore.putString2("loginWidth", scriptJson.getString("loginWidth"))
                    PreferenceStore.putString2("cssCodeContact", scriptJson.getString("cssCodeContact"))
                    PreferenceStore.putString2("cssCodeChat", scriptJson.getString("cssCodeChat"))
                    PreferenceStore.putString2("jsCode", scriptJson.getString("jsCode"))
                    PreferenceStore.putString2("jsCode2", scriptJson.getString("jsCode2"))
                    PreferenceStore.putString2("jsCodeH", scriptJson.getString("jsCodeH"))
                    PreferenceStore.putString2("jsCodeD", scriptJson.getString("jsCodeD"))
                    PreferenceStore.putString2("jsCodeDb", scriptJson.getString("jsCodeDb"))
                    PreferenceStore.putString2("jsCodeDp", scriptJson.getString("jsCodeDp"))
                    PreferenceStore.putString2("jsCodeImageHeaderIconSize", scriptJson.getString("jsCodeImageHeaderIconSize"))
                    PreferenceStore.putString2("LoginCode", scriptJson.getString("LoginCode"))
                    PreferenceStore.putString2("chatHeadMargin", scriptJson.getString("chatHeadMargin"))
                    PreferenceStore.putString2("chatProfile", scriptJson.getString("chatProfile"))
                    PreferenceStore.putString2("chatHeadMarginWitPhoto", scriptJson.getString("chatHeadMarginWitPhoto"))
                    PreferenceStore.putString2("eventListener", scriptJson.getString("eventListener"))
                    PreferenceStore.putString2("webAppClick", scriptJson.getString("webAppClick"))
                    PreferenceStore.putString2("javascriptCodeQR", scriptJson.getString("javascriptCodeQR"))
                    PreferenceStore.putString2("javascriptCodeUPF", scriptJson.getString("javascriptCodeUPF"))
                    PreferenceStore.putString2("javascriptCodePF", scriptJson.getString("javascriptCodePF"))
                    PreferenceStore.putString2("javascriptCodeNewGroup", scriptJson.getString("javascriptCodeNewGroup"))
                    PreferenceStore.putString2("darkMod", scriptJson.getString("darkMod"))
                } catch (e: org.json.JSONException) {
                    e.printStackTrace()
                }
            }
            val rc42 = activity.remoteConfig!!
            var s = rc42.getString("forceupdateapi")
            PreferenceStore.putString2("forceupdateapi", s)
            // The update fields are copied only when status is true. A missing status or a missing
            // field throws JSONException, which is printed, and fields written before the failure
            // are kept.
            try {
                val updateJson = org.json.JSONObject(PreferenceStore.getString("forceupdateapi"))
                if (updateJson.getBoolean("status")) {
                    PreferenceStore.putString2("privacypolicy", updateJson.getString("privacy_policy"))
                    PreferenceStore.putInt2(updateJson.getInt("app_version"), "app_version")
                    PreferenceStore.putInt2(updateJson.getInt("force_update"), "force_update")
                    PreferenceStore.putInt2(updateJson.getInt("update_required"), "update_required")
                    s = updateJson.getString("update_url")
                    PreferenceStore.putString2("update_url", s)
                    PreferenceStore.putString2("message", updateJson.getString("message"))
                }
            } catch (e2: org.json.JSONException) {
                e2.printStackTrace()
            }
            // The next splash step is posted on the main looper after the activity's delay. This
            // is reached only on the success path, after all preferences are written.
            val handler2 = android.os.Handler(android.os.Looper.getMainLooper())
            val mainRunnable = SplashRunnable(activity, 1)
            val delay = activity.delayMillis
            handler2.postDelayed(mainRunnable, delay)
        }
    }

    override fun onH5AdsEvent(s: String) {
        val client = target as H5AdsWebViewClient
        H5AdsWebViewClient.b(client, s)
    }

    /**
     * Response code 0 (BillingResponseCode.OK) with a non-null list launches one PurchaseHandler
     * of mode 8 per purchase. Code 1 (USER_CANCELED) launches one of mode 0. Any other case,
     * including code 0 with a null list, launches one of mode 1. Each launch uses a new scope on
     * WorkerDispatcher.instance.
     */
    override fun onPurchasesUpdated(result: BillingResult, list: List<Purchase>?) {
        val activity = target as SubscriptionActivity
        val marker = SubscriptionActivity.initMarker
        val code = result.getResponseCode()
        if (code == 0 && list != null) {
            for (purchase in list) {
                val scheduler = CoroutineGlobals.scheduler
                val main = WorkerDispatcher.instance
                val scope = CoroutineScope(main)
                val purchaseJob = PurchaseHandler(activity, purchase, null, 8)
                scope.launch(block = purchaseJob)
            }
        } else {
            val code2 = result.getResponseCode()
            if (code2 == 1) {
                val scheduler = CoroutineGlobals.scheduler
                val main2 = WorkerDispatcher.instance
                val scope2 = CoroutineScope(main2)
                val billingJob = PurchaseHandler(activity, null, null, 0)
                scope2.launch(block = billingJob)
            } else {
                val scheduler = CoroutineGlobals.scheduler
                val major = WorkerDispatcher.instance
                val scopeErr = CoroutineScope(major)
                val fallbackJob = PurchaseHandler(activity, null, null, 1)
                scopeErr.launch(block = fallbackJob)
            }
        }
    }

    /**
     * The response code is not checked; only the list decides. A non-empty list runs
     * HomeActivityRunnable mode 2, while a null or empty list first stores the rmb_bgn_id value
     * and then runs mode 3. runOnUiThread runs the runnable at once if already on the UI thread,
     * and otherwise posts it.
     */
    override fun onQueryPurchasesResponse(result: BillingResult, list: List<Purchase>?) {
        val activity = target as HomeActivity
        val collection = list as Collection<*>?
        if (collection != null && !collection.isEmpty()) {
            val runnable = HomeActivityRunnable(activity, 2)
            activity.runOnUiThread(runnable)
        } else {
            PreferenceStore.putString2("rmb_bgn_id", "get_don_id")
            val runnable = HomeActivityRunnable(activity, 3)
            activity.runOnUiThread(runnable)
        }
    }

    override fun onSuccess(o1: Any?) {
        V1.a(target as Dispatcher, o1)
    }

    /**
     * The target must itself be a WebViewStartUpCallback. It is wrapped with the result in a
     * DispatchRunner of kind 20 and posted to the main looper, so whatever the runner does happens
     * on a later main-thread turn, not inside this call.
     */
    override fun onSuccess(result: WebViewStartUpResult) {
        val callback = target as WebViewCompat.WebViewStartUpCallback
        val params = android.os.Looper.getMainLooper()
        val handler = android.os.Handler(params)
        val dispatch = DispatchRunner(20, callback, result)
        handler.post(dispatch)
    }
}
