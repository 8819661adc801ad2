/*
 * Hosts the web messaging client in a WebView and adapts it for phones by injecting CSS and
 * scripts that onCreate reads from AppPreferences. onCreate wires up the toolbar buttons,
 * permission handling, the file chooser and URL routing, then loads HOME_URL. After each page
 * load, onPageFinished injects the stored scripts, and those scripts report page state back
 * through the JsBridge exposed to the page as "Android". The bridge and the close-chat button
 * share the flags isHomeScreen, chatLoaded, upfAbsent, newGroupAbsent and qrVisible, which decide
 * when chat styling and the close-chat button apply. Permission and file-chooser requests keep
 * their callback or URL in a field until onRequestPermissionsResult or onActivityResult answers it
 * by request code.
 */
package com.wellelin.whatstracker.Activities

import a5.ContentBinding2
import q4.BaseActivity
import q4.PrefEditorFactory
import q4.PreferenceWriter
import q4.ToastRunnable
import q4.MenuActionListener
import q4.ThemeTutorialListener
import q4.DarkModeInitRunnable
import q4.ExitYesListener
import q4.ExitNoListener
import q4.MenuItemListener
import q4.HeaderImageCallback
import u3.ActivityBinding
import u4.WebAppMenuDialog
import x4.AppPreferences
import y4.DarkModeScript
import r6.TutorialTooltip
import s6.TutorialListener
import com.wellelin.whatstracker.R
import com.wellelin.whatstracker.Utils.DownloadBridge

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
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
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout

import java.util.Locale

class WhatsWebAdv5Activity : BaseActivity() {
    /**
     * The activity itself, passed wherever an Activity or Context is needed inside anonymous
     * objects, whose own `this` is a different object.
     */
    val host: Activity = this
    lateinit var binding: ActivityBinding
    /**
     * Set in onCreate by SDK level: on API 33 and up the three fields hold the separate READ_MEDIA
     * permissions, and below it all three hold WRITE_EXTERNAL_STORAGE, so a request built from
     * them lists that one permission three times.
     */
    var videoPermission: String = ""
    var imagePermission: String = ""
    var audioPermission: String = ""
    /**
     * Set by onShowFileChooser and answered in onActivityResult for request code 200; the page's
     * chooser waits until onReceiveValue is called on it.
     */
    var fileUploadCallback: ValueCallback<Array<Uri>>? = null
    /**
     * The WebView media request kept while the runtime dialog for code 201, 202 or 203 is open;
     * onRequestPermissionsResult grants or denies it and then sets this back to null.
     */
    var pendingPermissionRequest: PermissionRequest? = null
    /**
     * A download URL waiting for media or storage permission; loadPendingDownload consumes it.
     */
    var pendingDownloadUrl: String? = null

    /**
     * onClassExistsChat applies the chat CSS only while isHomeScreen, upfAbsent and newGroupAbsent
     * are all true; resetChatView and the "back" click restore the home values.
     */
    var isHomeScreen = true
    var upfAbsent = true
    var newGroupAbsent = true
    var chatLoaded = false

    /**
     * True from the moment the bridge reports the QR element until it reports it gone; only that
     * true-to-false change reloads the home page, and it does so once.
     */
    var qrVisible = false

    /**
     * Holds the last value passed to setKeyboardBlocked, which is also the value saved under the
     * "hudibabago" key; the keyboard button passes its negation.
     */
    var keyboardEnabled = false
    var menuDialog: WebAppMenuDialog? = null
    var exitDialog: AlertDialog? = null

    /**
     * Every script and CSS string stays empty until onCreate reads it from AppPreferences. Each is
     * injected as-is, either wrapped in a javascript: URL or passed to evaluateJavascript.
     */
    var userAgent: String = ""
    var contactCss: String = ""
    var chatCss: String = ""
    var pageScript: String = ""
    var pageScript2: String = ""
    var headerScript: String = ""
    var downloadScript: String = ""
    var downloadButtonScript: String = ""
    var downloadPopupScript: String = ""
    var imageHeaderIconScript: String = ""

    var chatHeadMarginScript: String = ""
    var chatProfileScript: String = ""
    var chatHeadMarginPhotoScript: String = ""
    var eventListenerScript: String = ""
    var webAppClickScript: String = ""

    var upfScript: String = ""
    var pfScript: String = ""
    var newGroupScript: String = ""

    /**
     * Each of these getters casts a binding field on every access. None of them can be read before
     * onCreate assigns the lateinit binding; doing so throws UninitializedPropertyAccessException.
     */
    private val contentBinding: ContentBinding2
        get() = binding.content as ContentBinding2

    private val webView: WebView
        get() = contentBinding.webLayout.webView as WebView

    private val closeChatButton: ImageButton
        get() = contentBinding.webLayout.closeChatButton as ImageButton

