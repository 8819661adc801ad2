package com.wellelin.whatstracker.Activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.actions.DialogDismissListener
import app.actions.LogoutDialogListener
import app.actions.RewardedHandler
import app.actions.ScannerTaskRunnable
import app.actions.WebDownloadListener
import app.actions.WebScannerClickListener
import app.actions.WebScannerDismissListener
import app.actions.WebScannerJsBridge
import app.actions.WebScannerJsInterface
import app.actions.WebScannerRunnable
import app.actions.WebScannerTouchListener
import app.actions.WebScrollListener
import app.bridge.TaggedWrapper
import app.callbacks.TouchDispatcher
import app.download.MediaDownloader
import app.prefs.AppConfig
import app.prefs.PreferenceStore
import com.wellelin.whatstracker.R
import com.wellelin.whatstracker.databinding.ActivityWebScannerBinding
import com.wellelin.whatstracker.databinding.WebScannerToolbarBinding
import ui.ContactsListBinding

/**
 * The messenger's web client in a WebView, with the scanner's page bridges: "Android"
 * ([WebScannerJsBridge]: chat and QR state, profile), "NativeInterface" ([WebScannerJsInterface]:
 * chat/status windows, `saveImage`) and "Downloader" ([MediaDownloader]: blob downloads, the
 * premium gate of the status download). [LoginManagerActivity] is the screen Home opens; this class
 * is its body.
 *
 * Two layouts: with the remote flag `IsNewWhatsAppWeb` == 1 the drawer layout
 * ([ContactsListBinding], held by [contactsHolder], [useContactsLayout] true), otherwise
 * [mainBinding]. Both include the same bar ([progressHolder]). The scripts injected into the page
 * come from preferences written by the splash (remote config `newJScode`) and by
 * UserAgentResponseHandler; an unset one is empty and injects nothing.
 */
open class BaseWebScannerActivity : AppCompatActivity() {

    /** The drawer layout's binding, in the holder the handlers read it from. */
    class ContactsHolder(@JvmField val delegate: ContactsListBinding)

    @JvmField
    var useContactsLayout = false

    @JvmField
    var contactsHolder: ContactsHolder? = null

    @JvmField
    var mainBinding: ActivityWebScannerBinding? = null

    /** The bar of either layout; its `container` is the page-loading bar. */
    @JvmField
    var progressHolder: WebScannerToolbarBinding? = null

    @JvmField
    var webView: WebView? = null

    /** The page area (the keyboard hint of TouchDispatcher measures touches against its height). */
    var inputAreaView: View? = null
    private var errorView: View? = null
    private var drawer: View? = null

    val TAG = "WebScanner"
    val handler = Handler(Looper.getMainLooper())

    /** Loading watchdog, posted by RewardedHandler [freezeDelay] ms after a page starts. */
    val freezeFrameTask: Runnable = ScannerTaskRunnable(this, 1)
    val freezeDelay = 30_000L

    /** Connectivity check (TaggedWrapper.isNetworkConnected). */
    var networkMonitor: TaggedWrapper? = null

    var isPageLoading = false
    var isLoadingData = false
    var isChatClosed = false
    var chatWindowOpen = false
    var isOverlayVisible = false
    var isDarkMode = false

    /** The chat bar (close chat) is shown while the page reports an open chat. */
    @JvmField
    var panelHidden = true

    @JvmField
    val visiblePanel = View.VISIBLE

    @JvmField
    val hiddenPanel = View.GONE

    /** When set with a [pendingUrl], ActionRunnable loads that URL 5 s after the page finished. */
    var reloadOnFinish = false
    var pendingUrl: String? = null

    /** A download the page started (WebDownloadListener), kept while the permission is asked. */
    var downloadUrl: String? = null
    val storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
    val permissionRequestCode = 123

    var lastTouchTime = 0L
    var lastTouchX = 0f

    /** The activity that hosts the save dialogs. */
    val hostActivity: BaseWebScannerActivity?
        get() = this

