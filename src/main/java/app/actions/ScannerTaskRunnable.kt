/*
 * Runnable that performs one of many WebView and UI tasks for BaseWebScannerActivity, chosen by
 * the integer action given at construction. Most branches inject JavaScript held by the activity
 * through injectScript to restyle the loaded page. Other branches handle slow-load watchdogs, a
 * premium gate on status downloads, overlay hiding, crash recovery and permission requests.
 * Actions 12 and 18 post a follow-up instance two seconds later, and 17 runs action 13. The
 * activity's flags isPageLoading, isLoadingData and isChatClosed are read or written here.
 */
package app.actions

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.wellelin.whatstracker.Activities.BaseWebScannerActivity
import com.wellelin.whatstracker.Activities.SubscriptionActivity
import com.wellelin.whatstracker.Application.MyApplication
import com.wellelin.whatstracker.R
import com.karumi.dexter.Dexter
import app.prefs.AppConfig
import app.click.ButtonClickListener
import permissions.PermissionErrorListener
import ui.ContactsListBinding
import ui.OverlayLayout
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar

class ScannerTaskRunnable(
    val activity: BaseWebScannerActivity,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            // Action 0 acts only if a load is still in progress when it runs; a finished page
            // makes it a no-op. The duration argument 0 equals Snackbar.LENGTH_LONG.
            0 -> {
                if (activity.isPageLoading) {
                    Snackbar.make(
                        activity.findViewById(android.R.id.content),
                        "Reconnecting to the server...",
                        0
                    ).show()
                    activity.reloadWebView()
                }
                return
            }
            1 -> {
                // Watchdog: if the page is still loading when this fires, it hands a message to
                // WebScannerRunnable action 1 on the UI thread instead of reloading directly.
                if (activity.isPageLoading) {
                    Log.e(activity.TAG, "Loading watchdog triggered - page stuck or failed to finish")
                    activity.runOnUiThread(
                        WebScannerRunnable(
                            activity,
                            "Page loading taking too long. Attempting to reload...",
                            1
                        )
                    )
                }
                return
            }
            2 -> {
                // Analytics failures are swallowed so logging never blocks the download flow.
                try {
                    FirebaseAnalytics.getInstance(activity).logEvent("status_download_click", null)
                } catch (ignored: Exception) {}

                // The remote flag "status_download_premium" turns the gate on only when it equals
                // 1; any other value, including the default 0, approves at once. With the gate on,
                // a stored "rmb_bgn_id" other than "get_don_id" approves, and otherwise the
                // premium dialog is shown.
                if (AppConfig.getIntOr(0, "status_download_premium") == 1) {
                    if (AppConfig.getStringOr("rmb_bgn_id", "get_don_id") != "get_don_id") {
                        // Approval is signalled back to the page by calling
                        // window.__downloadApproved(); a null webView silently skips it.
                        activity.webView?.evaluateJavascript("window.__downloadApproved()", null)
                    } else if (!activity.isFinishing && !activity.isDestroyed) {
                        val view = activity.layoutInflater.inflate(R.layout.dialog_premium_feature, null)
                        val dialog = AlertDialog.Builder(activity)
                            .setView(view)
                            .create()
                        // A transparent window background lets only the inflated card's own shape
                        // show.
                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                        val dialogCard = view.findViewById<androidx.cardview.widget.CardView>(R.id.dialog_card)
                        val dialogTitle = view.findViewById<android.widget.TextView>(R.id.dialog_title)
                        val dialogMessage = view.findViewById<android.widget.TextView>(R.id.dialog_message)
                        val btnLater = view.findViewById<android.widget.TextView>(R.id.btn_later)

                        // Colours are applied by hand for dark and light mode. Every lookup is
                        // null-safe, so a layout without one of these ids keeps its default for
                        // that view.
                        if (activity.isDarkMode) {
                            dialogCard?.setCardBackgroundColor(activity.getColor(R.color.color_darkweb))
                            dialogTitle?.setTextColor(Color.WHITE)
                            dialogMessage?.setTextColor(Color.LTGRAY)
                            btnLater?.setTextColor(Color.LTGRAY)
                        } else {
                            dialogCard?.setCardBackgroundColor(Color.WHITE)
                            dialogTitle?.setTextColor(activity.getColor(R.color.colorBlack))
                            dialogMessage?.setTextColor(activity.getColor(R.color.colortext))
                            btnLater?.setTextColor(activity.getColor(R.color.colorAccent))
                        }

                        // Subscribe dismisses the dialog first, then opens SubscriptionActivity.
                        view.findViewById<View>(R.id.btn_subscribe)?.setOnClickListener { view ->
                            dialog.dismiss()
                            activity.startActivity(android.content.Intent(activity, SubscriptionActivity::class.java))
                        }
                        // Later delegates to ButtonClickListener action 10, which receives the
                        // dialog.
                        btnLater?.setOnClickListener(ButtonClickListener(dialog, 10))

                        dialog.show()
                    }
                } else {
                    activity.webView?.evaluateJavascript("window.__downloadApproved()", null)
                }
                return
            }
            3 -> {
                // Actions 3 and 23 are identical: while the overlay is visible, they hide its root
                // through the contacts holder's binding. The casts throw if the binding, overlay
                // or root has a different type.
                if (activity.isOverlayVisible) {
                    activity.contactsHolder?.let { (((it.delegate as ContactsListBinding).overlay as OverlayLayout).rootLayout as RelativeLayout).visibility = View.GONE }
                }
                return
            }
            4 -> {
                // Recovery rebuilds the whole activity with recreate(), so the current WebView is
                // discarded and the activity's creation runs again.
                Log.e(activity.TAG, "WebView crash detected. Recreating...")
                activity.showMessage("WebView crashed. Reconnecting...")
                activity.recreate()
                return
            }
            5 -> { activity.injectScript(activity.adjustLayoutJs); return }
            // Loading is marked as started right after the loader is injected, so action 7 can
            // later tell the user to wait.
            6 -> { activity.injectScript(activity.loadAllDataJs); activity.isLoadingData = true; return }
            7 -> {
                // Action 7 shows its message only once per load. It clears isLoadingData first, so
                // a repeat run stays silent until action 6 sets the flag again.
                if (activity.isLoadingData) {
                    activity.isLoadingData = false
                    activity.showMessage("Please wait until we load all data...")
                }
                return
            }
            8 -> {
                // The guard keeps this script from throwing when the page does not define
                // window.__waMobile.
                activity.injectScript("if(window.__waMobile){window.__waMobile.closeChat();}")
                activity.isChatClosed = true
                activity.injectScript(activity.chatClosedJs)
                return
            }
            9 -> {
                activity.injectScript(activity.sidePanelJs)
                activity.injectScript(activity.panelFollowUpJs)
                return
            }
            10 -> { activity.injectScript(activity.adjustChatLayoutJs); return }
            11 -> { activity.injectScript(activity.adjustLayoutJs); return }
            12 -> {
                // Collapses every _aigw element to zero width, then hides panels and relayouts
                // with the chat layout. Action 18 does the same with the general layout. Each
                // posts a second layout pass (11 or 14) after 2000 ms through a no-argument
                // Handler, which binds to the calling thread's Looper.
                activity.injectScript("var elements = document.querySelectorAll('._aigw'); for (var i = 0; i < elements.length; i++) { elements[i].style.flex = '0 0 0%'; elements[i].style.maxWidth = '0%'; };")
                activity.injectScript(activity.hidePanelsJs)
                activity.injectScript(activity.adjustChatLayoutJs)
                activity.isChatClosed = false
                Handler().postDelayed(ScannerTaskRunnable(activity, 11), 2000L)
                return
            }
            // Action 13 resets the view, the header and the footer in that order. Action 17
            // reaches it by running it on the UI thread.
            13 -> { activity.injectScript(activity.resetViewJs); activity.injectScript(activity.resetHeaderJs); activity.injectScript(activity.resetFooterJs); return }
            14 -> { activity.injectScript(activity.adjustLayoutJs); return }
            15 -> { activity.injectScript(activity.adjustLayoutJs); return }
            16 -> { activity.injectScript(activity.adjustLayoutJs); return }
            17 -> {
                activity.runOnUiThread(ScannerTaskRunnable(activity, 13))
                return
            }
            18 -> {
                activity.injectScript("var elements = document.querySelectorAll('._aigw'); for (var i = 0; i < elements.length; i++) { elements[i].style.flex = '0 0 0%'; elements[i].style.maxWidth = '0%'; };")
                activity.injectScript(activity.hidePanelsJs)
                activity.injectScript(activity.adjustLayoutJs)
                activity.isChatClosed = false
                Handler().postDelayed(ScannerTaskRunnable(activity, 14), 2000L)
                return
            }
            19 -> {
                // The gallery script comes from the AppConfig key "reArrangeGallaryUI". If that
                // key is unset, the inline script hides two elements and sets a third's parent to
                // 60% width with auto height. A null result injects nothing.
                val reArrangeGallaryUICode = AppConfig.getStringOr(
                    "reArrangeGallaryUI",
                    "document.getElementsByClassName('_2-IeP _39uZ2 _2_FdF')[0].style.display = 'none';" +
                            "  document.getElementsByClassName('_2-IeP _39uZ2 _4GQj1 _1iei9')[0].style.display = 'none';" +
                            "document.getElementsByClassName('_3vmBo _1-EoY')[0].parentElement.style.width='60%';" +
                            "document.getElementsByClassName('_3vmBo _1-EoY')[0].parentElement.style.height='auto';"
                )
                reArrangeGallaryUICode?.let { activity.injectScript(it) }
                return
            }
            20 -> {
                // Dexter requests read, write and camera permissions. Results go to
                // PermissionsListener action 0, and request errors go to PermissionErrorListener
                // code 18.
                Dexter.withActivity(activity)
                    .withPermissions(
                        MyApplication.readPermission,
                        MyApplication.writePermission,
                        MyApplication.cameraPermission
                    )
                    .withListener(PermissionsListener(activity, 0))
                    .withErrorListener(PermissionErrorListener(18))
                    .check()
                return
            }
            // Actions 21 and 24 both call handleDelayedTask.
            21 -> { activity.handleDelayedTask(); return }
            22 -> { activity.performDelayedSetup(); return }
            23 -> {
                if (activity.isOverlayVisible) {
                    activity.contactsHolder?.let { (((it.delegate as ContactsListBinding).overlay as OverlayLayout).rootLayout as RelativeLayout).visibility = View.GONE }
                }
                return
            }
            24 -> { activity.handleDelayedTask(); return }
            else -> {
                // The default branch runs for any action not listed above. It injects the full
                // script set in a fixed order: styles first, then the chat counters, then the
                // observer, click handler and bridge, and finally the search, media, status and
                // download scripts.
                activity.injectScript(activity.pageStyleJs)
                activity.injectScript(activity.headerStyleJs)
                activity.injectScript(activity.layoutStyleJs)
                activity.injectScript(activity.chatStyleJs)
                activity.injectScript(activity.sidePanelJs)
                activity.injectScript(activity.toolbarStyleJs)
                activity.injectScript(activity.menuStyleJs)
                activity.injectScript(activity.footerStyleJs)
                activity.injectScript(activity.chatListJs)

                // Each chat-counting script is kept in a local so it can be sent again below.
                val totalChat = activity.totalChatJs
                activity.injectScript(totalChat)
                val readChat = activity.readChatJs
                activity.injectScript(readChat)
                val unReadChat = activity.unreadChatJs
                activity.injectScript(unReadChat)
                val favoriteChat = activity.favoriteChatJs
                activity.injectScript(favoriteChat)
                val groupChat = activity.groupChatJs
                activity.injectScript(groupChat)
                val statusUpdate = activity.statusUpdateJs
                activity.injectScript(statusUpdate)
                val broadcastList = activity.broadcastListJs
                activity.injectScript(broadcastList)
                val archiveChat = activity.archiveChatJs
                activity.injectScript(archiveChat)

                // The same counting scripts are also sent through javascript: URLs wrapped in an
                // immediately invoked function, so each reaches the page a second time by this
                // route.
                activity.webView?.loadUrl("javascript:(function() { $totalChat })()")
                activity.webView?.loadUrl("javascript:(function() { $readChat })()")
                activity.webView?.loadUrl("javascript:(function() { $unReadChat })()")
                activity.webView?.loadUrl("javascript:(function() { $favoriteChat })()")
                activity.webView?.loadUrl("javascript:(function() { $groupChat })()")
                activity.webView?.loadUrl("javascript:(function() { $statusUpdate })()")
                activity.webView?.loadUrl("javascript:(function() { $broadcastList })()")
                activity.webView?.loadUrl("javascript:(function() { $archiveChat })()")

                activity.injectScript(activity.observerJs)
                activity.injectScript(activity.clickHandlerJs)
                activity.injectScript(activity.bridgeJs)
                // inlineSetupJs goes only through a javascript: URL, after the bridge script and
                // before the search script.
                activity.webView?.loadUrl("javascript:(function() { ${activity.inlineSetupJs} })()")
                activity.injectScript(activity.searchJs)
                activity.injectScript(activity.mediaJs)
                activity.injectScript(activity.statusJs)
                activity.injectScript(activity.downloadJs)
                activity.injectScript(activity.downloadButtonJs)
            }
        }
    }
}
