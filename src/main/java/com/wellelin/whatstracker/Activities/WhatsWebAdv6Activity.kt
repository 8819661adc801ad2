/*
 * Hosts a web messaging client inside a WebView and reshapes its page with JavaScript and CSS read
 * from stored preferences. onCreate reads those scripts and the user agent, wires the toolbar
 * buttons, configures the WebView and its clients, then loads the page. Page lifecycle events
 * inject the scripts, and page code calls back into JsBridge, whose callbacks set shared flags
 * (chatButtonShown, upfClassMissing, newGroupClassMissing, chatPending, qrVisible) that decide
 * when the chat stylesheet is applied and when the in-app back button appears. Media permission
 * requests from the page, file chooser callbacks and download URLs are parked in fields until the
 * matching Android result callback uses them. Keyboard blocking, dark mode and intro-tip progress
 * are kept in AppPreferences so they carry across screens and restarts.
 */
package com.wellelin.whatstracker.Activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.ConsoleMessage
import android.webkit.DownloadListener
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.wellelin.whatstracker.R
import com.wellelin.whatstracker.Utils.DownloadBridge
import q4.BaseActivity
import q4.DarkModeRunnable
import q4.ExitCancelListener
import q4.ExitConfirmListener
import q4.HeaderImageCallback
import q4.MenuDialogListener
import q4.PopupMenuListener
import q4.PreferenceWriter
import q4.PrefEditorFactory
import q4.ThemeTipListener
import q4.ToastRunnable
import r6.TutorialTooltip
import s6.TutorialListener
import u3.ActivityBinding
import u4.WebAppMenuDialog
import x4.AppPreferences
import y4.DarkModeScript
import java.util.Locale

/**
 * Single screen that owns the WebView; the nested JsBridge reads and writes this activity's fields
 * directly, so both share one set of state.
 */
class WhatsWebAdv6Activity : BaseActivity() {

    /**
     * Applied to the WebView in loadWhatsWeb and again after the first load in onCreate, so every
     * page request uses the stored user agent.
     */
    var userAgent = ""
    lateinit var binding: ActivityBinding
    /**
     * This field and the script fields below it start empty and are filled once in onCreate from
     * preference keys; none is changed afterwards, and each is run in the page exactly as stored.
     */
    var contactScript = ""
    var chatScript = ""
    var pageScript = ""
    var secondPageScript = ""
    var headerScript = ""
    var dbScript = ""
    var dataScript = ""
    var dpScript = ""
    var headerIconSizeScript = ""
    var chatHeadMarginScript = ""
    var chatProfileScript = ""
    var chatHeadMarginPhotoScript = ""
    var imagePermission = ""
    var videoPermission = ""
    var audioPermission = ""
    var eventListenerScript = ""
    var webAppClickScript = ""
    var upfScript = ""
    var pfScript = ""
    var newGroupScript = ""
    /**
     * True while the chat stylesheet may still be applied for the current view; onClassExistsChat
     * clears it once it applies the style, some web-app clicks set or clear it, and
     * handleBackButton sets it again.
     */
    var chatButtonShown = true
    /**
     * Kept true unless the UPF check reports its class present; onClassExistsChat applies chat
     * styling only while this and newGroupClassMissing are both true.
     */
    var upfClassMissing = true
    var newGroupClassMissing = true
    /**
     * Set when the chat stylesheet is applied; while it is true, onClassExistsPF shows the back
     * button again once the PF class is gone. handleBackButton clears it.
     */
    var chatPending = false
    /**
     * Marks that the QR class was seen, so that its disappearance triggers exactly one page reload
     * in onClassExistsQR.
     */
    var qrVisible = false
    /**
     * Page media request waiting on an Android runtime permission; onRequestPermissionsResult
     * grants or denies it and then always nulls it.
     */
    var pendingPermissionRequest: PermissionRequest? = null
    /**
     * Callback from the page's file input, answered in onActivityResult with the chosen URIs or
     * null.
     */
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * In-memory copy of the keyboard-blocked state; setKeyboardBlocked also writes it to the
     * "hudibabago" preference.
     */
    var keyboardBlocked = false
    /**
     * Lets anonymous WebView client objects pass this activity where an Activity or Context is
     * needed.
     */
    val activity: Activity = this
    /**
     * Held so onBackPressed can dismiss an open menu before doing anything else.
     */
    var menuDialog: WebAppMenuDialog? = null
    /**
     * Held so a second back press replaces any exit dialog still shown instead of stacking another
     * one.
     */
    var exitDialog: AlertDialog? = null
    /**
     * URL from the WebView's download listener, kept until storage permission is known;
     * loadPendingDownload consumes it and clears it.
     */
    var pendingDownloadUrl: String? = null

    @SuppressLint("ClickableViewAccessibility", "SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Captured by the theme button listener and reread from preferences on every click, so its
        // value here never decides anything.
        var mDarkModeEnabled = false

        super.onCreate(savedInstanceState)
        // Preferences must be initialised before any of the getString reads below.
        AppPreferences.get().init(this)
        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // From Android 13 the media read permission is split by type; below that level all three
        // fields hold the same storage permission.
        videoPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_VIDEO
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        imagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        audioPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_AUDIO
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }

