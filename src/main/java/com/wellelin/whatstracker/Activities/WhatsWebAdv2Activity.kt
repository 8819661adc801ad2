/*
 * Hosts a web messaging client inside a WebView and fits it to a phone screen. onCreate reads a
 * user agent and a set of script and CSS texts from AppPreferences, then wires the toolbar
 * buttons, the WebView settings, a download listener, a chrome client for file picking and media
 * permissions, and a page client that injects the stored scripts after each page load. Injected
 * scripts call back through the inner WebAppBridge, registered under the name "Android", and those
 * callbacks flip shared flags (chatAllowed, upfAbsent, newGroupAbsent, buttonShown, qrVisible)
 * that decide when the chat CSS is applied and when the back button shows. Runtime permission
 * requests are parked in pendingPermission or pendingDownloadUrl and finished in
 * onRequestPermissionsResult.
 */
package com.wellelin.whatstracker.Activities

import app.prefs.AppConfig
import android.Manifest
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
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.ConsoleMessage
import android.webkit.DownloadListener
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import java.util.Locale

import screens.BaseActivity
import screens.DarkModeRunnable
import screens.HeaderImageCallback
import screens.JsInjector
import screens.MenuActionListener
import screens.MenuItemListener
import screens.ExitCancelListener
import screens.ExitConfirmListener
import screens.PrefEditorFactory
import screens.PreferenceWriter
import screens.ThemeTutorialListener
import screens.ToastRunnable

import tooltip.TutorialTooltip

import tooltiplistener.TutorialListener

import databinding.ActivityBinding

import dialogs.WebAppMenuDialog

import prefs.AppPreferences

import scripts.DarkModeScript

import com.wellelin.whatstracker.R
import com.wellelin.whatstracker.Utils.DownloadBridge

/**
 * The activity owns the WebView and also holds every flag that the listeners and the bridge read
 * and write, so all of them share one instance's state.
 */
class WhatsWebAdv2Activity : BaseActivity() {

    /**
     * Assigned in onCreate right after inflation; being lateinit, any use before that line throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityBinding
    /**
     * Request code for the file chooser: onShowFileChooser starts the picker with it and
     * onActivityResult only handles results carrying it.
     */
    private val mobReturn = 200
    /**
     * Always this activity, so the many activity!! calls below cannot fail on null.
     */
    val activity: Activity? = this
    /**
     * Holds a WebView media request while the system permission dialog is open;
     * onRequestPermissionsResult grants or denies it for codes 201 to 203 and sets it back to null
     * after every result.
     */
    var pendingPermission: PermissionRequest? = null
    /**
     * Mirrors the preference "hudibabago": onResume reloads it from there, and the keyboard toggle
     * button flips it through setKeyboardBlocked, which writes it back.
     */
    private var keyboardBlocked = false
    /**
     * URL handed over by the DownloadListener while storage or media permission is still missing;
     * startPendingDownload consumes and clears it.
     */
    var pendingDownloadUrl: String? = null

    /**
     * Read from the "CHROME_FULL" preference in onCreate and set on the WebView before every
     * loadUrl in reloadWebApp, and once more at the end of onCreate.
     */
    lateinit var chromeUserAgent: String
    /**
     * Each of these strings holds script or CSS source read from AppPreferences in onCreate under
     * the key shown there; the page callbacks that use them only fire after loadUrl, which
     * onCreate issues after all loads.
     */
    lateinit var contactCssScript: String
    lateinit var chatCssScript: String
    lateinit var mainScript: String
    lateinit var secondaryScript: String
    lateinit var headerScript: String
    lateinit var dataScript: String
    lateinit var dbScript: String
    lateinit var dpScript: String
    lateinit var headerIconSizeScript: String
    lateinit var chatHeadMarginScript: String
    lateinit var chatProfileScript: String
    lateinit var chatHeadMarginPhotoScript: String
    lateinit var eventListenerScript: String
    lateinit var webAppClickScript: String
    /**
     * upfScript, pfScript and newGroupScript are only evaluated together, 600 ms after each click
     * event reported through onWebAppClickEvent.
     */
    lateinit var upfScript: String
    lateinit var pfScript: String
    lateinit var newGroupScript: String

    /**
     * Permission names picked per SDK level in onCreate; they stay empty strings until then.
     */
    var videoPermission = ""
    var imagePermission = ""
    var audioPermission = ""

    /**
     * Callback from the page's file input; set in onShowFileChooser and answered in
     * onActivityResult with the picked URIs or null.
     */
    var fileCallback: ValueCallback<Array<Uri>>? = null
    /**
     * onClassExistsChat applies the chat CSS only while chatAllowed, upfAbsent and newGroupAbsent
     * are all true, and then sets chatAllowed to false, so the CSS is applied once until
     * dismissChatView or the "back" or "x-viewer" click targets set it true again.
     */
    var chatAllowed = true
    var upfAbsent = true
    var newGroupAbsent = true
    /**
     * Set true when the chat CSS is applied; onClassExistsPF uses it to show the back button again
     * once pf is reported absent.
     */
    var buttonShown = false
    /**
     * Set when the QR probe reports true; the next false report triggers exactly one reload and
     * clears it.
     */
    var qrVisible = false
    /**
     * Both dialogs are kept so onBackPressed can dismiss an open menu first and so a second exit
     * prompt replaces the first instead of stacking.
     */
    var menuDialog: WebAppMenuDialog? = null
    var exitDialog: AlertDialog? = null

    companion object {
        /**
         * Camera and microphone together, requested with code 203 when the page asks for video and
         * neither is held yet.
         */
        val mediaPermissions = arrayOf<String>(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
        )
        /**
         * Built once when the companion object is first used, so the default locale's language
         * code at that moment is appended, for example "de" for a German locale.
         */
        val webAppUrl = "https://web.whatsapp.com/\uD83C\uDF10/" + Locale.getDefault().getLanguage()
    }