    // Scripts, read when used. Keys written by the splash (remote config "newJScode") and by
    // UserAgentResponseHandler; the others have no writer in the app and read as empty.
    val adjustLayoutJs get() = script("cssCodeContact")
    val adjustChatLayoutJs get() = script("cssCodeChat")
    val loadAllDataJs get() = script("LoginCode")
    val chatClosedJs get() = script("chatClosedJs")
    val sidePanelJs get() = script("sidePanelJs")
    val panelFollowUpJs get() = script("panelFollowUpJs")
    val hidePanelsJs get() = script("hidePanelsJs")
    val resetViewJs get() = script("javascriptCodePF")
    val resetHeaderJs get() = script("javascriptCodeUPF")
    val resetFooterJs get() = script("javascriptCodeNewGroup")
    val pageStyleJs get() = script("jsCode")
    val headerStyleJs get() = script("jsCodeH")
    val layoutStyleJs get() = script("jsCode2")
    val chatStyleJs get() = script("chatHeadMargin")
    val toolbarStyleJs get() = script("jsCodeImageHeaderIconSize")
    val menuStyleJs get() = script("jsCodeDb")
    val footerStyleJs get() = script("jsCodeDp")
    val chatListJs get() = script("jsCodeD")
    val totalChatJs get() = script("totalChatJs")
    val readChatJs get() = script("readChatJs")
    val unreadChatJs get() = script("unreadChatJs")
    val favoriteChatJs get() = script("favoriteChatJs")
    val groupChatJs get() = script("groupChatJs")
    val statusUpdateJs get() = script("statusUpdateJs")
    val broadcastListJs get() = script("broadcastListJs")
    val archiveChatJs get() = script("archiveChatJs")
    val observerJs get() = script("eventListener")
    val clickHandlerJs get() = script("webAppClick")
    val bridgeJs get() = script("javascriptCodeQR")
    val inlineSetupJs get() = script("chatHeadMarginWitPhoto")
    val searchJs get() = script("chatProfile")
    val mediaJs get() = script("checkIfGalleryOpened")
    val statusJs get() = script("checkIfGalleryIsOpened")
    val downloadJs get() = script("downloadJs")
    val downloadButtonJs get() = script("downloadButtonJs")

    private fun script(key: String): String = PreferenceStore.getString(key) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDarkMode = PreferenceStore.getBoolean("mDarkMode", false)
        networkMonitor = TaggedWrapper(this, NETWORK_MONITOR)
        useContactsLayout = PreferenceStore.getInt("IsNewWhatsAppWeb") == 1
        val bar: WebScannerToolbarBinding
        if (useContactsLayout) {
            val binding = ContactsListBinding.inflate(layoutInflater)
            setContentView(binding.root)
            contactsHolder = ContactsHolder(binding)
            bar = binding.toolbar
            webView = binding.overlay.webView
            inputAreaView = binding.overlay.contentFrame
            errorView = binding.overlay.errorView
            drawer = binding.drawer
            binding.overlay.txtReload.setOnClickListener(WebScannerClickListener(this, 0))
            binding.overlay.retryButton.setOnClickListener(WebScannerClickListener(this, 7))
            binding.drawerSettings.setOnClickListener(WebScannerClickListener(this, 9))
            binding.drawerScanner.setOnClickListener(WebScannerClickListener(this, 10))
            binding.drawerShare.setOnClickListener(WebScannerClickListener(this, 11))
            bar.menuButton.visibility = View.VISIBLE
            bar.menuButton.setOnClickListener { drawer?.visibility = View.VISIBLE }
            bar.scannerButton.visibility = View.GONE
            bar.settingsButton.visibility = View.GONE
            bar.shareButton.visibility = View.GONE
        } else {
            val binding = ActivityWebScannerBinding.inflate(layoutInflater)
            setContentView(binding.root)
            mainBinding = binding
            bar = binding.toolbar
            webView = binding.webView
            inputAreaView = binding.touchView
            errorView = binding.errorView
            binding.txtReload.setOnClickListener(WebScannerClickListener(this, 0))
            binding.retryButton.setOnClickListener(WebScannerClickListener(this, 7))
            bar.scannerButton.setOnClickListener(WebScannerClickListener(this, 1))
            bar.settingsButton.setOnClickListener(WebScannerClickListener(this, 4))
            bar.shareButton.setOnClickListener(WebScannerClickListener(this, 5))
        }
        progressHolder = bar
        bar.backButton.setOnClickListener(WebScannerClickListener(this, 6))
        bar.statusImageButton.setOnClickListener(WebScannerClickListener(this, 2))
        bar.statusVideoButton.setOnClickListener(WebScannerClickListener(this, 3))
        bar.modeButton.setOnClickListener(WebScannerClickListener(this, 8))
        bar.closeChatButton.setOnClickListener { ScannerTaskRunnable(this, 8).run() }
        bar.logoutButton.setOnClickListener { confirm(R.string.web_logout_message, LogoutDialogListener(this, 1)) }
        // The server says whether the status download buttons are offered ("0"/"false": hidden).
        bar.statusImageButton.visibility = if (offered("keyshowimgbutton")) View.VISIBLE else View.GONE
        bar.statusVideoButton.visibility = if (offered("keyshowvideobutton")) View.VISIBLE else View.GONE
        showPanel(hiddenPanel)

