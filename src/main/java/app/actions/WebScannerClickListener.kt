/*
 * Sends clicks on BaseWebScannerActivity's buttons and menu items to the matching activity action,
 * chosen by the caseIndex given at construction, so one class serves many views. Some indexes
 * share an action: 4 and 9 open settings, 5 and 11 share the app, and 6 and any unknown index go
 * back. Cases 2 and 3 inject a download script into the web page, taken from PreferenceStore with
 * a built-in fallback.
 */
package app.actions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.Toast
import app.dialog.SwitchModeDialog
import app.net.TaggedHandler
import app.prefs.PreferenceStore
import com.wellelin.whatstracker.Activities.BaseWebScannerActivity
import com.wellelin.whatstracker.R

class WebScannerClickListener : View.OnClickListener {
    private val caseIndex: Int
    private val scanner: BaseWebScannerActivity

    constructor(scanner: BaseWebScannerActivity, caseIndex: Int) {
        this.scanner = scanner
        this.caseIndex = caseIndex
    }

    override fun onClick(v: View?) {
        scanner.run {
            when (caseIndex) {
                // Retry hides the error view first, then reloads the web view only when
                // networkMonitor reports a connection; networkMonitor must be non-null here.
                0 -> {
                    hideErrorView()
                    if (networkMonitor!!.isNetworkConnected) reloadWebView()
                }
                1 -> openScanner()
                2 -> {
                    // The fallback script takes the img elements in the first
                    // rotate-focus-container element and keeps the last src that starts with blob.
                    // It fetches that src as a blob and passes the data URL and the src to
                    // NativeInterface.saveImage.
                    val js = PreferenceStore.getStringOr("statusImageDownload", "var link = document.getElementsByClassName('rotate-focus-container')[0].getElementsByTagName('img');var imgUrl = '';for(i= 0; i < link.length; i ++){nameVar = link[i].src.indexOf('blob');if(nameVar == 0){ imgUrl = link[i].src;} }var reader = new window.FileReader();reader.onload = function() {NativeInterface.saveImage(reader.result, imgUrl);};var xhr = new XMLHttpRequest();xhr.open('GET', imgUrl, true);xhr.responseType = 'blob';xhr.onload = function(e) {if (this.status == 200 ) {var myBlob =  this.response;reader.readAsDataURL(myBlob); }};xhr.send();")
                    if (js != null) injectScript(js)
                }
                3 -> {
                    // This follows the same flow as case 2 but for video elements, still passing
                    // the result to NativeInterface.saveImage; the toast shows whether or not a
                    // video was found.
                    val js = PreferenceStore.getStringOr("statusVideoDownload", "var link = document.getElementsByClassName('rotate-focus-container')[0].getElementsByTagName('video');var imgUrl = '';for(i= 0; i < link.length; i ++){nameVar = link[i].src.indexOf('blob');if(nameVar == 0){ imgUrl = link[i].src;} }var reader = new window.FileReader();reader.onload = function() {NativeInterface.saveImage(reader.result, imgUrl);};var xhr = new XMLHttpRequest();xhr.open('GET', imgUrl, true);xhr.responseType = 'blob';xhr.onload = function(e) {if (this.status == 200 ) {var myBlob =  this.response;reader.readAsDataURL(myBlob); }};xhr.send();")
                    if (js != null) injectScript(js)
                    Toast.makeText(hostActivity!!, "Downloading File", Toast.LENGTH_LONG).show()
                }
                4 -> openSettings()
                5 -> shareApp()
                6 -> onBackPressedDispatcher.onBackPressed()
                7 -> {
                    hideErrorView()
                    // The activity is recreated once, as soon as any reported network is
                    // CONNECTED; when none is, only the error view is hidden.
                    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfos = connectivityManager.allNetworkInfo
                    for (tempNetworkInfo in networkInfos) {
                        if (tempNetworkInfo.state == NetworkInfo.State.CONNECTED) {
                            recreate()
                            break
                        }
                    }
                }
                8 -> {
                    // The dialog's host is a TaggedHandler built with this activity and tag 16.
                    SwitchModeDialog(this, R.style.startdialog)
                        .also {
                            it.host = TaggedHandler(
                                this,
                                16
                            )
                        }.show()
                }
                9 -> openSettings()
                10 -> {
                    openScanner()
                    // Opens the scanner and then closes the drawer.
                    closeDrawer()
                }
                11 -> shareApp()
                else -> onBackPressedDispatcher.onBackPressed()
            }
        }
    }

}