    /**
     * The device counts as online if any entry in allNetworkInfo is CONNECTED; the loop stops at
     * the first such entry, and an empty list leaves the flag false. Online shows the WebView and
     * hides the offline view, offline does the opposite.
     */
    fun checkConnectivity() {
        val connMgr: ConnectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager

        var hasInternet = false
        for (networkInfo in connMgr.allNetworkInfo)
            if (networkInfo.state == NetworkInfo.State.CONNECTED) {
                hasInternet = true
                break
            } else {
                hasInternet = false
            }

        if (hasInternet) {
            binding.contentBinding.webBinding.offlineView.visibility = View.GONE
            binding.contentBinding.webBinding.webView.visibility = View.VISIBLE
        } else {
            binding.contentBinding.webBinding.offlineView.visibility = View.VISIBLE
            binding.contentBinding.webBinding.webView.visibility = View.GONE
        }
    }

    /**
     * The user agent is set before loadUrl so the request for the app URL already carries it;
     * called on a fresh create, when the page navigates to the site's home page URL, and when the
     * QR view goes away.
     */
    fun reloadWebApp() {
        binding.contentBinding.webBinding.webView.settings.setUserAgentString(chromeUserAgent)
        binding.contentBinding.webBinding.webView.loadUrl(webAppUrl)
    }