        // Loads the user agent and every injected script from preference keys; these values drive
        // all later page customisation.
        userAgent = AppPreferences.getString("CHROME_FULL")
        contactScript = AppPreferences.getString("cssCodeContact")
        chatScript = AppPreferences.getString("cssCodeChat")
        pageScript = AppPreferences.getString("jsCode")
        secondPageScript = AppPreferences.getString("jsCode2")
        headerScript = AppPreferences.getString("jsCodeH")
        dataScript = AppPreferences.getString("jsCodeD")
        dbScript = AppPreferences.getString("jsCodeDb")
        dpScript = AppPreferences.getString("jsCodeDp")
        headerIconSizeScript = AppPreferences.getString("jsCodeImageHeaderIconSize")
        chatHeadMarginScript = AppPreferences.getString("chatHeadMargin")
        chatProfileScript = AppPreferences.getString("chatProfile")
        chatHeadMarginPhotoScript = AppPreferences.getString("chatHeadMarginWitPhoto")
        eventListenerScript = AppPreferences.getString("eventListener")
        webAppClickScript = AppPreferences.getString("webAppClick")
        upfScript = AppPreferences.getString("javascriptCodeUPF")
        pfScript = AppPreferences.getString("javascriptCodePF")
        newGroupScript = AppPreferences.getString("javascriptCodeNewGroup")
        AppPreferences.getString("darkMod")

        // Resize mode lets the WebView shrink above the soft keyboard; onWebAppClick switches
        // between this and pan mode.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Stores false under mDarkMode each time the screen is created; the theme button reads
        // this key to decide which way to toggle.
        AppPreferences.putBoolean("mDarkMode", false)


        try {
            // Titles over 10 characters are cut: "Alexandrina" (11 chars) becomes "Alexandrin's
            // Account". A missing extra makes the !! throw, and the catch shows the fallback
            // title.
            if (intent.getStringExtra("title")!!.length > 10){
                binding.content.titleText.text =intent.getStringExtra("title")!!.substring(0, 10) + "'s Account"
            } else {
                binding.content.titleText.text =intent.getStringExtra("title") + "'s Account"
            }
        } catch (ex: Exception){
            binding.content.titleText.text = "Whats Web"
        }

        // Shows either the offline layout or the WebView depending on whether any network is
        // connected.
        refreshConnectionState()
        // Reload refreshes the view state and recreates the activity only when some network is
        // connected, so a new onCreate loads the page; while offline it just leaves the offline
        // layout visible.
        findViewById<View>(R.id.txtReload).setOnClickListener {
            refreshConnectionState()
            var network_Available: Boolean = false
            val connManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
            val networkInfo = connManager!!.allNetworkInfo
            for (nInfo in networkInfo) {
                if (nInfo.state == NetworkInfo.State.CONNECTED) {
                    network_Available = true
                    break
                }
            }
            if (network_Available) {
                recreate()
            }
        }




        // The ad step runs only when the stored int is exactly 1; a missing key reads as 0.
        if (AppPreferences.prefs?.getInt(
                "qrcodeopenads",0
            ) == 1
        ){
            showQrCodeAd()
        }


        // First run shows the theme tip anchored on the theme button; once showintro is true but
        // showintroswitchmode is not, the switch-mode tip appears instead. After both are true
        // neither tip shows.
        if (AppPreferences.prefs?.getBoolean(
                "showintro",false) != true){
            val title = getString(R.string.theme_title)
            val message = resources.getString(R.string.themeInfoText)
            val anchorView = binding.content.themeButton
            val tutorialListener = ThemeTipListener(this)
            val build = TutorialTooltip(this, anchorView, null)
            build.position = 1
            build.align = 2
            build.style = 1
            val density = resources.displayMetrics.density
            build.setTitle(title)
            if (message != null) {
                build.setContentText(message)
            }
            build.tutorialListener = tutorialListener
            build.show()

        } else if (AppPreferences.prefs?.getBoolean(
                "showintroswitchmode",false) != true) {
            showSwitchModeTip()
        }


