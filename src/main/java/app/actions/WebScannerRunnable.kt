/*
 * Carries a string payload to BaseWebScannerActivity and applies it there, with caseIndex deciding
 * what the payload means. The payload can be JavaScript for the web view, a message for
 * handleScriptMessage, text for a snackbar or toast, or a JSON profile whose fields go to
 * PreferenceStore. It can also be a page value that decides whether to close the chat or hide the
 * keyboard, or a name for the account title. Case 5 posts a new instance with case 7 to refresh
 * the title after storing a name. The fallback case stores a name only when none is saved yet.
 */
package app.actions

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.prefs.PreferenceStore
import ui.ContactsListBinding
import com.google.android.material.snackbar.Snackbar
import com.wellelin.whatstracker.Activities.BaseWebScannerActivity
import org.json.JSONObject

class WebScannerRunnable : Runnable {

    private val caseIndex: Int
    private val payload: String
    private val scanner: BaseWebScannerActivity

    constructor(scanner: BaseWebScannerActivity, payload: String, caseIndex: Int) {
        this.scanner = scanner
        this.payload = payload
        this.caseIndex = caseIndex
    }

    /**
     * Both constructors set the same three fields and differ only in argument order; case 5 uses
     * this payload-first form.
     */
    constructor(payload: String, scanner: BaseWebScannerActivity, caseIndex: Int) {
        this.scanner = scanner
        this.payload = payload
        this.caseIndex = caseIndex
    }

    override fun run() {
        scanner.run {
            when (caseIndex) {
                0 -> {
                    // The payload runs with no result callback, so whatever it returns is
                    // discarded.
                    webView!!.evaluateJavascript(payload, null)
                }
                1 -> {
                    handleScriptMessage(payload)
                }
                2 -> {
                    // The payload is wrapped in an immediately invoked function and run through a
                    // javascript: URL, so its variables stay local to that call.
                    webView!!.loadUrl("javascript:(function() { $payload})()")
                }
                3 -> {
                    // The snackbar goes on the root of whichever layout is active, either the
                    // contacts list binding or mainBinding; if the holder, delegate or binding is
                    // null, nothing is shown.
                    if (useContactsLayout) {
                        contactsHolder?.delegate?.let{
                            val mainCoordinatorLayout = (it as ContactsListBinding).root as CoordinatorLayout?
                            if (mainCoordinatorLayout != null) {
                                Snackbar.make(mainCoordinatorLayout, payload, Snackbar.LENGTH_LONG).show()
                            }
                        }
                    } else {
                        mainBinding?.let {
                            val mainCoordinatorLayout = it.root as CoordinatorLayout?
                            if (mainCoordinatorLayout != null) {
                                Snackbar.make(mainCoordinatorLayout, payload, Snackbar.LENGTH_LONG).show()
                            }
                        }
                    }
                }
                4 -> {
                    Toast.makeText(this, payload, Toast.LENGTH_LONG).show()
                }
                5 -> {
                    // payload is expected to be JSON: {"name":..., "phone":..., "photo":...}
                    try {
                        // optString defaults to an empty string, so a missing field is skipped
                        // like an empty one, and malformed JSON ends in the log call. For
                        // {"name":"Ann","photo":""}, only the name is saved and the title is
                        // updated.
                        val profile = JSONObject(payload)
                        val name = profile.optString("name", "")
                        val phone = profile.optString("phone", "")
                        val photo = profile.optString("photo", "")
                        if (name.isNotEmpty()) {
                            PreferenceStore.putString(nameKey(), name)
                            try {
                                // Posts case 7 with the name so the account title matches the name
                                // just stored.
                                runOnUiThread(WebScannerRunnable(name, this, 7))
                            } catch (e: Exception) {
                            }
                        }
                        if (phone.isNotEmpty()) PreferenceStore.putString(phoneKey(), phone)
                        if (photo.isNotEmpty()) PreferenceStore.putString(photoKey(), photo)
                    } catch (e: Exception) {
                        Log.e(TAG, "onProfileCollected: bad payload $payload", e)
                    }
                }
                6 -> {
                    // Any of these seven payload values closes the open chat through
                    // window.__waMobile when the page defines it, sets isChatClosed, and then
                    // injects chatClosedJs.
                    if (payload == "newsletter-outline" || payload == "business-tools-outline" || payload == "chat-refreshed" || payload == "community-refreshed-32" || payload == "status-refreshed" || payload == "settings-refreshed" || payload == "community-tab") {
                        injectScript("if(window.__waMobile){window.__waMobile.closeChat();}")
                        this.isChatClosed = true
                        injectScript(chatClosedJs)
                    } else {
                        // For plus-rounded or expressions, the active layout's container stops its
                        // children from taking focus, focus moves to the web view's root, and the
                        // soft keyboard is hidden; any other value does nothing.
                        if (payload == "plus-rounded" || payload == "expressions") {
                            val inputMethodManager =
                                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            if (useContactsLayout) {
                                contactsHolder?.let{

                                    val mainCoordinatorLayout = (it.delegate as ContactsListBinding).overlay!!.contentFrame
                                    mainCoordinatorLayout?.descendantFocusability =
                                        ViewGroup.FOCUS_BLOCK_DESCENDANTS
                                }


                            } else {

                                mainBinding?.touchView?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

                            }

                            webView?.rootView?.requestFocus()
                            val currentFocus = currentFocus
                            currentFocus?.let {
                                inputMethodManager.hideSoftInputFromWindow(
                                    it.windowToken,
                                    0
                                )
                            }
                        }
                    }
                }
                7 -> {

                    var title = ""
                    // Names longer than 10 characters are cut to their first 10, so Alexandrina
                    // becomes "Alexandrin's Account" while Sam gives "Sam's Account".
                    if (payload.length > 10)
                        title = payload.substring(0, 10) + "'s Account"
                    else
                        title = "$payload's Account"


                    // The title goes to whichever layout is active; if the holder, delegate or
                    // binding is null, the title stays unchanged.
                    if (useContactsLayout) {

                        contactsHolder?.delegate?.let { (it as ContactsListBinding).titleText?.setText(title) }

                    } else {
                    mainBinding?.titleText?.setText(title) }

                }
                else -> if (payload.isNotEmpty()) {
                    // A non-empty payload is stored as the name only when no name is saved yet, so
                    // this path never overwrites an existing name.
                    if ((PreferenceStore.getString(nameKey()) ?: "").isEmpty()) {
                        PreferenceStore.putString(nameKey(), payload)
                    }
                }
            }
        }
    }
}