    /**
     * Undoes the chat view: hides the back button and resets chatAllowed, buttonShown and
     * newGroupAbsent so the next chat detection can apply the chat CSS again, sends Escape to the
     * page and re-injects the contact CSS.
     */
    fun dismissChatView(btn: View) {
        binding.contentBinding.webBinding.backButton.visibility = View.GONE
        chatAllowed = true
        buttonShown = false
        newGroupAbsent = true
        // Only an ACTION_DOWN event is sent; no matching ACTION_UP follows.
        binding.contentBinding.webBinding.webView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ESCAPE))
        binding.contentBinding.webBinding.webView.loadUrl("javascript:(function() {" + contactCssScript + "})()")

        // The keyboard is hidden 800 ms later using the window token of btn, which must still be
        // attached to a window by then.
        Handler().postDelayed(object: Runnable{
            override fun run() {
                closeKeyboard(btn)
            }
        }, 800)
    }

    /**
     * Skipped when R.bool.isTablet is true. Each call appends a new style element with a fixed
     * flex rule; the page-side try/catch swallows any script error. It runs on page start, commit
     * and finish, so one page load on a phone can add up to three identical style elements.
     */
    fun applyChatCss(view: android.webkit.WebView) {
        if (resources.getBoolean(R.bool.isTablet)) return
        view.loadUrl("javascript:(function(){  try { \tvar css = '.two > div:nth-child(4){flex: 1 0 100vmin;}.two{overflow:visible}',    \thead = document.head || document.getElementsByTagName('head')[0],    \tstyle = document.createElement('style');\thead.appendChild(style);\tstyle.type = 'text/css';\tif (style.styleSheet){  \t\tstyle.styleSheet.cssText = css;\t} else {  \t\tstyle.appendChild(document.createTextNode(css));\t}} catch(err) { }})()")
    }

    /**
     * With block true and the frame currently blocking its descendants, focus is handed back to
     * descendants and "Unblocking keyboard..." is shown; block true with descendants already
     * focusable changes no view. With block false the frame blocks descendants, focus moves to the
     * root view, "Blocking keyboard..." is shown and the keyboard is hidden.
     */
    fun setKeyboardBlocked(block: Boolean) {
        this.keyboardBlocked = block

        val imm: InputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        try {
            if (block && binding.contentBinding.webBinding.focusFrame.descendantFocusability == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                binding.contentBinding.webBinding.focusFrame.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
                runOnUiThread(ToastRunnable(this, "Unblocking keyboard...", Toast.LENGTH_LONG))
            }
            else if (!block) {
                binding.contentBinding.webBinding.focusFrame.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                binding.contentBinding.webBinding.webView.rootView.requestFocus()
                runOnUiThread(ToastRunnable(this, "Blocking keyboard...", Toast.LENGTH_LONG))
                // currentFocus!! throws when nothing has focus; the catch below absorbs that, and
                // the preference write still runs.
                imm.hideSoftInputFromWindow(activity!!.currentFocus!!.getWindowToken(), 0)
            }
        } catch (ignored: Exception) {}

        // Persists the new value under "hudibabago", which onResume reads back and applies.
        PreferenceWriter.write(block, PrefEditorFactory.create(AppPreferences.prefs, block), "hudibabago")
    }

    /**
     * Posting through runOnUiThread lets the bridge methods, which are called off the main thread,
     * show toasts.
     */
    fun showToast(s: String) {
        runOnUiThread(ToastRunnable(this, s, Toast.LENGTH_LONG))
    }

    /**
     * Anchors a tooltip on the menu button; when its listener fires it sets both "showintro" and
     * "showintroswitchmode" to true, so neither of the intro branches in onCreate runs again.
     */
    fun showSwitchModeIntro() {
        val title = getString(R.string.switch_mode_title)
        val desc = resources.getString(R.string.switchmodeInfoText)
        val tutorialTooltip  = TutorialTooltip(this, binding.contentBinding.menuButton, null)
        tutorialTooltip.gravity = 1
        tutorialTooltip.animationStyle = 2
        tutorialTooltip.alignment = 1
        val dp = resources.getDisplayMetrics().density
        tutorialTooltip.setTitle(title)
        if (null != desc) tutorialTooltip.setContentText(desc)
        tutorialTooltip.listener = TutorialListener { view ->
            run {
                PreferenceWriter.write(true, PrefEditorFactory.create(AppPreferences.prefs, true), "showintro")
                PreferenceWriter.write(true, PrefEditorFactory.create(AppPreferences.prefs, true), "showintroswitchmode")
            }
        }
        tutorialTooltip.show()
    }

    /**
     * Loads the script DownloadBridge.buildBlobScript builds for the pending URL, then clears the
     * field; with no pending URL it only sets null.
     */
    fun startPendingDownload() {
        pendingDownloadUrl?.let {
            binding.contentBinding.webBinding.webView.loadUrl(DownloadBridge.buildBlobScript(it))
        }
        pendingDownloadUrl = null
    }

    /**
     * A null view is ignored, so callers may pass an unattached or missing view without checks.
     */
    fun closeKeyboard(v: View?) {
        if (v != null) {
            val imm: InputMethodManager = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm!!.hideSoftInputFromWindow(v.getWindowToken(), 0)
        }
    }

    /**
     * The focused view is captured before dispatch because the touch may move focus. After normal
     * dispatch, every UP or MOVE hides the keyboard when something had focus, so scrolling closes
     * it too; super's result is returned unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val view: View? = currentFocus
        val ret = super.dispatchTouchEvent(ev)

        if (view != null && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE)) {
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        return ret
    }

    /**
     * Multi-pick results come in clipData: picking three files yields an array of three URIs
     * passed in one call. Without clipData the !! throws and the catch handles the single-pick
     * case through intent.data, or reports null when cancelled or empty. An exception inside that
     * fallback is swallowed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == mobReturn)
            try {
                val clip = intent!!.clipData
                val count = clip!!.itemCount
                val array = arrayOfNulls<Uri>(count)
                // All picked files are passed on in one call.
                for (j in 0 until count) {
                    val filePath: Uri? = clip.getItemAt(j).uri
                    val path = filePath!!.path
                    array[j] = filePath
                }
                // filePath!! above throws before any null URI is stored, so by this cast every
                // slot holds a URI.
                @Suppress("UNCHECKED_CAST")
                fileCallback!!.onReceiveValue(array as Array<Uri>)
            } catch (e: Exception) {
                try {
                    // Reached when clipData is missing (single pick) or the multi-pick loop threw.
                    if (resultCode != Activity.RESULT_CANCELED && intent!!.data != null) {
                        fileCallback!!.onReceiveValue(arrayOf(intent.data!!))
                    } else {
                        // nothing picked: report null to the page
                        fileCallback!!.onReceiveValue(null)
                    }
                } catch (ex: Exception) {
                }
            }
    }

    /**
     * Back is handled in priority order: an open menu dialog closes first, then an open chat view
     * (back button visible) is dismissed, and only then an exit prompt is shown.
     */
    override fun onBackPressed() {
        if (menuDialog != null && menuDialog!!.isShowing()) {
            menuDialog!!.dismiss()
        } else if (binding.contentBinding.webBinding.backButton.visibility == View.VISIBLE) {
            dismissChatView(binding.contentBinding.webBinding.backButton)
        } else {
            if (exitDialog != null) {
                exitDialog!!.dismiss()
            }

            // No prompt is built for an activity that is already finishing.
            if (!isFinishing) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(resources.getString(R.string.app_name))
                builder.setMessage(resources.getString(R.string.are_you_sure_you_want_to_exit))
                builder.setPositiveButton(resources.getString(R.string.yes), ExitConfirmListener(this))
                builder.setNegativeButton(resources.getString(R.string.no), ExitCancelListener(this))
                exitDialog = builder.create()
                exitDialog!!.show()
            }
        }
    }

    /**
     * Order matters here: AppPreferences must be attached before any load, the binding must exist
     * before any view access, and the clients and bridges are installed before the first loadUrl
     * at the end.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every AppPreferences.load and prefs read below depends on this attach having run.
        AppPreferences.getInstance().attach(this)

        ActivityBinding.inflate(layoutInflater).also {
            binding = it
            setContentView(binding.root)
        }

        findViewById<Toolbar>(R.id.toolbar)

        // From API 33 the three media read permissions are used; below that all three fields hold
        // WRITE_EXTERNAL_STORAGE, so the download request then lists the same permission three
        // times.
        videoPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.WRITE_EXTERNAL_STORAGE
        imagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.WRITE_EXTERNAL_STORAGE
        audioPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO else Manifest.permission.WRITE_EXTERNAL_STORAGE

        //set user agent here
        chromeUserAgent = AppPreferences.load("CHROME_FULL")
        contactCssScript = AppPreferences.load("cssCodeContact")
        chatCssScript = AppPreferences.load("cssCodeChat")
        mainScript = AppPreferences.load("jsCode")
        secondaryScript = AppPreferences.load("jsCode2")
        headerScript = AppPreferences.load("jsCodeH")
        dataScript = AppPreferences.load("jsCodeD")
        dbScript = AppPreferences.load("jsCodeDb")
        dpScript = AppPreferences.load("jsCodeDp")
        headerIconSizeScript = AppPreferences.load("jsCodeImageHeaderIconSize")
        chatHeadMarginScript = AppPreferences.load("chatHeadMargin")
        chatProfileScript = AppPreferences.load("chatProfile")
        chatHeadMarginPhotoScript = AppPreferences.load("chatHeadMarginWitPhoto")
        eventListenerScript = AppPreferences.load("eventListener")
        webAppClickScript = AppPreferences.load("webAppClick")
        upfScript = AppPreferences.load("javascriptCodeUPF")
        pfScript = AppPreferences.load("javascriptCodePF")
        newGroupScript = AppPreferences.load("javascriptCodeNewGroup")

        AppPreferences.load("darkMod")

        // ADJUST_RESIZE shrinks the window for the keyboard; the "pencil" and "back" click targets
        // switch between this and ADJUST_PAN later.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        AppPreferences.setFlag("mDarkMode", false)

        // Titles longer than 10 characters are cut: "SecondaryPhone" (14) becomes "SecondaryP's
        // Account". A missing "title" extra makes the !! throw, and the catch sets "WhatsApp".
        try {
            if (getIntent().getStringExtra("title")!!.length > 10) {
                binding.contentBinding.titleText.setText(
                    getIntent().getStringExtra("title")!!.substring(0, 10) + "'s Account"
                )
            } else {
                binding.contentBinding.titleText.setText(
                    getIntent().getStringExtra("title") + "'s Account"
                )
            }
        } catch (ex: Exception) {
            binding.contentBinding.titleText.setText("WhatsApp")
        }

        // Decides at startup whether the offline view or the WebView is visible.
        checkConnectivity()

        // Reload refreshes the views, then recreates the activity only if a connected network
        // exists. After recreate, savedInstanceState is not null, so the fresh load at the end of
        // onCreate is skipped and onRestoreInstanceState restores the WebView instead.
        findViewById<View>(R.id.txtReload).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                checkConnectivity()
                val connMgr: ConnectivityManager =
                    getSystemService(Context.CONNECTIVITY_SERVICE)
                            as ConnectivityManager

                var isConnected = false
                for (networkInfo in connMgr.allNetworkInfo)
                    if (networkInfo.state == NetworkInfo.State.CONNECTED) {
                        isConnected = true
                        break
                    }

                if (isConnected) recreate()
            }
        })

        // Only a stored value of exactly 1 shows the ad; a missing key reads as 0 and null prefs
        // give null, and neither equals 1.
        if ((AppPreferences.prefs?.getInt("qrcodeopenads", 0)) == 1) {
            showQrCodeOpenAd()
        }

        // At most one intro shows per start: the theme intro while "showintro" is not true,
        // otherwise the switch-mode intro while its own flag is not true. Null prefs make the
        // comparison with true fail, so the theme intro shows.
        if ((
                    AppPreferences.prefs?.getBoolean("showintro", false)) != true) {
            val title = getString(R.string.theme_title)
            val desc = resources.getString(R.string.themeInfoText)
            val tutorialTooltip  = TutorialTooltip(this, binding.contentBinding.themeButton, null)
            tutorialTooltip.gravity = 1
            tutorialTooltip.animationStyle = 2
            tutorialTooltip.alignment = 1
            val dp = resources.getDisplayMetrics().density
            tutorialTooltip.setTitle(title)
            if (null != desc) tutorialTooltip.setContentText(desc)
            tutorialTooltip.listener = ThemeTutorialListener(this)
            tutorialTooltip.show()
        } else if ((
                    AppPreferences.prefs?.getBoolean("showintroswitchmode", false)) != true) {
            showSwitchModeIntro()
        }

        AppPreferences.prefs?.getBoolean("hudibabago", true)

        // A new dialog is built on each click and kept in menuDialog for onBackPressed.
        binding.contentBinding.menuButton.setOnClickListener(View.OnClickListener {
            menuDialog = WebAppMenuDialog(this@WhatsWebAdv2Activity, MenuActionListener(this))
            menuDialog!!.show()
        })

        // newMode is the opposite of the stored "mDarkMode"; a missing key or null prefs count as
        // false, so the first tap gives true. Dark mode uses the back_light icon and light mode
        // uses back_dark.
        binding.contentBinding.themeButton.setOnClickListener(View.OnClickListener {
            val newMode = (
                    AppPreferences.prefs?.getBoolean("mDarkMode", false)) != true

            PreferenceWriter.write(newMode, PrefEditorFactory.create(AppPreferences.prefs, newMode), "mDarkMode")

            if (binding.contentBinding.webBinding.webView != null) {
                if (!newMode) {
                    binding.contentBinding.webBinding.backButton.setImageResource(R.mipmap.back_dark)
                } else binding.contentBinding.webBinding.backButton.setImageResource(R.mipmap.back_light)
                // The evaluated source only declares toggleDarkMode and its helpers and calls none
                // of them; DarkModeScript receives the evaluation result.
                binding.contentBinding.webBinding.webView.evaluateJavascript(
                    "function toggleDarkMode() {\n    if(!isDarkModeEnabled()) {\n    \tenableDarkMode()\n    } else {\n    \tdisableDarkMode()\n    }\n}\nfunction isDarkModeEnabled() {\n\tvar classes = document.body.getAttribute('class').split(' ');\n    return classes.indexOf('dark') > -1;\n}\nfunction enableDarkMode() {\n\tdocument.body.setAttribute(\n\t\t'class', \n\t\tdocument.body.getAttribute('class')\n\t\t\t.split(' ')\n\t\t\t.concat('dark')\n\t\t\t.join(' ')\n\t)\n}\nfunction disableDarkMode() {\n\tdocument.body.setAttribute(\n\t\t'class', \n\t\tdocument.body.getAttribute('class')\n\t\t\t.split(' ')\n\t\t\t.filter(function(c) {\n            \treturn c !== \"dark\"\n        \t})\n\t\t\t.join(' ')\n\t)\n}",
                    DarkModeScript(binding.contentBinding.webBinding.webView)
                )
            }
        })

        // Flips the in-memory flag; setKeyboardBlocked applies it to the views and saves it.
        binding.contentBinding.keyboardToggle.setOnClickListener(View.OnClickListener {
            setKeyboardBlocked(!keyboardBlocked)

            AppPreferences.prefs?.getBoolean("hudibabago", true)
        })

        // The popup is rebuilt from R.menu.menu_whatsweb on each click, and MenuItemListener
        // handles the chosen item.
        binding.contentBinding.overflowButton.setOnClickListener(View.OnClickListener {
            val p =
                PopupMenu(this, binding.contentBinding.overflowButton)

            p.menuInflater.inflate(R.menu.menu_whatsweb, p.menu)
            p.setOnMenuItemClickListener(MenuItemListener(this))
            p.show()
        })

        // Goes through onBackPressed, so the close button also dismisses an open menu or chat view
        // before it asks to exit.
        binding.contentBinding.closeButton.setOnClickListener(View.OnClickListener {
            onBackPressed()
        })

        //Downloads
        val downloadListener =
            DownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
                pendingDownloadUrl = url

                //Check permissions
                if (ContextCompat.checkSelfPermission(activity!!, imagePermission) == PackageManager.PERMISSION_GRANTED) {
                    // startPendingDownload loads the script for pendingDownloadUrl, which
                    // equals url here, and clears it.
                    startPendingDownload()
                } else {
                    // Ensure none of the permissions are already available
                    if (ContextCompat.checkSelfPermission(activity!!, imagePermission) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity!!, videoPermission) != PackageManager.PERMISSION_GRANTED) {
                        // Sent only when neither the image nor the video permission is held; code
                        // 0x7B is matched in onRequestPermissionsResult, which starts the download
                        // only if the first two results are granted.
                        requestPermissions(
                            arrayOf(imagePermission, videoPermission, audioPermission),
                            0x7B
                        )
                    }
                }
            }
        // The URL is stored in pendingDownloadUrl first, so the immediate path and the permission
        // callback read it from the same field.
        binding.contentBinding.webBinding.webView.setDownloadListener(downloadListener)
        // Methods of DownloadBridge annotated with @JavascriptInterface become callable from page
        // scripts as Downloader.
        binding.contentBinding.webBinding.webView.addJavascriptInterface(
            DownloadBridge(applicationContext),
            "Downloader"
        )

        //Web App
        binding.contentBinding.webBinding.webView.settings.setJavaScriptEnabled(true)
        binding.contentBinding.webBinding.webView.settings.setAllowContentAccess(true)
        binding.contentBinding.webBinding.webView.settings.setAllowFileAccess(true)
        // Content and file access are on for the app itself, while file: pages may not read other
        // files or cross origins.
        binding.contentBinding.webBinding.webView.settings.setAllowFileAccessFromFileURLs(false)
        binding.contentBinding.webBinding.webView.settings.setAllowUniversalAccessFromFileURLs(false)
        binding.contentBinding.webBinding.webView.settings.setMediaPlaybackRequiresUserGesture(false)
        binding.contentBinding.webBinding.webView.settings.setDomStorageEnabled(true)
        binding.contentBinding.webBinding.webView.settings.setDatabaseEnabled(true)
        binding.contentBinding.webBinding.webView.settings.setCacheMode(WebSettings.LOAD_DEFAULT)
        binding.contentBinding.webBinding.webView.settings.setLoadWithOverviewMode(true)
        binding.contentBinding.webBinding.webView.settings.setUseWideViewPort(true)
        binding.contentBinding.webBinding.webView.settings.setSupportZoom(true)
        binding.contentBinding.webBinding.webView.settings.setBuiltInZoomControls(true)
        binding.contentBinding.webBinding.webView.settings.setDisplayZoomControls(false)
        binding.contentBinding.webBinding.webView.settings.setSaveFormData(true)
        binding.contentBinding.webBinding.webView.settings.setLoadsImagesAutomatically(true)
        binding.contentBinding.webBinding.webView.settings.setBlockNetworkImage(false)
        binding.contentBinding.webBinding.webView.settings.setBlockNetworkLoads(false)
        // Window.open calls reach onCreateWindow below, which only shows a toast.
        binding.contentBinding.webBinding.webView.settings.setJavaScriptCanOpenWindowsAutomatically(true)
        binding.contentBinding.webBinding.webView.settings.setNeedInitialFocus(false)
        binding.contentBinding.webBinding.webView.settings.setGeolocationEnabled(true)
        binding.contentBinding.webBinding.webView.settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        binding.contentBinding.webBinding.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY)
        binding.contentBinding.webBinding.webView.setScrollbarFadingEnabled(false)
        // This plain client is replaced by the one set further down, which is the one in effect
        // for page loads.
        binding.contentBinding.webBinding.webView.setWebViewClient(android.webkit.WebViewClient())
        binding.contentBinding.webBinding.webView.setWebChromeClient(object : android.webkit.WebChromeClient() {
            override fun onShowFileChooser(
                view: android.webkit.WebView,
                filePath: android.webkit.ValueCallback<Array<Uri>>?,
                fileChooserParams: android.webkit.WebChromeClient.FileChooserParams
            ): Boolean {
                // Returning true makes this activity responsible for answering filePath through
                // onReceiveValue, which happens in onActivityResult. showAppOpenAd stays false until
                // onResume sets it again.
                fileCallback = filePath
                // The system builds the picker intent from the page's accept types and multiple
                // flag; its result comes back under mobReturn.
                val ret = fileChooserParams.createIntent()
                startActivityForResult(ret, mobReturn)
                AppConfig.showAppOpenAd = false
                return true
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                return super.onConsoleMessage(consoleMessage)
            }

            // Only the first requested resource is checked. For video: both OS permissions missing
            // → code 203 for both; only camera missing → 201; only microphone missing → 202; none
            // missing → grant all requested resources at once. Audio alone grants or asks with
            // 202; any other resource is granted only to the web.whatsapp.com origin.
            override fun onPermissionRequest(request: PermissionRequest) {
                if (request.resources[0] == PermissionRequest.RESOURCE_VIDEO_CAPTURE) {
                    // Ensure none of the permissions are already available
                    if (ContextCompat.checkSelfPermission(
                            activity!!,
                            android.Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_DENIED && ContextCompat.checkSelfPermission(
                            activity!!, android.Manifest.permission.RECORD_AUDIO
                        ) == PackageManager.PERMISSION_DENIED
                    ) {
                        // Request both permissions
                        ActivityCompat.requestPermissions(
                            activity!!,
                            mediaPermissions, 203)
                        pendingPermission = request
                        // Now, defer calling request.grant() until both permissions are granted
                    } else if (ContextCompat.checkSelfPermission(
                            activity!!,
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_DENIED
                    ) {
                        // Request camera permission
                        ActivityCompat.requestPermissions(
                            activity!!,
                            arrayOf(Manifest.permission.CAMERA),
                            201
                        )
                        // Now, defer calling request.grant() until the permission is granted
                        pendingPermission = request
                    } else if (ContextCompat.checkSelfPermission(
                            activity!!,
                            Manifest.permission.RECORD_AUDIO
                        ) == PackageManager.PERMISSION_DENIED
                    ) {
                        // Request record audio permission
                        ActivityCompat.requestPermissions(
                            activity!!,
                            arrayOf(Manifest.permission.RECORD_AUDIO),
                            202
                        )
                        // Now, defer calling request.grant() until the permission is granted
                        pendingPermission = request
                    } else request.grant(request.resources)
                } else if (request.resources[0] == PermissionRequest.RESOURCE_AUDIO_CAPTURE) {
                    val permissionStatus =
                        ContextCompat.checkSelfPermission(activity!!, Manifest.permission.RECORD_AUDIO)
                    if (permissionStatus == PackageManager.PERMISSION_GRANTED)
                        request.grant(request.resources) // Allow the permission
                    else {
                        // Request audio permission
                        ActivityCompat.requestPermissions(
                            activity!!,
                            arrayOf(Manifest.permission.RECORD_AUDIO),
                            202
                        )
                        // Now defer calling request.grant() until the permission is granted
                        pendingPermission = request
                    }
                } else {
                    // A RuntimeException from grant or deny is swallowed.
                    try {
                        if (request.origin?.host == "web.whatsapp.com") {
                            request.grant(request.resources)
                        } else {
                            request.deny()
                        }
                    } catch (e: RuntimeException) {
                    }
                }
            }

            // Returning true without using resultMsg means no new WebView is created for the
            // popup.
            override fun onCreateWindow(
                view: android.webkit.WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                Toast.makeText(applicationContext, "OnCreateWindow", Toast.LENGTH_LONG).show()
                return true
            }
        })

        // This client supersedes the plain WebViewClient set earlier.
        binding.contentBinding.webBinding.webView.setWebViewClient(object : WebViewClient() {
            // applyChatCss runs on page start, commit and finish, and each run appends another
            // style element.
            override fun onPageStarted(view: android.webkit.WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                applyChatCss(view)
            }

            override fun onPageCommitVisible(view: android.webkit.WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                applyChatCss(view!!)
            }

            // Each finished load scrolls to the top, reapplies the chat CSS and, while "advMode"
            // is true (default true), injects the stored scripts. Independent of advMode, a header
            // image query is scheduled for every finished load.
            override fun onPageFinished(view: android.webkit.WebView, url: String) {
                super.onPageFinished(view, url)
                view.scrollTo(0, 0)

                applyChatCss(view)

                if ((AppPreferences.prefs?.getBoolean("advMode", true)) == true) {
                    val rev = Handler()
                    rev.postDelayed(object : Runnable {
                        override fun run() {
                        }
                    }, 3000)

                    // Each injection passes JsInjector the script between the same IIFE prefix and
                    // suffix that dismissChatView uses for the contact CSS.
                    JsInjector.inject(
                        StringBuilder("javascript:(function() {"), contactCssScript, "})()",
                        binding.contentBinding.webBinding.webView
                    )
                    // Posted 100 ms later; within this batch the seven scripts are evaluated in
                    // the order written, main script first and data script last, with their
                    // results ignored.
                    binding.contentBinding.webBinding.webView.postDelayed(object: Runnable{
                        override fun run() {
                            binding.contentBinding.webBinding.webView.evaluateJavascript(mainScript, null)
                            binding.contentBinding.webBinding.webView.evaluateJavascript(secondaryScript, null)
                            binding.contentBinding.webBinding.webView.evaluateJavascript(headerScript, null)
                            binding.contentBinding.webBinding.webView.evaluateJavascript(headerIconSizeScript, null)
                            binding.contentBinding.webBinding.webView.evaluateJavascript(dbScript, null)
                            binding.contentBinding.webBinding.webView.evaluateJavascript(dpScript, null)
                            binding.contentBinding.webBinding.webView.evaluateJavascript(dataScript, null)
                        }
                    }, 100)
                    JsInjector.inject(
                        StringBuilder("javascript:(function() {"), chatHeadMarginScript, "})()",
                        binding.contentBinding.webBinding.webView
                    )
                    JsInjector.inject(
                        StringBuilder("javascript:(function() {"), chatProfileScript, "})()",
                        binding.contentBinding.webBinding.webView
                    )
                    JsInjector.inject(
                        StringBuilder("javascript:(function() {"), chatHeadMarginPhotoScript, "})()",
                        binding.contentBinding.webBinding.webView
                    )
                    JsInjector.inject(
                        StringBuilder("javascript:(function() {"), eventListenerScript, "})()",
                        binding.contentBinding.webBinding.webView
                    )
                    JsInjector.inject(
                        StringBuilder("javascript:(function() {"), webAppClickScript, "})()",
                        binding.contentBinding.webBinding.webView
                    )
                }
                // 1500 * 10 = 15000 ms, so 15 seconds after each page finish the src of the first
                // header img, or null when none exists, goes to HeaderImageCallback.callback.
                Handler().postDelayed(
                    {
                        binding.contentBinding.webBinding.webView.evaluateJavascript(
                            "(function() { var imgElement = document.querySelector('header img');" +
                                    "if (imgElement && imgElement.src) {" +
                                    "    return imgElement.src;" +
                                    "} else {" +
                                    "    return null;" +
                                    "}" +
                                    "})()", HeaderImageCallback.callback
                        )
                    }, 1500 * 10
                )
            }

            override fun shouldInterceptRequest(
                view: android.webkit.WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                request.url.toString()
                // Every request goes through unchanged.
                return super.shouldInterceptRequest(view, request)
            }

            // Exactly the site's home page URL triggers a toast and a reload of the app URL; links
            // on web.whatsapp.com go to super, whose default return of false lets the WebView load
            // them; any other host opens in an external app. Every other case returns true, so the
            // WebView does not load it.
            override fun shouldOverrideUrlLoading(
                view: android.webkit.WebView,
                request: WebResourceRequest
            ): Boolean {
                try {
                    val url = request.url

                    if (url != null) {
                        if (url.toString() == "https://www.whatsapp.com/") {
                            runOnUiThread(
                                ToastRunnable(
                                    activity!!,
                                    "WA Web has to be reloaded to keep the app running",
                                    Toast.LENGTH_SHORT
                                )
                            )
                            reloadWebApp()
                        } else {
                            if (url.getHost()
                                    .equals("web.whatsapp.com")
                            ) return super.shouldOverrideUrlLoading(view, request) //load in webview
                            else {
                                val intent = Intent(Intent.ACTION_VIEW, url)
                                startActivity(intent)
                            }
                        }
                    }
                } catch (ex: Exception) {
                    // Reached when no app handles the external link, for example when
                    // startActivity throws ActivityNotFoundException.
                    runOnUiThread {
                        Toast.makeText(
                            this@WhatsWebAdv2Activity,
                            "No Activity found to handle Intent",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                return true
            }

            override fun onUnhandledKeyEvent(view: android.webkit.WebView?, event: KeyEvent?) {
                // Do nothing; super is not called
            }

            override fun onReceivedError(
                view: android.webkit.WebView,
                request: android.webkit.WebResourceRequest,
                error: android.webkit.WebResourceError
            ) {
                String.format("Error: %s - %s", error.errorCode, error.description)
            }
        })

        // Loads the app only on a fresh create; after recreate or process restore the WebView
        // state comes from onRestoreInstanceState.
        if (savedInstanceState == null) {
            reloadWebApp()
        }


        // Set here too so that loads after a restore, which skip reloadWebApp, still use the
        // stored user agent.
        binding.contentBinding.webBinding.webView.settings.setUserAgentString(chromeUserAgent)

        // The icon is set at once, while DarkModeRunnable is posted 1 second later.
        if ((AppPreferences.prefs?.getBoolean("mDarkMode", false)) == true) {
            binding.contentBinding.webBinding.backButton.setImageResource(R.mipmap.back_light)
            Handler().postDelayed(DarkModeRunnable(this), 1000)
        } else binding.contentBinding.webBinding.backButton.setImageResource(R.mipmap.back_dark)
        // "Android" is the name the probe script in onWebAppClickEvent calls, for example
        // Android.onClassExistsChat.
        binding.contentBinding.webBinding.webView.addJavascriptInterface(WebAppBridge(), "Android")

        // The back button shares the path that onBackPressed uses for an open chat view.
        binding.contentBinding.webBinding.backButton.setOnClickListener { v: View -> dismissChatView(v) }
    }

    override fun onPause() {
        super.onPause()

        // Forwarding the pause lets the WebView pause its own processing while the activity is in
        // the background.
        binding.contentBinding.webBinding.webView.onPause()
    }

    /**
     * Dispatches on request code: 0x7B download (first two results must be granted), 201 camera
     * and 202 microphone (first result), 203 camera plus microphone (both), 204 download (first
     * result). For example a denied 201 shows "Permission not granted, can't use camera" and
     * denies the waiting page request.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 0x7B) {
            // On API levels below 33 the three requested entries are all WRITE_EXTERNAL_STORAGE,
            // so one decision covers them.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startPendingDownload()
            } else {
                Toast.makeText(activity!!, "Denail", Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == 201 || requestCode == 202) {
            // Camera or microphone permission
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    // A RuntimeException from grant, for example when the request was already
                    // answered, is logged instead of thrown.
                    pendingPermission!!.grant(pendingPermission!!.resources) // Allow the permission
                } catch (e: RuntimeException) {
                    Log.e("WAWEB", "Granting permissions failed", e)
                }
            } else try {
                showToast(
                    "Permission not granted, can't use "
                            + (if ((requestCode == 201))
                        "camera"
                    else
                        "microphone")
                )
                pendingPermission!!.deny()
            } catch (ignored: java.lang.Exception) {
            }
        } else if (requestCode == 203) {
            // camera and microphone together
            if (!(permissions.size == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                try {
                    runOnUiThread(
                        ToastRunnable(
                            this,
                            "Permission not granted, can't use video.",
                            Toast.LENGTH_LONG
                        )
                    )
                    pendingPermission!!.deny()
                } catch (ignored: Exception) {
                }
            } else {
                // permissions granted
                try {
                    pendingPermission!!.grant(pendingPermission!!.resources) // Allow the permission
                } catch (e: RuntimeException) {
                    Log.e("WAWEB", "Granting permissions failed", e)
                }
            }
        } else if (requestCode == 204) {
            // Permission for downloads
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startPendingDownload()
            } else {
                runOnUiThread(
                    ToastRunnable(
                        this,
                        "Permission not granted, can't download",
                        Toast.LENGTH_SHORT
                    )
                )
                // The URL is dropped on denial, so a later grant with another code cannot start
                // it.
                pendingDownloadUrl = null
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
        // Cleared after every result, download codes included, so an answered page request is
        // never reused.
        pendingPermission = null
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Restores the WebView page and history from the bundle written in onSaveInstanceState.
        binding.contentBinding.webBinding.webView.restoreState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        binding.contentBinding.webBinding.webView.onResume()

        // Set back to true on each resume after onShowFileChooser set it to false for the picker.
        AppConfig.showAppOpenAd = true

        // A missing key reads as true and null prefs as false; the value is then reapplied to the
        // views and saved again.
        keyboardBlocked = AppPreferences.prefs?.getBoolean("hudibabago", true) ?: false
        setKeyboardBlocked(keyboardBlocked)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The WebView's own state goes into the same bundle that onRestoreInstanceState later
        // reads.
        binding.contentBinding.webBinding.webView.saveState(outState)
    }

    // Callbacks from the injected scripts
    inner class WebAppBridge {
        /**
         * Lets only one PfRetryRunnable be posted per pf appearance; it is re-armed when pf is
         * reported absent while buttonShown is true.
         */
        var pfRetryPending = true

        /**
         * A false result does nothing; a true result applies the chat CSS on the UI thread only if
         * all three gates are open, then shows the back button and closes chatAllowed.
         */
        @JavascriptInterface
        fun onClassExistsChat(result: Boolean) {
            if (result) {
                runOnUiThread {
                    if (chatAllowed && upfAbsent && newGroupAbsent) {
                        JsInjector.inject(
                            StringBuilder("javascript:(function() {"), chatCssScript, "})()",
                            binding.contentBinding.webBinding.webView
                        )
                        binding.contentBinding.webBinding.backButton.visibility = View.VISIBLE
                        chatAllowed = false
                        buttonShown = true
                    }
                }
            }
        }

        /**
         * Written straight from the thread the bridge call arrives on; onClassExistsChat reads it
         * on the UI thread.
         */
        @JavascriptInterface
        fun onClassExistsNewGroup(result: Boolean) {
            if (result) {
                newGroupAbsent = false
            } else newGroupAbsent = true
        }

        /**
         * While pf is present the back button is hidden and one retry is posted 800 ms later; once
         * pf is gone and a chat view was shown, the button returns and the retry is re-armed.
         */
        @JavascriptInterface
        fun onClassExistsPF(result: Boolean) {
            if (result) {
                runOnUiThread { binding.contentBinding.webBinding.backButton.visibility = View.GONE }
                if (pfRetryPending) {
                    pfRetryPending = false
                    Handler().postDelayed(PfRetryRunnable(this, this@WhatsWebAdv2Activity), 800)
                }
            } else {
                if (buttonShown) {
                    runOnUiThread(
                        object: Runnable{
                        override fun run() {
                            binding.contentBinding.webBinding.backButton.visibility = View.VISIBLE
                        }
                    })
                    pfRetryPending = true
                }
            }
        }

        /**
         * A true report marks the QR view as visible and hides the back button. The first false
         * report after that reloads the app once and shows a wait toast; false reports without a
         * prior true do nothing.
         */
        @JavascriptInterface
        fun onClassExistsQR(result: Boolean) {
            if (result) {
                runOnUiThread { qrVisible = true }
                runOnUiThread { binding.contentBinding.webBinding.backButton.visibility = View.GONE }
            } else {
                runOnUiThread {
                    if (qrVisible) {
                        reloadWebApp()
                        qrVisible = false
                        try {
                            this@WhatsWebAdv2Activity.runOnUiThread(
                                ToastRunnable(
                                    this@WhatsWebAdv2Activity,
                                    "Please wait until we load all data...",
                                    Toast.LENGTH_LONG
                                )
                            )
                        } catch (ignored: java.lang.Exception) {
                        }
                    }
                }
            }
        }

        /**
         * Written straight from the bridge thread and read by onClassExistsChat.
         */
        @JavascriptInterface
        fun onClassExistsUPF(result: Boolean) {
            if (result) {
                upfAbsent = false
            } else upfAbsent = true
        }

        /**
         * Known targets set flags on the UI thread, and unknown targets are ignored. "pencil"
         * switches the keyboard to ADJUST_PAN and blocks the chat CSS; "back" restores
         * ADJUST_RESIZE and reopens both chat gates.
         */
        @JavascriptInterface
        fun onWebAppClick(target: String) {
            runOnUiThread {
                when (target) {
                    "status-v3" -> chatAllowed = false
                    "x-viewer" -> chatAllowed = true
                    "x" -> binding.contentBinding.webBinding.backButton.visibility = View.VISIBLE
                    "back" -> {
                        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                        chatAllowed = true
                        newGroupAbsent = true
                    }
                    "pencil" -> {
                        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                        chatAllowed = false
                    }
                }
            }
        }

        /**
         * The chat probe runs at once and reports through onClassExistsChat, while pfScript,
         * upfScript and newGroupScript run 600 ms later. The probe for a click therefore reads
         * upfAbsent and newGroupAbsent as they stood before that click's delayed scripts ran.
         */
        @JavascriptInterface
        fun onWebAppClickEvent(eventName: String) {
            Log.d("Class Name:", eventName)
            runOnUiThread {
                binding.contentBinding.webBinding.webView.evaluateJavascript(
                    "(function() { var elementExists = document.querySelector('._2au8k'); if (elementExists) { " +
                            "    Android.onClassExistsChat(true); } else {     Android.onClassExistsChat(false); } })();",
                    null
                )
            }
            Handler().postDelayed(
                {
                    runOnUiThread {
                        binding.contentBinding.webBinding.webView.evaluateJavascript(pfScript, null)
                        binding.contentBinding.webBinding.webView.evaluateJavascript(upfScript, null)
                        binding.contentBinding.webBinding.webView.evaluateJavascript(
                            newGroupScript,
                            null
                        )
                    }
                }, 600
            )
        }
    }
}
