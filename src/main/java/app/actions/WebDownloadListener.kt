/*
 * Handles downloads started from the scanner WebView in one of two ways, chosen by mode. Mode 0
 * records the url on the activity and loads a blob-fetch script built by MediaDownloader, first
 * requesting the storage permission below Android 13 when it isn't granted. Any other mode injects
 * a JavaScript template that fetches the url as a blob, reads it as a data URL and passes it to
 * NativeInterface.saveImage.
 */
package app.actions

import android.content.pm.PackageManager
import android.os.Build
import android.webkit.DownloadListener
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.download.MediaDownloader
import app.prefs.PreferenceStore
import com.wellelin.whatstracker.Activities.BaseWebScannerActivity

class WebDownloadListener(private val activity: BaseWebScannerActivity,private val mode:Int): DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        when(mode){
            0->{
                // The url is saved before any branch, so it is already set on the activity when
                // the permission request path is taken.
                activity.downloadUrl = url;
                val permission: String =
                    activity.storagePermission;
                // From API 33 the permission check is bypassed and the script loads at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.webView!!.loadUrl(MediaDownloader.buildBlobScript(url))
                    activity.onDownloadScriptLoaded();
                } else if (ContextCompat.checkSelfPermission(
                        activity,
                        permission
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    activity.webView!!.loadUrl(MediaDownloader.buildBlobScript(url))
                    activity.onDownloadScriptLoaded();
                } else {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(permission),
                        activity.permissionRequestCode
                    );
                }
            }
            else->{
                // The template comes from the mediaDownload preference, with the inline script as
                // the fallback.
                var yourJS: String? = PreferenceStore.getStringOr(
                    "mediaDownload",
                    "(function() {" +
                        "var reader = new window.FileReader();" +
                        "reader.onload = function() {" +
                        "NativeInterface.saveImage(reader.result, bloblink);" +
                        "};" +
                        "var xhr = new XMLHttpRequest();" +
                        "xhr.open('GET', bloblink, true);" +
                        "xhr.responseType = 'blob';" +
                        "xhr.onload = function(e) {" +
                        "if (this.status == 200 ) {" +
                        "var myBlob = this.response;" +
                        "reader.readAsDataURL(myBlob);" +
                        "}" +
                        "};" +
                        "xhr.send();" +
                        "})()"
                )

                if (yourJS != null) {
                    // Every bloblink placeholder becomes the url in single quotes, so blob:abc is
                    // inserted as 'blob:abc'.
                    yourJS = yourJS.replace("bloblink".toRegex(), "'$url'")
                    activity.injectScript(yourJS)
                }

                // The toast appears whether or not a script was injected.
                Toast.makeText(
                    activity.hostActivity!!,
                    "Downloading File",
                    Toast.LENGTH_LONG
                ).show()

            }
        }

    }
}