        AppPreferences.prefs?.getBoolean("hudibabago", true)
        // A new menu dialog is built on every click and kept in menuDialog so onBackPressed can
        // dismiss it.
        binding.content.menuButton.setOnClickListener {
            menuDialog = WebAppMenuDialog(this@WhatsWebAdv6Activity,
                MenuDialogListener(this)
            )
            menuDialog!!.show()
        }
        binding.content.themeButton.setOnClickListener {

            // Reads the current dark flag and writes its negation, so each click flips the stored
            // value.
            mDarkModeEnabled = AppPreferences.prefs?.getBoolean("mDarkMode", false) ?: false
            PreferenceWriter.write(
                !mDarkModeEnabled,
                PrefEditorFactory.create(AppPreferences.prefs, !mDarkModeEnabled),
                "mDarkMode"
            )
            if (binding.content.webContent.webView != null) {
                // The icon follows the old value: if dark mode was on before this click (now
                // turning off) the dark-variant back icon is set, otherwise the light one.
                if(mDarkModeEnabled){
                    binding.content.webContent.backButton.setImageResource(R.mipmap.back_dark)
                }else{
                    binding.content.webContent.backButton.setImageResource(R.mipmap.back_light)
                }
                // The script defines helpers that add or remove the 'dark' entry in the body's
                // class list; the evaluation result goes to DarkModeScript, which is given the
                // WebView.
                binding.content.webContent.webView.evaluateJavascript(
                    "function toggleDarkMode() {\n    if(!isDarkModeEnabled()) {\n    \tenableDarkMode()\n    } else {\n    \tdisableDarkMode()\n    }\n}\nfunction isDarkModeEnabled() {\n\tvar classes = document.body.getAttribute('class').split(' ');\n    return classes.indexOf('dark') > -1;\n}\nfunction enableDarkMode() {\n\tdocument.body.setAttribute(\n\t\t'class', \n\t\tdocument.body.getAttribute('class')\n\t\t\t.split(' ')\n\t\t\t.concat('dark')\n\t\t\t.join(' ')\n\t)\n}\nfunction disableDarkMode() {\n\tdocument.body.setAttribute(\n\t\t'class', \n\t\tdocument.body.getAttribute('class')\n\t\t\t.split(' ')\n\t\t\t.filter(function(c) {\n            \treturn c !== \"dark\"\n        \t})\n\t\t\t.join(' ')\n\t)\n}",
                    DarkModeScript(binding.content.webContent.webView)
                )
            }
        }

        // Flips the blocked state; setKeyboardBlocked updates focus handling and persists the new
        // value.
        binding.content.keyboardButton.setOnClickListener {
            setKeyboardBlocked(
                !keyboardBlocked
            )
            AppPreferences.prefs?.getBoolean("hudibabago", true)

        }

        binding.content.moreButton.setOnClickListener(View.OnClickListener {
            val popup = PopupMenu(this@WhatsWebAdv6Activity, binding.content.moreButton)
            //inflating menu from xml resource
            popup.menuInflater.inflate(R.menu.menu_whatsweb, popup.menu)
            //adding click listener
            popup.setOnMenuItemClickListener(PopupMenuListener(this@WhatsWebAdv6Activity))
            //displaying the popup
            popup.show()
        })

        // Routed through onBackPressed, so an open menu or chat view is closed first and the exit
        // dialog only comes after.
        binding.content.exitButton.setOnClickListener { view ->
            onBackPressed()
        }