    companion object {
        /**
         * Requested together under code 203 when a page asks for video and both permissions are
         * denied; the result branch expects exactly these two entries, both granted.
         */
        val REQUESTED_MEDIA_PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )
        /**
         * Built once, when the companion object is initialized, from the default locale's language
         * code at that moment; a later change of locale does not alter it.
         */
        val HOME_URL = "https://web.whatsapp.com/\uD83C\uDF10/" + Locale.getDefault().language
    }

    /**
     * Shows the offline layout instead of the WebView when no network reported by allNetworkInfo
     * is CONNECTED. One connected network of any type is enough to show the WebView, and an empty
     * array counts as offline.
     */
    fun refreshConnectionState() {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfos = cm.allNetworkInfo
        var connected = false
        for (info in networkInfos) {
            if (info.state == NetworkInfo.State.CONNECTED) {
                connected = true
                break
            }
        }
        if (!connected) {
            (contentBinding.webLayout.offlineLayout as LinearLayout).visibility = View.VISIBLE
            webView.visibility = View.GONE
        } else {
            (contentBinding.webLayout.offlineLayout as LinearLayout).visibility = View.GONE
            webView.visibility = View.VISIBLE
        }
    }

    /**
     * The user agent is set before loadUrl so the home request already carries the stored string.
     */
    fun loadHomePage() {
        webView.settings.userAgentString = userAgent
        webView.loadUrl(HOME_URL)
    }

    /**
     * Takes the UI from an open chat back to the list. The flags return to their home values so
     * that the next chat detection can apply the chat CSS again.
     */
    fun resetChatView(view: View) {
        closeChatButton.visibility = View.GONE
        isHomeScreen = true
        chatLoaded = false
        newGroupAbsent = true
        // Only an ACTION_DOWN escape key is sent to the page, and then the contact-list CSS is
        // applied again.
        webView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ESCAPE))
        webView.loadUrl("javascript:(function() {$contactCss})()")
        // The keyboard is hidden after 800 ms on the main-thread handler, using the window token
        // of the view that was clicked.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                closeKeyboard(view)
            }
        }, 800)
    }

    /**
     * On tablets, where R.bool.isTablet is true, nothing is injected. Otherwise a style element
     * with fixed CSS is appended to the document head, and the script's try/catch keeps a missing
     * head from raising an error in the page. This runs from onPageStarted, onPageCommitVisible
     * and onPageFinished, and each call appends another element instead of replacing the previous
     * one.
     */
    fun applyPhoneStyles(view: WebView) {
        if (resources.getBoolean(R.bool.isTablet)) return
        view.loadUrl("javascript:(function(){" +
                "  try { " +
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
                "})()")
    }

    /**
     * Passing true lets the container's children take focus again, but only if they were blocked,
     * and shows "Unblocking". Passing false blocks descendant focus, moves focus to the root view
     * and hides the soft keyboard. Either way the argument is stored in keyboardEnabled and saved.
     * Example: with keyboardEnabled true, the keyboard button passes false, so focus is blocked
     * and false is stored.
     */
    fun setKeyboardBlocked(blocked: Boolean) {
        keyboardEnabled = blocked
        val imm = host.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val container = contentBinding.webLayout.webContainer as FrameLayout
        // When blocked is true and the container already allows descendant focus, nothing changes
        // except the saved value.
        if (blocked && container.descendantFocusability == FrameLayout.FOCUS_BLOCK_DESCENDANTS) {
            container.descendantFocusability = FrameLayout.FOCUS_AFTER_DESCENDANTS
            try {
                runOnUiThread(ToastRunnable(this, "Unblocking keyboard...", 1))
            } catch (e: Exception) { }
        } else if (!blocked) {
            container.descendantFocusability = FrameLayout.FOCUS_BLOCK_DESCENDANTS
            webView.rootView.requestFocus()
            try {
                runOnUiThread(ToastRunnable(this, "Blocking keyboard...", 1))
                // currentFocus can be null here; the resulting !! failure is swallowed by the
                // catch, and the toast has already been posted by then.
                imm.hideSoftInputFromWindow(host.currentFocus!!.windowToken, 0)
            } catch (e: Exception) { }
        }
        // the keyboard state is stored under the "hudibabago" key
        PreferenceWriter.write(blocked, PrefEditorFactory.create(AppPreferences.prefs, blocked), "hudibabago")
    }

    /**
     * Goes through runOnUiThread, so the bridge thread can call it as well as the main thread.
     */
    fun showToast(str: String) {
        runOnUiThread(ToastRunnable(this, str, 1))
    }

    /**
     * Anchors the tooltip to the mode button. Dismissing it saves both "showintro" and
     * "showintroswitchmode" as true, so the intro check in onCreate shows neither tooltip again.
     */
    fun showModeSwitchTooltip() {
        val str = getString(R.string.switch_mode_title)
        val str2: String? = resources.getString(R.string.switchmodeInfoText)
        val zoomButtonPortrait3 = contentBinding.modeButton
        val switchmodeTutorialListener = object : TutorialListener {
            override fun onDismiss(zoomButton2: View?) {
                PreferenceWriter.write(java.lang.Boolean.TRUE, PrefEditorFactory.create(AppPreferences.prefs, java.lang.Boolean.TRUE), "showintro")
                PreferenceWriter.write(java.lang.Boolean.TRUE, PrefEditorFactory.create(AppPreferences.prefs, java.lang.Boolean.TRUE), "showintroswitchmode")
            }
        }
        TutorialTooltip(this, zoomButtonPortrait3, null).apply {
            gravity = 1
            dismissType = 2
            pointerType = 1
        }.apply {
            this@WhatsWebAdv5Activity.resources.displayMetrics.density
        }.apply {
            setTitle(str)
        }.apply {
            if (str2 != null) {
                setContentText(str2)
            }
        }.apply {
            guideListener = switchmodeTutorialListener
        }.show()
    }

    /**
     * Evaluates the script that DownloadBridge.buildBlobScript builds for the pending URL, then
     * clears the URL so a later permission result cannot run it a second time. With no pending
     * URL, this only clears the field.
     */
    fun loadPendingDownload() {
        pendingDownloadUrl?.let { webView.loadUrl(DownloadBridge.buildBlobScript(it)) }
        pendingDownloadUrl = null
    }

    /**
     * A null view is ignored.
     */
    fun closeKeyboard(view: View?) {
        if (view != null) {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * currentFocus is read before dispatching because the touch itself may move focus. The result
     * of super is returned unchanged, so hiding the keyboard never consumes the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val v = currentFocus
        val handled = super.dispatchTouchEvent(ev)
        // hide the keyboard when a touch moves or ends while a view has focus
        if (v != null && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE)) {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(v.windowToken, 0)
        }
        return handled
    }

    /**
     * Only request code 200, which comes from onShowFileChooser, is handled. A multiple selection
     * arrives in clipData; a single pick has no clipData, so clipData!! throws and the catch falls
     * back to data.data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200) {
            try {
                val clipData = data!!.clipData
                val itemCount = clipData!!.itemCount
                var j = 0
                val allUris = mutableListOf<Uri>()
                // picked files are collected in groups of at most ten
                while (j < itemCount) {
                    // Picked files are read in chunks of at most ten and passed to
                    // fileUploadCallback in one call. For example, 23 items give chunks of 10, 10
                    // and 3 URIs, starting at indexes 0, 10 and 20.
                    val nextLength = 10.coerceAtMost(itemCount - j)
                    val uris = arrayOfNulls<Uri>(nextLength)
                    for (k in j until j + nextLength) {
                        val nextUri = clipData.getItemAt(k).uri
                        nextUri.path
                        uris[k - j] = nextUri
                    }
                    allUris.addAll(uris.requireNoNulls())
                    j += nextLength
                }
                // If fileUploadCallback is null, both this call and the call in the fallback
                // throw, and both exceptions are swallowed.
                fileUploadCallback!!.onReceiveValue(allUris.toTypedArray())
            } catch (e2: Exception) {
                try {
                    // resultCode 0 is Activity.RESULT_CANCELED. A cancel, or a result with no
                    // single URI, answers null, which the WebView takes to mean that no file was
                    // chosen.
                    if (resultCode == 0 || data!!.data == null) {
                        fileUploadCallback!!.onReceiveValue(null)
                    } else {
                        fileUploadCallback!!.onReceiveValue(arrayOf(data.data!!))
                    }
                } catch (e3: Exception) { }
            }
        }
    }

    /**
     * Back acts on the first case that matches: an open menu dialog is dismissed; otherwise an
     * open chat is closed through resetChatView; otherwise an exit confirmation is shown.
     */
    override fun onBackPressed() {
        if (menuDialog != null && menuDialog!!.isShowing) {
            menuDialog!!.dismiss()
        } else if (closeChatButton.visibility == View.VISIBLE) {
            resetChatView(closeChatButton)
        } else {
            // Dismissing the earlier dialog stops repeated back presses from stacking
            // confirmations, and no new dialog is built once the activity is finishing.
            if (exitDialog != null) exitDialog?.dismiss()
            if (!this.isFinishing) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(resources.getString(R.string.app_name))
                builder.setMessage(resources.getString(R.string.are_you_sure_you_want_to_exit))
                builder.setPositiveButton(resources.getString(R.string.yes), ExitYesListener(this@WhatsWebAdv5Activity))
                builder.setNegativeButton(resources.getString(R.string.no), ExitNoListener(this@WhatsWebAdv5Activity))
                exitDialog = builder.create()
                exitDialog!!.show()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "SubjectBacklistEnabled")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AppPreferences is attached before any of the getString calls below read from it.
        AppPreferences.getInstance().attach(this)
        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.drawerLayout as DrawerLayout)

        videoPermission =
                if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.WRITE_EXTERNAL_STORAGE
        imagePermission =
                if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.WRITE_EXTERNAL_STORAGE
        audioPermission =
                if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_AUDIO else Manifest.permission.WRITE_EXTERNAL_STORAGE
        // Each stored script is read once, here. A later change to a preference reaches the page
        // only after the activity is created again, for example through recreate() from the reload
        // button.
        userAgent = AppPreferences.getString("CHROME_FULL")
        contactCss = AppPreferences.getString("cssCodeContact")
        chatCss = AppPreferences.getString("cssCodeChat")
        pageScript = AppPreferences.getString("jsCode")
        pageScript2 = AppPreferences.getString("jsCode2")
        headerScript = AppPreferences.getString("jsCodeH")
        downloadScript = AppPreferences.getString("jsCodeD")
        downloadButtonScript = AppPreferences.getString("jsCodeDb")
        downloadPopupScript = AppPreferences.getString("jsCodeDp")
        imageHeaderIconScript = AppPreferences.getString("jsCodeImageHeaderIconSize")
        chatHeadMarginScript = AppPreferences.getString("chatHeadMargin")
        chatProfileScript = AppPreferences.getString("chatProfile")
        chatHeadMarginPhotoScript = AppPreferences.getString("chatHeadMarginWitPhoto")
        eventListenerScript = AppPreferences.getString("eventListener")
        webAppClickScript = AppPreferences.getString("webAppClick")

        upfScript = AppPreferences.getString("javascriptCodeUPF")
        pfScript = AppPreferences.getString("javascriptCodePF")
        newGroupScript = AppPreferences.getString("javascriptCodeNewGroup")
        AppPreferences.getString("darkMod")
        // ADJUST_RESIZE shrinks the layout when the keyboard opens; the "pencil" and "back" clicks
        // in the bridge switch between PAN and RESIZE.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // The stored dark-mode flag is reset to false on every creation.
        AppPreferences.putBoolean("mDarkMode", false)
        try {
            // Titles longer than 10 characters are cut to their first 10: "Alexandrina" (11)
            // becomes "Alexandrin's Account". A missing extra makes !! throw, and the catch sets
            // "Whats Web" instead.
            if (intent.getStringExtra("title")!!.length > 10) {
                contentBinding.titleText.text = intent.getStringExtra("title")!!.substring(0, 10) + "'s Account"
            } else {
                contentBinding.titleText.text = intent.getStringExtra("title") + "'s Account"
            }
        } catch (e: java.lang.Exception) {
            contentBinding.titleText.text = "Whats Web"
        }

        //------------Internet Back Connectivity Check -------------//
        refreshConnectionState()
        // Reload re-checks connectivity, which also switches the views. If any network is
        // CONNECTED, recreate() rebuilds the activity so that onCreate runs again from the start.
        findViewById<View>(R.id.txtReload).setOnClickListener {
            refreshConnectionState()
            val conMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = conMgr.allNetworkInfo
            var connected = false
            for (wifi in activeNetwork) {
                if (wifi.state == NetworkInfo.State.CONNECTED) {
                    connected = true
                    break
                }
            }
            if (connected) {
                recreate()
            }
        }
        // If prefs is null, this counts as 0 and nothing is called.
        if ((AppPreferences.prefs?.getInt("qrcodeopenads", 0) ?: 0) == 1) {
            loadHomePageWithAds()
        }

        // The theme tooltip shows while "showintro" is false or missing; after that, the
        // mode-switch tooltip shows until "showintroswitchmode" is true.
        if (AppPreferences.prefs?.getBoolean("showintro", false) == true) {
            if (AppPreferences.prefs?.getBoolean("showintroswitchmode", false) != true) {
                showModeSwitchTooltip()
            }
        } else {
            val str = getString(R.string.theme_title)
            val str2: String? = resources.getString(R.string.themeInfoText)
            val zoomButtonPortrait3 = contentBinding.themeButton
            val themeTutorialListener = ThemeTutorialListener(this)
            TutorialTooltip(this, zoomButtonPortrait3, null).apply {
                gravity = 1
                dismissType = 2
                pointerType = 1
            }.apply {
                this@WhatsWebAdv5Activity.resources.displayMetrics.density
            }.apply {
                setTitle(str)
            }.apply {
                if (str2 != null) {
                    setContentText(str2)
                }
            }.apply {
                guideListener = themeTutorialListener
            }.show()
        }

        AppPreferences.prefs?.getBoolean("hudibabago", true)

        // Each tap builds a new WebAppMenuDialog and keeps it in menuDialog, so onBackPressed can
        // dismiss it.
        contentBinding.modeButton.setOnClickListener {
            menuDialog = WebAppMenuDialog(this@WhatsWebAdv5Activity,
                    MenuActionListener(this@WhatsWebAdv5Activity))
            menuDialog!!.show()
        }
        // Reads the current dark flag and saves its negation, then sets the back icon for the new
        // state. Turning dark mode on gives back_light and turning it off gives back_dark, the
        // same mapping used at startup below.
        contentBinding.themeButton.setOnClickListener {
            var darkMode = false
            val prefs = AppPreferences.prefs
            if (prefs != null) {
                darkMode = prefs.getBoolean("mDarkMode", false)
            }
            PreferenceWriter.write(!darkMode, PrefEditorFactory.create(AppPreferences.prefs, !darkMode), "mDarkMode")
            val layout = contentBinding.webLayout
            if (layout.webView as WebView? != null) {
                if (darkMode) {
                    (layout.closeChatButton as ImageButton).setImageResource(R.mipmap.back_dark)
                } else {
                    (layout.closeChatButton as ImageButton).setImageResource(R.mipmap.back_light)
                }
                val web = contentBinding.webLayout.webView as WebView
                // The script only declares toggleDarkMode and helpers that add or remove the
                // "dark" class on body; the result of the evaluation goes to DarkModeScript
                // together with this WebView.
                web.evaluateJavascript("function toggleDarkMode() {\n    if(!isDarkModeEnabled()) {\n    \tenableDarkMode()\n    } else {\n    \tdisableDarkMode()\n    }\n}\nfunction isDarkModeEnabled() {\n\tvar classes = document.body.getAttribute('class').split(' ');\n    return classes.indexOf('dark') > -1;\n}\nfunction enableDarkMode() {\n\tdocument.body.setAttribute(\n\t\t'class', \n\t\tdocument.body.getAttribute('class')\n\t\t\t.split(' ')\n\t\t\t.concat('dark')\n\t\t\t.join(' ')\n\t)\n}\nfunction disableDarkMode() {\n\tdocument.body.setAttribute(\n\t\t'class', \n\t\tdocument.body.getAttribute('class')\n\t\t\t.split(' ')\n\t\t\t.filter(function(c) {\n            \treturn c !== \"dark\"\n        \t})\n\t\t\t.join(' ')\n\t)\n}",
                        DarkModeScript(web))
            }
        }

        // Toggles through setKeyboardBlocked, which also saves the new value.
        contentBinding.keyboardButton.setOnClickListener {
            setKeyboardBlocked(!keyboardEnabled)
            AppPreferences.prefs?.getBoolean("hudibabago", true)
        }

        // Each tap inflates a new popup from menu_whatsweb; MenuItemListener handles the chosen
        // item.
        contentBinding.menuButton.setOnClickListener{
            val popup = PopupMenu(this@WhatsWebAdv5Activity, contentBinding.menuButton)
            popup.menuInflater.inflate(R.menu.menu_whatsweb, popup.menu)
            popup.setOnMenuItemClickListener(MenuItemListener(this@WhatsWebAdv5Activity))
            popup.show()
        }

        findViewById<View>(R.id.whatswebbackbtn).setOnClickListener {
            onBackPressed()
        }

        // The URL is stored first so that a later permission result can still run it. If image
        // permission is granted, the download runs at once. If both image and video permission are
        // missing, code 123 is requested with all three media permissions.
        webView.setDownloadListener(DownloadListener { url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long ->
            pendingDownloadUrl = url
            if (ContextCompat.checkSelfPermission(host,
                            imagePermission) == PackageManager.PERMISSION_GRANTED) {
                loadPendingDownload()
            } else if (ActivityCompat.checkSelfPermission(this@WhatsWebAdv5Activity,
                            imagePermission) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                            this@WhatsWebAdv5Activity,
                            videoPermission) != PackageManager.PERMISSION_GRANTED) {
                // Below API 33 this array holds WRITE_EXTERNAL_STORAGE three times; the result
                // branch for 123 checks only the first two entries.
                requestPermissions(arrayOf(imagePermission, videoPermission, audioPermission),
                        123)
            }
        })
        // Page scripts can reach DownloadBridge under the name Downloader.
        webView.addJavascriptInterface(DownloadBridge(applicationContext), "Downloader")

        // With these settings, file URLs cannot reach other file or universal origins, media plays
        // without a user gesture, scripts may open windows, and pinch zoom works with no on-screen
        // controls.
        webView.settings.javaScriptEnabled = true
        webView.settings.allowContentAccess = true
        webView.settings.allowFileAccess = true
        webView.settings.allowFileAccessFromFileURLs = false
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.settings.mediaPlaybackRequiresUserGesture = false
        webView.settings.domStorageEnabled = true
        webView.settings.databaseEnabled = true
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.setSupportZoom(true)
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
        webView.settings.saveFormData = true
        webView.settings.loadsImagesAutomatically = true
        webView.settings.blockNetworkImage = false
        webView.settings.blockNetworkLoads = false
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.setNeedInitialFocus(false)
        webView.settings.setGeolocationEnabled(true) // Enable geolocation
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webView.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
        webView.isScrollbarFadingEnabled = false

        // This plain client is replaced by the custom client assigned later in onCreate.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {

            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                return super.onConsoleMessage(consoleMessage)
            }

            // Shows a toast and returns true, which claims the window request.
            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                Toast.makeText(applicationContext,
                        "OnCreateWindow",
                        Toast.LENGTH_LONG).show()
                return true
            }
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onPermissionRequest(request: PermissionRequest) {
                // Only the first requested resource decides the branch, but every grant passes all
                // requested resources. Example: a video request with the camera granted and the
                // microphone denied asks for code 202 and keeps the request until the answer
                // arrives.
                if (request.resources[0] == PermissionRequest.RESOURCE_VIDEO_CAPTURE) {
                    if (ContextCompat.checkSelfPermission(host,
                                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED &&
                            ContextCompat.checkSelfPermission(host,
                                    Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                        ActivityCompat.requestPermissions(host,
                                REQUESTED_MEDIA_PERMISSIONS,
                                203)
                        pendingPermissionRequest = request
                    } else if (ContextCompat.checkSelfPermission(host,
                                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        ActivityCompat.requestPermissions(host,
                                arrayOf(Manifest.permission.CAMERA),
                                201)
                        pendingPermissionRequest = request
                    } else if (ContextCompat.checkSelfPermission(host,
                                    Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                        ActivityCompat.requestPermissions(host,
                                arrayOf(Manifest.permission.RECORD_AUDIO),
                                202)
                        pendingPermissionRequest = request
                    } else request.grant(request.resources)
                } else if (request.resources[0] == PermissionRequest.RESOURCE_AUDIO_CAPTURE) {
                    if (ContextCompat.checkSelfPermission(host,
                                    Manifest.permission.RECORD_AUDIO) ==
                            PackageManager.PERMISSION_GRANTED)
                        request.grant(request.resources)
                    else {
                        ActivityCompat.requestPermissions(host,
                                arrayOf(Manifest.permission.RECORD_AUDIO),
                                202)
                        pendingPermissionRequest = request
                    }
                } else {
                    // Any other resource is granted directly, and a RuntimeException from the
                    // grant is swallowed.
                    try {
                        request.grant(request.resources)
                    } catch (e: RuntimeException) { }
                }
            }

            override fun onShowFileChooser(
                view: WebView,
                filePath: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // The callback is kept for onActivityResult. foreground is set to false while the
                // picker is open, and onResume sets it back to true.
                fileUploadCallback = filePath
                val intent = fileChooserParams.createIntent()
                startActivityForResult(intent, 200)
                AppPreferences.foreground = false
                return true
            }
        }

        webView.webViewClient = object : WebViewClient() {
            override fun onPageCommitVisible(view: WebView, url: String?) {
                super.onPageCommitVisible(view, url)
                applyPhoneStyles(view)
            }

            // On every finished load, the page is scrolled to the top and given the phone styles.
            // The stored scripts are injected only when advMode is true; it defaults to true when
            // prefs exists and stays false when prefs is null.
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                var advMode = false
                view.scrollTo(0, 0)
                applyPhoneStyles(view)
                val prefs = AppPreferences.prefs
                if (prefs != null) {
                    advMode = prefs.getBoolean("advMode", true)
                }
                if (advMode) {
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                        }
                    }, 3000)
                    // The contact CSS is applied right away, and the seven stored scripts run 100
                    // ms later in a fixed order with no result callbacks. The chat-head and
                    // listener scripts below are queued immediately, ahead of that delayed batch.
                    webView.loadUrl("javascript:(function() {$contactCss})()")
                    webView.postDelayed({
                        webView.evaluateJavascript(pageScript, null)

                        webView.evaluateJavascript(pageScript2, null)

                        webView.evaluateJavascript(headerScript, null)

                        webView.evaluateJavascript(imageHeaderIconScript, null)

                        webView.evaluateJavascript(downloadButtonScript, null)

                        webView.evaluateJavascript(downloadPopupScript, null)

                        webView.evaluateJavascript(downloadScript, null)
                    }, 100)

                    //---------------Atur margin chat head---------------------------
                    webView.loadUrl("javascript:(function() {$chatHeadMarginScript})()")
                    //---------------Chat Profile in chat section---------------------------
                    webView.loadUrl("javascript:(function() {$chatProfileScript})()")
                    //---------------Chat head margin when to chat have photo---------------------------
                    webView.loadUrl("javascript:(function() {$chatHeadMarginPhotoScript})()")
                    webView.loadUrl("javascript:(function() {$eventListenerScript})()")
                    webView.loadUrl("javascript:(function() {$webAppClickScript})()")

                }

                // Fifteen seconds after each finished load, the page is asked for the src of the
                // first img inside a header. evaluateJavascript hands the value to
                // HeaderImageCallback.INSTANCE JSON-encoded, or as "null" when there is no image
                // or no src.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        webView.evaluateJavascript(
                            "(function() { var imgElement = document.querySelector('header img');" +
                                "if (imgElement && imgElement.src) {" +
                                "    return imgElement.src;" +
                                "} else {" +
                                "    return null;" +
                                "}})()",
                            HeaderImageCallback.INSTANCE
                        )
                    }
                }, 15000)
            }


            // Styles are applied at load start too, so they are present before the page finishes.
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                applyPhoneStyles(view)
            }

            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(
                view: WebView, request: WebResourceRequest,
                error: WebResourceError
            ) {
                val hata = String.format("Error: %s - %s", error.errorCode, error.description)
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest
            ): WebResourceResponse? {
                val reqUrl = request.url.toString()
                return super.shouldInterceptRequest(view, request)
            }

            @SuppressLint("RequiresFeature")
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Any exception, such as no activity for the intent or a URL with no host tripping
                // host!!, ends in a toast and true, so the WebView does not load the URL.
                return try {
                    if (request.url != null) {
                        // This single exact address is never loaded. The home page is loaded again
                        // instead, and true stops the WebView's own navigation.
                        if (request.url.toString() == "https://www.whatsapp.com/") {
                            runOnUiThread(ToastRunnable(this@WhatsWebAdv5Activity,
                                "WA Web has to be reloaded to keep the app running",
                                0))
                            loadHomePage()
                            true
                        } else {
                            // URLs on the web app's host go to the default handling, which leaves
                            // the load to the WebView; every other URL is opened by an external
                            // ACTION_VIEW activity.
                            if (request.url.host!! == "web.whatsapp.com") {
                                return super.shouldOverrideUrlLoading(view, request)
                            }
                            val intent = Intent(Intent.ACTION_VIEW, request.url)
                            startActivity(intent)
                            true
                        }
                    } else {
                        true
                    }
                } catch (exception: Exception)
                {
                    runOnUiThread {
                        Toast.makeText(this@WhatsWebAdv5Activity, "No Activity found to handle Intent", Toast.LENGTH_SHORT).show()
                    }
                    true
                } as Boolean
            }

            override fun onUnhandledKeyEvent(view: WebView, event: KeyEvent) {
            }
        }

        // On a fresh start the home page loads. With saved state, onRestoreInstanceState restores
        // the WebView instead.
        if (savedInstanceState == null) {
            loadHomePage()
        }

        // Set even when state is restored, so later requests also carry the stored user agent.
        webView.settings.userAgentString = userAgent
        // With dark mode stored as on, the back icon is back_light and DarkModeInitRunnable runs
        // one second later; otherwise the icon is back_dark.
        if (AppPreferences.prefs?.getBoolean("mDarkMode", false) == true) {
            closeChatButton.setImageResource(R.mipmap.back_light)
            Handler().postDelayed(DarkModeInitRunnable(this), 1000)
        } else {
            closeChatButton.setImageResource(R.mipmap.back_dark)
        }

        // Page scripts call the JsBridge methods through the name "Android", as the chat check in
        // onWebAppClickEvent does.
        webView.addJavascriptInterface(JsBridge(), "Android")

        closeChatButton.setOnClickListener { resetChatView(it) }

    }

    inner class JsBridge {

        /**
         * Makes a run of repeated "exists" reports schedule PfResetRunnable only once; it is set
         * to true again when the element is reported gone during a chat.
         */
        var pfPending: Boolean = true

        /**
         * A false report is ignored. Example: true arrives while on the home screen with no UPF or
         * new-group view, so the chat CSS is applied, the close button appears and chatLoaded
         * becomes true; a second true does nothing because isHomeScreen is now false.
         */
        @JavascriptInterface
        fun onClassExistsChat(exists: Boolean) {
            if (exists) {
                runOnUiThread {
                    if (isHomeScreen && upfAbsent && newGroupAbsent) {
                        webView.loadUrl("javascript:(function() {$chatCss})()")
                        closeChatButton.visibility = View.VISIBLE
                        isHomeScreen = false
                        chatLoaded = true
                    }
                }
            }
        }

        /**
         * Sets the flag straight from the report, on the bridge thread.
         */
        @JavascriptInterface
        fun onClassExistsNewGroup(exists: Boolean) {
            if (exists) {
                newGroupAbsent = false
            } else {
                newGroupAbsent = true
            }
        }

        /**
         * While the element exists, the close button is hidden. When it is gone during a loaded
         * chat, the button shows again.
         */
        @JavascriptInterface
        fun onClassExistsPF(exists: Boolean) {
            if (exists) {
                runOnUiThread {
                    closeChatButton.visibility = View.GONE
                    if (pfPending) {
                        pfPending = false
                        Handler().postDelayed(PfResetRunnable(this), 800)
                    }
                }
            } else {
                if (chatLoaded) {
                    runOnUiThread { closeChatButton.visibility = View.VISIBLE }
                    pfPending = true
                }
            }
        }

        /**
         * Hides the close button while the QR element is present. The first "absent" report after
         * a "present" one reloads the home page and shows a wait toast.
         */
        @JavascriptInterface
        fun onClassExistsQR(exists: Boolean) {
            if (exists) {
                runOnUiThread {
                    qrVisible = true
                    closeChatButton.visibility = View.GONE
                }
            } else {
                runOnUiThread {
                    if (qrVisible) {
                        loadHomePage()
                        qrVisible = false
                        try {
                            runOnUiThread(ToastRunnable(this@WhatsWebAdv5Activity,
                                    "Please wait until we load all data...",
                                    1))
                        } catch (e: Exception) { }
                    }
                }
            }
        }

        /**
         * Sets the flag straight from the report, on the bridge thread.
         */
        @JavascriptInterface
        fun onClassExistsUPF(exists: Boolean) {
            if (exists) {
                upfAbsent = false
            } else {
                upfAbsent = true
            }
        }

        /**
         * Maps the clicked icon name to state changes; names not listed here are ignored.
         */
        @JavascriptInterface
        fun onWebAppClick(iconName: String) {
            runOnUiThread {
                when (iconName) {
                    "status-v3" -> {
                        isHomeScreen = false
                    }
                    "pencil" -> {
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                        isHomeScreen = false
                    }
                    "x-viewer" -> {
                        isHomeScreen = true
                    }
                    "x" -> {
                        closeChatButton.visibility = View.VISIBLE
                    }
                    "back" -> {
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                        isHomeScreen = true
                        newGroupAbsent = true
                    }
                }
            }
        }

        /**
         * The chat check runs first, and the PF, UPF and new-group scripts run 600 ms later. The
         * chat check therefore sees the UPF and new-group flags from the previous round of
         * reports.
         */
        @JavascriptInterface
        fun onWebAppClickEvent(s: String) {
            Log.d("Class Name:", s)
            // The selector is checked once; the script always answers through
            // Android.onClassExistsChat with true or false.
            val script =
                    "(function() { var elementExists = document.querySelector('._2au8k'); if (elementExists) {     Android.onClassExistsChat(true); } else {     Android.onClassExistsChat(false); } })();"
            runOnUiThread { webView.evaluateJavascript(script, null) }
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    runOnUiThread {
                        webView.evaluateJavascript(pfScript, null)
                        webView.evaluateJavascript(upfScript, null)
                        webView.evaluateJavascript(newGroupScript, null)
                    }
                }
            }, 600)
        }
    }

    /**
     * Pauses the WebView together with the activity; onResume resumes it.
     */
    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    /**
     * Request codes: 123 and 204 for downloads, 201 camera, 202 microphone, 203 camera and
     * microphone together.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            123 -> {
                // On API 33 and up, granting images and videos but denying audio still counts as
                // granted, because only the first two entries are checked.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    loadPendingDownload()
                } else {
                    Toast.makeText(this, "Denail", Toast.LENGTH_SHORT).show()
                }
            }
            // If granted, the kept WebView request receives all its resources; if denied, a toast
            // is shown and the request is denied. A null kept request makes !! throw, which the
            // catch swallows.
            201 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    pendingPermissionRequest!!.grant(pendingPermissionRequest!!.resources)
                } catch (e: RuntimeException) {
                    Log.e("WAWEB", "Granting permissions failed", e)
                }
            } else {
                try {
                    showToast("Permission not granted, can't use camera")
                    pendingPermissionRequest!!.deny()
                } catch (e: Exception) { }
            }
            202 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    pendingPermissionRequest!!.grant(pendingPermissionRequest!!.resources)
                } catch (e: RuntimeException) {
                    Log.e("WAWEB", "Granting permissions failed", e)
                }
            } else {
                try {
                    showToast("Permission not granted, can't use microphone")
                    pendingPermissionRequest!!.deny()
                } catch (e: Exception) { }
            }
            // If granted, the pending download runs; if denied, the toast is shown and the URL is
            // dropped.
            204 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadPendingDownload()
            } else {
                runOnUiThread(ToastRunnable(this, "Permission not granted, can't download", 0))
                pendingDownloadUrl = null
            }
            // Requires exactly two permission entries, both granted, matching
            // REQUESTED_MEDIA_PERMISSIONS.
            203 -> if (permissions.size == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                try {
                    pendingPermissionRequest!!.grant(pendingPermissionRequest!!.resources)
                } catch (e: RuntimeException) {
                    Log.e("WAWEB", "Granting permissions failed", e)
                }
            } else {
                try {
                    runOnUiThread(ToastRunnable(this,
                            "Permission not granted, can't use video.",
                            1))
                    pendingPermissionRequest!!.deny()
                } catch (e: Exception) { }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        // Cleared after every code, the download codes included.
        pendingPermissionRequest = null
    }

    /**
     * Restores the WebView state saved in onSaveInstanceState.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        webView.restoreState(savedInstanceState)
    }

    /**
     * Marks the app as in the foreground again after the file picker. The keyboard setting is read
     * from "hudibabago", which defaults to true; if prefs is null it becomes false, which blocks
     * descendant focus.
     */
    override fun onResume() {
        super.onResume()
        webView.onResume()
        AppPreferences.foreground = true
        keyboardEnabled = AppPreferences.prefs?.getBoolean("hudibabago", true) ?: false
        setKeyboardBlocked(keyboardEnabled)
    }

    /**
     * Saves the WebView's state into the bundle; onRestoreInstanceState reads it back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView.saveState(outState)
    }

}