        setUpWebView()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                confirm(R.string.web_exit_message, LogoutDialogListener(this@BaseWebScannerActivity, 0))
            }
        })

        if (PreferenceStore.getBoolean("showintro", false)) {
            openScanner()
        } else {
            // First visit: how to sign in; closing it stores "showintro" and opens the page.
            val intro = AlertDialog.Builder(this)
                .setTitle(R.string.web_intro_title)
                .setMessage(PreferenceStore.getString("loginInstruction_content").orEmpty()
                    .ifEmpty { getString(R.string.web_intro_message) })
                .setPositiveButton(R.string.web_ok, null)
                .create()
            intro.setOnDismissListener { WebScannerDismissListener(this).onDismiss() }
            intro.show()
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    private fun setUpWebView() {
        val view = webView ?: return
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        userAgent().takeIf { it.isNotEmpty() }?.let { view.settings.userAgentString = it }
        view.webViewClient = RewardedHandler(this)
        view.setDownloadListener(WebDownloadListener(this, 0))
        view.setOnScrollChangeListener(WebScrollListener(this))
        val gestures = WebScannerTouchListener(this)
        val keyboardHint = TouchDispatcher(this, KEYBOARD_HINT)
        view.setOnTouchListener { v, event: MotionEvent ->
            keyboardHint.onTouch(v, event)
            gestures.onTouch(v, event)
        }
        view.addJavascriptInterface(WebScannerJsBridge(this), "Android")
        view.addJavascriptInterface(WebScannerJsInterface(this, this), "NativeInterface")
        view.addJavascriptInterface(MediaDownloader(this).also { it.activity = this }, "Downloader")
    }

    /** The user agent the server supplied (UserAgentResponseHandler), else remote config's. */
    fun userAgent(): String =
        PreferenceStore.getString("userAgent").orEmpty().ifEmpty { PreferenceStore.getString("user_agent").orEmpty() }

    private fun offered(key: String): Boolean {
        val value = PreferenceStore.getString(key).orEmpty()
        return !value.equals("0") && !value.equals("false", ignoreCase = true)
    }

    private fun confirm(message: Int, yes: LogoutDialogListener) {
        if (isFinishing) return
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.web_yes, yes)
            .setNegativeButton(R.string.web_no, DialogDismissListener(1))
            .show()
    }

    /** Loads the web client: the QR code to sign in, or the chats once signed in. */
    fun openScanner() {
        hideErrorView()
        if (networkMonitor?.isNetworkConnected == false) {
            showErrorView()
            return
        }
        if (useContactsLayout) showOverlay()
        webView?.loadUrl(WEB_CLIENT_URL)
        handler.postDelayed(ScannerTaskRunnable(this, 22), SETUP_DELAY)
    }

    fun reloadWebView() {
        hideErrorView()
        webView?.reload()
    }

    /** A load error or a stuck load (message from RewardedHandler / the watchdog). */
    fun handleScriptMessage(message: String) {
        showMessage(message)
        if (networkMonitor?.isNetworkConnected == false) showErrorView() else reloadWebView()
    }

    /** Once the page has loaded: the page scripts (advanced mode), then the cover goes. */
    fun performDelayedSetup() {
        if (isPageLoading) {
            handler.postDelayed(ScannerTaskRunnable(this, 22), 1000L)
            return
        }
        if (PreferenceStore.getBoolean("advMode", true)) ScannerTaskRunnable(this, FULL_INJECTION).run()
        handler.postDelayed(ScannerTaskRunnable(this, 23), 1000L)
    }

    /** The deferred setup, skipped while a page is still loading. */
    fun handleDelayedTask() {
        if (!isPageLoading) performDelayedSetup()
    }

    /** Runs a script in the page (on the UI thread; the bridges call this from their own). */
    fun injectScript(script: String) {
        if (script.isEmpty()) return
        runOnUiThread { webView?.evaluateJavascript(script, null) }
    }

    /** A snackbar on the current layout. */
    fun showMessage(message: String) {
        runOnUiThread(WebScannerRunnable(this, message, 3))
    }

    fun showPanel(visibility: Int) {
        progressHolder?.chatPanel?.visibility = visibility
    }

    fun hideErrorView() {
        errorView?.visibility = View.GONE
    }

    private fun showErrorView() {
        errorView?.visibility = View.VISIBLE
    }

    private fun showOverlay() {
        val overlay = contactsHolder?.delegate?.overlay ?: return
        overlay.rootLayout.visibility = View.VISIBLE
        overlay.container.visibility = View.VISIBLE
        isOverlayVisible = true
    }

    fun closeDrawer() {
        drawer?.visibility = View.GONE
    }

    fun openSettings() {
        startActivity(Intent(this, SettingActivity::class.java))
    }

    fun shareApp() {
        // Leaving for another app on purpose: no app-open ad when the user comes back.
        AppConfig.showAppOpenAd = false
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.web_share_text, getString(R.string.app_name), packageName))
        startActivity(Intent.createChooser(share, getString(R.string.web_share)))
    }

    /** After logout: the state of a fresh page, then the web client again (its QR code). */
    fun resetState() {
        isChatClosed = false
        chatWindowOpen = false
        isLoadingData = false
        panelHidden = true
        showPanel(hiddenPanel)
        openScanner()
    }

    fun onDownloadScriptLoaded() {
        downloadUrl = null
        Toast.makeText(this, "Downloading File", Toast.LENGTH_LONG).show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val url = downloadUrl
        if (requestCode == permissionRequestCode && url != null &&
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            webView?.loadUrl(MediaDownloader.buildBlobScript(url))
            onDownloadScriptLoaded()
        }
    }

    // Preference keys of the signed-in profile (written by the page's profile bridge, cleared on logout).
    fun nameKey(): String = KEY_PROFILE_NAME
    fun phoneKey(): String = KEY_PROFILE_PHONE
    fun photoKey(): String = KEY_PROFILE_PHOTO

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        const val WEB_CLIENT_URL = "https://web.whatsapp.com/"
        const val KEY_PROFILE_NAME = "profile_name"
        const val KEY_PROFILE_PHONE = "profile_phone"
        const val KEY_PROFILE_PHOTO = "profile_photo"

        /** ScannerTaskRunnable kind outside 0..24: the full script injection. */
        private const val FULL_INJECTION = -1
        private const val SETUP_DELAY = 3000L

        /** TaggedWrapper role and TouchDispatcher kind of this screen. */
        private const val NETWORK_MONITOR = 1
        private const val KEYBOARD_HINT = 5
    }
}