        // The URL is parked first. If image permission is held it is handed to the page at once;
        // if both image and video permissions are missing the media set is requested and
        // onRequestPermissionsResult continues; in the remaining case nothing is requested and the
        // URL stays parked.
        binding.content.webContent.webView.setDownloadListener(DownloadListener { url, _, _, _, _ ->
                    pendingDownloadUrl = url
                    if (ContextCompat.checkSelfPermission(activity, imagePermission) == PackageManager.PERMISSION_GRANTED) {
                        loadPendingDownload()
                    } else if (ContextCompat.checkSelfPermission(this, imagePermission) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, videoPermission) != PackageManager.PERMISSION_GRANTED
                    ) {
                        requestPermissions(
                            arrayOf(imagePermission, videoPermission, audioPermission),
                            PERMISSIONS_MEDIA
                        )
                    }
                })
        // Exposes DownloadBridge to page scripts as the "Downloader" object.
        binding.content.webContent.webView.addJavascriptInterface(
            DownloadBridge(applicationContext),
            "Downloader"
        )
        // JavaScript and DOM storage are needed by the web client; file URLs cannot reach other
        // file or remote origins.
        binding.content.webContent.webView.settings.javaScriptEnabled = true
        binding.content.webContent.webView.settings.allowContentAccess = true
        binding.content.webContent.webView.settings.allowFileAccess = true
        binding.content.webContent.webView.settings.allowFileAccessFromFileURLs = false
        binding.content.webContent.webView.settings.allowUniversalAccessFromFileURLs = false
        binding.content.webContent.webView.settings.mediaPlaybackRequiresUserGesture = false
        binding.content.webContent.webView.settings.domStorageEnabled = true
        binding.content.webContent.webView.settings.databaseEnabled = true
        binding.content.webContent.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        binding.content.webContent.webView.settings.loadWithOverviewMode = true
        binding.content.webContent.webView.settings.useWideViewPort = true
        binding.content.webContent.webView.settings.setSupportZoom(true)
        binding.content.webContent.webView.settings.builtInZoomControls = true
        binding.content.webContent.webView.settings.displayZoomControls = false
        binding.content.webContent.webView.settings.saveFormData = true
        binding.content.webContent.webView.settings.loadsImagesAutomatically = true
        binding.content.webContent.webView.settings.blockNetworkImage = false
        binding.content.webContent.webView.settings.blockNetworkLoads = false
        binding.content.webContent.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.content.webContent.webView.settings.setNeedInitialFocus(false)
        binding.content.webContent.webView.settings.setGeolocationEnabled(true)
        binding.content.webContent.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        binding.content.webContent.webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        binding.content.webContent.webView.isScrollbarFadingEnabled = false
        // Replaced by the custom client below, so only that one is in effect.
        binding.content.webContent.webView.webViewClient = WebViewClient()
        binding.content.webContent.webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                return super.onConsoleMessage(consoleMessage)
            }

            // Shows a toast and returns true without delivering resultMsg, so no new window is
            // attached.
            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                Toast.makeText(applicationContext, "OnCreateWindow", Toast.LENGTH_LONG).show()
                return true
            }

            // Only the first requested resource decides the path. Video capture needs both camera
            // and microphone: if both are missing they are asked for together, if one is missing
            // only that one is asked for, and the request is parked until the result arrives; with
            // both held, every resource the page asked for is granted at once.
            override fun onPermissionRequest(request: PermissionRequest) {
                if (request.resources[0].equals("android.webkit.resource.VIDEO_CAPTURE")) {
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.CAMERA
                        ) == -1 && ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.RECORD_AUDIO
                        ) == -1
                    ) {
                        ActivityCompat.requestPermissions(
                            activity,
                            CAMERA_MIC_PERMISSIONS,
                            PERMISSIONS_CAMERA_MIC
                        )
                        pendingPermissionRequest = request
                    } else if (ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.CAMERA
                        ) == -1
                    ) {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.CAMERA),
                            PERMISSIONS_CAMERA
                        )
                        pendingPermissionRequest = request
                    } else if (ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.RECORD_AUDIO
                        ) == -1
                    ) {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.RECORD_AUDIO),
                            PERMISSIONS_MIC
                        )
                        pendingPermissionRequest = request
                    } else {
                        request.grant(request.resources)
                    }
                } else if (request.resources[0].equals("android.webkit.resource.AUDIO_CAPTURE")) {
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.RECORD_AUDIO
                        ) == 0
                    ) {
                        request.grant(request.resources)
                    } else {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.RECORD_AUDIO),
                            PERMISSIONS_MIC
                        )
                        pendingPermissionRequest = request
                    }
                } else {
                    // Any other resource is granted straight away; a RuntimeException from grant
                    // is swallowed.
                    try {
                        request.grant(request.resources)
                    } catch (ignored: RuntimeException) {
                    }
                }
            }

            // Keeps the page's callback and launches the chooser intent the page described;
            // resumable is cleared here and set back to true in onResume.
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                fileChooserCallback = filePathCallback
                val intent = fileChooserParams.createIntent()
                startActivityForResult(intent, WEB_UPLOAD_CODE)
                AppPreferences.resumable = false
                return true
            }
        }
        // Injects the layout CSS at page start, first visible commit and finish; each call appends
        // another style element, because the snippet does not look for an earlier one.
        binding.content.webContent.webView.webViewClient = object : WebViewClient() {
            override fun onPageCommitVisible(view: WebView, url: String) {
                super.onPageCommitVisible(view, url)
                injectCustomCss(view)
            }

            // On every finished load the page is scrolled to the top and restyled. With advMode
            // (default true) the contact script runs at once, seven more scripts run in a fixed
            // order 100 ms later, and the chat margin, profile, event listener and click scripts
            // are queued right after the contact script.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                view.scrollTo(0, 0)
                injectCustomCss(view)
                if (AppPreferences.prefs?.getBoolean("advMode", true) == true) {
                    Handler().postDelayed({
                    }, 3000L)

                    // Scripts wrapped in a javascript: URL run as an immediately invoked function
                    // and return nothing to the app.
                    binding.content.webContent.webView.loadUrl("javascript:(function() {$contactScript})()")
                    binding.content.webContent.webView.postDelayed(
                        {
                            binding.content.webContent.webView.evaluateJavascript(
                                pageScript,
                                null
                            )
                            binding.content.webContent.webView.evaluateJavascript(
                                secondPageScript,
                                null
                            )

                            binding.content.webContent.webView.evaluateJavascript(
                                headerScript,
                                null
                            )

                            binding.content.webContent.webView.evaluateJavascript(
                                headerIconSizeScript,
                                null
                            )
                            binding.content.webContent.webView.evaluateJavascript(
                                dbScript,
                                null
                            )
                            binding.content.webContent.webView.evaluateJavascript(
                                dpScript,
                                null
                            )
                            binding.content.webContent.webView.evaluateJavascript(
                                dataScript,
                                null
                            )
                        }, 100
                    )

                    binding.content.webContent.webView.loadUrl("javascript:(function() {$chatHeadMarginScript})()")
                    binding.content.webContent.webView.loadUrl("javascript:(function() {$chatProfileScript})()")
                    binding.content.webContent.webView.loadUrl("javascript:(function() {$chatHeadMarginPhotoScript})()")

                    binding.content.webContent.webView.loadUrl("javascript:(function() {$eventListenerScript})()")
                    binding.content.webContent.webView.loadUrl("javascript:(function() {$webAppClickScript})()")
                }
                // Fifteen seconds after each finished load, reads the src of the first img inside
                // a header element; evaluateJavascript passes the JSON-encoded result (the quoted
                // URL, or null) to the shared HeaderImageCallback.
                Handler().postDelayed({
                    val javaScriptCode =
                        "(function() { var imgElement = document.querySelector('header img');if (imgElement && imgElement.src) {    return imgElement.src;} else {    return null;}})()"
                    binding.content.webContent.webView.evaluateJavascript(
                        javaScriptCode,
                        HeaderImageCallback.getInstance()
                    )
                }, 15000L)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                injectCustomCss(view)
            }


            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // The formatted text is built and discarded, so load errors change nothing on
                // screen.
                String.format(
                    "Error: %s - %s",
                    error.errorCode,
                    error.description
                )
            }

            override fun onUnhandledKeyEvent(view: WebView, event: KeyEvent) {}
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest
            ): WebResourceResponse? {
                request.url.toString()
                return super.shouldInterceptRequest(view, request)
            }

            // Exact match on the homepage URL shows a toast and reloads the web client instead;
            // links on the web client's own host use default handling so the WebView loads them;
            // every other link opens in an external app. Any exception, including no app for the
            // intent or a null host, shows a toast, and the link is consumed.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                try {
                    val url: Uri? = request.url
                    if (url != null) {
                        if (url.toString().equals("https://www.whatsapp.com/")) {
                            runOnUiThread(
                                ToastRunnable(
                                    activity,
                                    "WA Web has to be reloaded to keep the app running",
                                    1
                                )
                            )
                            loadWhatsWeb()
                            return true
                        } else if (url.host!!.equals("web.whatsapp.com")) {
                            return super.shouldOverrideUrlLoading(view, request)
                        }
                        val intent = Intent(Intent.ACTION_VIEW, url)
                        startActivity(intent)
                        return true
                    }
                } catch (exception: Exception) {
                    runOnUiThread { Toast.makeText(this@WhatsWebAdv6Activity, "No Activity found to handle Intent", Toast.LENGTH_SHORT).show() }
                }
                return true
            }
        }

        // Only a fresh start loads the page; after recreation onRestoreInstanceState restores the
        // WebView's history instead.
        if (savedInstanceState == null) {
            loadWhatsWeb()
        }

        binding.content.webContent.webView.settings.userAgentString = userAgent
        // Picks the back icon and, when dark mode is stored as on, runs DarkModeRunnable one
        // second later.
        if (AppPreferences.prefs?.getBoolean("mDarkMode", false) == true){
            binding.content.webContent.backButton.setImageResource(R.mipmap.back_light)
            Handler().postDelayed(DarkModeRunnable(this), 1000)
        } else {
            binding.content.webContent.backButton.setImageResource(R.mipmap.back_dark)
        }
        // Registers JsBridge as window.Android, the object whose methods the injected scripts
        // call.
        binding.content.webContent.webView.addJavascriptInterface(JsBridge(), "Android")

        // The in-app back button leaves the current chat view instead of closing the screen.
        binding.content.webContent.backButton.setOnClickListener {
            handleBackButton(it)
        }
    }

    /**
     * Methods here are called from page JavaScript on a WebView background thread, so view changes
     * are posted with runOnUiThread while the plain flags are written directly from that thread.
     */
    inner class JsBridge {

        /**
         * Allows only one delayed PF re-check at a time; cleared when one is scheduled and set
         * again when it runs or when the PF class is reported gone during a pending chat.
         */
        var pfCheckAllowed = true

        @JavascriptInterface
        fun onClassExistsChat(classExists: Boolean) {
            if (classExists) {
                runOnUiThread {
                        if (chatButtonShown && upfClassMissing && newGroupClassMissing) {
                        binding.content.webContent.webView.loadUrl("javascript:(function() {$chatScript})()")
                        binding.content.webContent.backButton.visibility = View.VISIBLE
                        chatButtonShown = false
                        chatPending = true
                    }
                }
            }
        }

        @JavascriptInterface
        fun onClassExistsNewGroup(classExists: Boolean) {
            if (classExists) {
                newGroupClassMissing = false
            } else {
                newGroupClassMissing = true
            }
        }

        @JavascriptInterface
        fun onClassExistsPF(classExists: Boolean) {

            if (classExists) {
                runOnUiThread {
                binding.content.webContent.backButton.visibility = View.GONE
                if (pfCheckAllowed) {
                    pfCheckAllowed = false
                    Handler().postDelayed(
                        {
                            pfCheckAllowed = true
                            binding.content.webContent.webView.evaluateJavascript(
                                pfScript,
                                null
                            )
                        },
                        800
                    )
                }
                }
            } else if ((chatPending == true)) {
                runOnUiThread { binding.content.webContent.backButton.visibility = View.VISIBLE }
                pfCheckAllowed = true
            }
        }

        @JavascriptInterface
        fun onClassExistsQR(classExists: Boolean) {

            if (classExists) {
                runOnUiThread {
                    qrVisible = true
                    binding.content.webContent.backButton.visibility = View.GONE
                }
            } else {
                runOnUiThread {
                    if ((qrVisible == true)) {
                        loadWhatsWeb()
                        qrVisible = false
                        try {
                            runOnUiThread(
                                ToastRunnable(
                                    this@WhatsWebAdv6Activity,
                                    "Please wait until we load all data...",
                                    0
                                )
                            )
                        } catch (unused: Exception) {
                        }
                    }
                }
            }
        }

        @JavascriptInterface
        fun onClassExistsUPF(classExists: Boolean) {
            if (classExists) {
                upfClassMissing = false
                return
            } else {
                upfClassMissing = true
            }
        }

        @JavascriptInterface
        fun onWebAppClick(className: String?) {
            runOnUiThread {
                when (className) {
                    "back" -> {
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                        chatButtonShown = true
                        newGroupClassMissing = true
                    }
                    "status-v3" -> chatButtonShown = false
                    "pencil" -> {
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                        chatButtonShown = false
                    }
                    "x-viewer" -> chatButtonShown = true
                    "x" -> binding.content.webContent.backButton.visibility = View.VISIBLE
                }
            }
        }

        @JavascriptInterface
        fun onWebAppClickEvent(className: String?) {
            Log.d("Class Name:", className.toString())
            runOnUiThread {
                binding.content.webContent.webView.evaluateJavascript(
                    """(function() { var elementExists = document.querySelector('._2au8k'); if (elementExists) {     Android.onClassExistsChat(true); } else {     Android.onClassExistsChat(false); } })();""",
                    null
                )
            }
            Handler(
            ).postDelayed(
                {
                    runOnUiThread(
                        object : Runnable {
                            override fun run() {
                                binding.content.webContent.webView.evaluateJavascript(
                                    pfScript,
                                    null
                                )
                                binding.content.webContent.webView.evaluateJavascript(
                                    upfScript,
                                    null
                                )
                                binding.content.webContent.webView.evaluateJavascript(
                                    newGroupScript,
                                    null
                                )
                            }
                        }
                    )
                }, 600L
            )
        }
    }

    /**
     * Tablets, per the isTablet resource, keep the original layout. Otherwise a style element is
     * appended that sets the fourth child of .two to a 100vmin flex basis and lets .two overflow;
     * errors in the page are swallowed by the script's try/catch.
     */
    fun injectCustomCss(webview: WebView) {
        if (resources.getBoolean(R.bool.isTablet)) return

        webview.loadUrl(
            "javascript:(function()" +
                    "{ " +
                    " try { " +
                    "\tvar css = '.two > div:nth-child(4){flex: 1 0 100vmin;}.two{overflow:visible}', " +
                    "   \thead = document.head || document.getElementsByTagName('head')[0], " +
                    "   \tstyle = document.createElement('style');" +
                    "\thead.appendChild(style);" +
                    "\tstyle.type = 'text/css';" +
                    "\tif (style.styleSheet){ " +
                    " \t\tstyle.styleSheet.cssText = css;" +
                    "\t} else { " +
                    " \t\tstyle.appendChild(document.createTextNode(css));" +
                    "\t}" +
                    "} catch(err) { }" +
                    "})()"
        )
    }

    /**
     * A null view does nothing; otherwise the keyboard attached to that view's window is hidden.
     */
    fun closeKeyboard(view: View?) {
        if (view != null) {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                view.windowToken, 0
            )
        }
    }

    /**
     * Blocking changes the input container's focus setting only when it currently holds the first
     * raw value, replacing it with the second; unblocking always restores the first value, moves
     * focus to the root view and hides the keyboard for whatever is focused. The new state is
     * persisted under "hudibabago" either way.
     */
    fun setKeyboardBlocked(blocked: Boolean) {
        keyboardBlocked = blocked

        val inputMethodManager =
            activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (blocked && binding.content.webContent.inputContainer.descendantFocusability == 393216) {
            binding.content.webContent.inputContainer.descendantFocusability = 262144
            try {
                runOnUiThread(ToastRunnable(this, "Unblocking keyboard...", 0))
            } catch (e: Exception) {
            }
        } else if (!blocked) {
            binding.content.webContent.inputContainer.descendantFocusability = 393216
            binding.content.webContent.webView.rootView.requestFocus()
            try {
                runOnUiThread(
                    ToastRunnable(
                        this,
                        "Blocking keyboard...",
                        0
                    )
                )
                inputMethodManager.hideSoftInputFromWindow(
                    activity.currentFocus?.windowToken,
                    0
                )
            } catch (e: Exception) {
            }
        }
        // onResume reads this key (default true) to reapply the state each time the screen
        // returns.
        PreferenceWriter.write(
            blocked,
            PrefEditorFactory.create(AppPreferences.prefs, blocked),
            "hudibabago"
        )
    }

    /**
     * Focus is captured before the event is dispatched; if something had focus, every finger
     * release or drag hides the soft keyboard for that view.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val v = currentFocus
        val ret = super.dispatchTouchEvent(event)
        if (v != null) {
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
        return ret
    }

    /**
     * Resumes WebView timers and media, sets resumable back after a file chooser, and reapplies
     * the stored keyboard state (true when the key is missing, false when preferences are
     * unavailable).
     */
    public override fun onResume() {
        super.onResume()
        binding.content.webContent.webView.onResume()
        AppPreferences.resumable = true
        setKeyboardBlocked(
            AppPreferences.prefs?.getBoolean("hudibabago", true) ?: false
        )
    }

    public override fun onPause() {
        super.onPause()
        // Pauses the WebView together with the activity.
        binding.content.webContent.webView.onPause()
    }

    override fun onSaveInstanceState(saveState: Bundle) {
        super.onSaveInstanceState(saveState)
        // Saves the WebView's history into the same bundle that onRestoreInstanceState reads and
        // that suppresses the fresh load in onCreate.
        binding.content.webContent.webView.saveState(saveState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        binding.content.webContent.webView.restoreState(savedInstanceState)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, result: Int, data: Intent?) {
        super.onActivityResult(requestCode, result, data)
        if (requestCode == WEB_UPLOAD_CODE) {
            var clipData: ClipData?
            try {
                clipData = data!!.clipData
                var i = 0
                val totalItems = clipData!!.itemCount
                val allUris = ArrayList<Uri>()
                while (i < totalItems) {
                    val batchSize = 10
                    val endIndex = minOf(i + batchSize, totalItems)
                    val uris = Array<Uri?>(endIndex - i) { null }
                    for (ii in i until endIndex) {
                        val item = clipData.getItemAt(ii)
                        val fileURI = item.uri
                        val filePath = fileURI.path
                        uris[ii - i] = fileURI
                    }
                    allUris.addAll(uris as Array<Uri>)
                    i += batchSize
                }
                fileChooserCallback?.onReceiveValue(allUris.toTypedArray())
            } catch (exception1: Exception) {
                try {
                    if (result != RESULT_CANCELED && data!!.data != null) {
                        val uris = arrayOf(data.data!!)
                        fileChooserCallback?.onReceiveValue(uris)
                    } else {
                        fileChooserCallback?.onReceiveValue(null)
                    }
                } catch (exception: Exception) {
                }
            }
        }
    }

    /**
     * Each request code resolves what was parked for it; pendingPermissionRequest is cleared at
     * the end whatever the code.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSIONS_MEDIA -> {
                // The media set counts as granted only when its first two results are granted;
                // then the parked download URL is passed to the page.
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this@WhatsWebAdv6Activity, "Denail", Toast.LENGTH_SHORT).show()
                } else {
                    loadPendingDownload()
                }
            }
            // Needs exactly two permissions, both granted, to grant the page's parked request;
            // otherwise a toast is shown and the page request is denied.
            PERMISSIONS_CAMERA_MIC -> if (permissions.size == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                try {
                    pendingPermissionRequest!!.grant(pendingPermissionRequest!!.resources)
                } catch (e: RuntimeException) {
                    Log.e("WAWEB", "Granting permissions failed", e)
                }
            } else {
                try {
                    runOnUiThread(
                        ToastRunnable(
                            this,
                            "Permission not granted, can't use video.",
                            0
                        )
                    )
                    pendingPermissionRequest!!.deny()
                } catch (unused: Exception) {
                }
            }
            // Camera-only and microphone-only requests share this path; the toast names the device
            // from the request code.
            PERMISSIONS_CAMERA, PERMISSIONS_MIC -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    pendingPermissionRequest!!.grant(pendingPermissionRequest!!.resources)
                } catch (e: RuntimeException) {
                    Log.e("WAWEB", "Granting permissions failed", e)
                }
            } else {
                try {
                    showToast(
                        "Permission not granted, can't use " + if (requestCode == PERMISSIONS_CAMERA) "camera" else "microphone"
                    )
                    pendingPermissionRequest!!.deny()
                } catch (unused2: Exception) {
                }
            }
            // On success the parked URL is processed; on denial it is dropped so a later download
            // starts clean.
            PERMISSIONS_DOWNLOAD -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadPendingDownload()
                } else {
                    runOnUiThread(ToastRunnable(this, "Permission not granted, can't download", 1))
                    pendingDownloadUrl = null
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
        pendingPermissionRequest = null
    }

    /**
     * Counts as connected when any network reports the CONNECTED state, then swaps the WebView and
     * the offline layout.
     */
    fun refreshConnectionState() {

        val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var isConnected = false
        val connManager = cm
        val networkInfo = connManager.allNetworkInfo
        for (nInfo in networkInfo) {
            if (nInfo.state === NetworkInfo.State.CONNECTED) {
                isConnected = true
                break
            }
        }
        if (isConnected) {
            binding.content.webContent.offlineLayout.visibility = View.GONE
            binding.content.webContent.webView.visibility = View.VISIBLE
        } else {
            binding.content.webContent.offlineLayout.visibility = View.VISIBLE
            binding.content.webContent.webView.visibility = View.GONE
        }
    }

    /**
     * Leaves the open chat: hides the back button, resets the flags so the next chat can be
     * styled, sends an Escape key down to the page, reruns the contact script, and hides the
     * keyboard 800 ms later once the page has reacted.
     */
    fun handleBackButton(v: View) {
        binding.content.webContent.backButton.visibility = View.GONE
        chatButtonShown = true
        chatPending = false
        newGroupClassMissing = true
        binding.content.webContent.webView.dispatchKeyEvent(
            KeyEvent(
                KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_ESCAPE
            )
        )
        binding.content.webContent.webView.loadUrl("javascript:(function() {$contactScript})()")
        Handler().postDelayed(
            object : Runnable {
                override fun run() {
                    closeKeyboard(v)
                }
            }, 800L
        )
    }

    /**
     * Setting the user agent before every load keeps reloads triggered from the bridge or link
     * handling on the same agent.
     */
    fun loadWhatsWeb() {
        binding.content.webContent.webView.settings.userAgentString = userAgent
        binding.content.webContent.webView.loadUrl(
            WHATSAPP_WEB_URL
        )
    }

    fun showToast(message: String) {
        runOnUiThread(ToastRunnable(this@WhatsWebAdv6Activity, message, 0))
    }

    /**
     * Anchored on the menu button; closing it marks both intro tips as shown so onCreate shows
     * neither again.
     */
    fun showSwitchModeTip() {
        val title = getString(R.string.switch_mode_title)
        val message = resources.getString(R.string.switchmodeInfoText)
        val anchorView = binding.content.menuButton
        val tutorialListener = object :
            TutorialListener {
            override fun onTutorialClosed(view: View?) {
                PreferenceWriter.write(
                    true,
                    PrefEditorFactory.create(AppPreferences.prefs, true),
                    "showintro"
                )
                PreferenceWriter.write(
                    true,
                    PrefEditorFactory.create(AppPreferences.prefs, true),
                    "showintroswitchmode"
                )
            }
        }

        val build = TutorialTooltip(this, anchorView, null)
        build.position = 1
        build.align = 2
        build.style = 1
        val density = resources.displayMetrics.density
        build.setTitle(title)
        if (message != null) {
            build.setContentText(message)
        }
        build.tutorialListener = tutorialListener
        build.show()
    }

    /**
     * Hands the URL to the page as a script from DownloadBridge, then clears it, so each parked
     * URL is processed at most once; with none parked only the clear happens.
     */
    fun loadPendingDownload() {
        val url = pendingDownloadUrl
        if (url != null) {
            binding.content.webContent.webView.loadUrl(DownloadBridge.buildBlobScript(url))
        }
        pendingDownloadUrl = null
    }

    /**
     * Order of handling: an open menu is dismissed first; otherwise a visible in-app back button
     * means leaving the chat view; only then is an exit confirmation shown, replacing any earlier
     * dialog and skipped while finishing. The activity is not finished here.
     */
    override fun onBackPressed() {
        if (menuDialog != null && menuDialog!!.isShowing) {
            menuDialog!!.dismiss()
        } else {
            if (binding.content.webContent.backButton.visibility == View.VISIBLE) {
                handleBackButton(binding.content.webContent.backButton)
                return
            }
            if (exitDialog != null) {
                exitDialog!!.dismiss()
            }
            if (!isFinishing) {
                val builder = AlertDialog.Builder(this@WhatsWebAdv6Activity)
                builder.setTitle(resources.getString(R.string.app_name))
                builder.setMessage(resources.getString(R.string.are_you_sure_you_want_to_exit))
                builder.setPositiveButton(
                    resources.getString(R.string.yes),
                    ExitConfirmListener(this)
                )
                builder.setNegativeButton(
                    resources.getString(R.string.no),
                    ExitCancelListener(this)
                )
                exitDialog = builder.create()
                exitDialog!!.show()
            }
        }
    }

    /**
     * Request codes are distinct so onRequestPermissionsResult and onActivityResult can route each
     * result to the state parked for it.
     */
    companion object {
        private const val PERMISSIONS_MEDIA = 123
        private const val WEB_UPLOAD_CODE = 200
        private const val PERMISSIONS_CAMERA = 201
        private const val PERMISSIONS_MIC = 202
        private const val PERMISSIONS_CAMERA_MIC = 203
        private const val PERMISSIONS_DOWNLOAD = 204

        val CAMERA_MIC_PERMISSIONS: Array<String> = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )
        /**
         * Built once when the class loads, using the default locale's language code at that
         * moment; a later language change is not reflected until the process restarts.
         */
        val WHATSAPP_WEB_URL = "https://web.whatsapp.com/\uD83C\uDF10/" + Locale.getDefault().language
    }
}
