/*
 * Click handler for the help screen whose behaviour is fixed by the integer action given at
 * construction. Action 0 routes through the activity's back-press dispatcher. Any other value
 * opens the activity's video, trying the YouTube app's vnd.youtube scheme first and falling back
 * to a web watch URL.
 */
package app.actions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.wellelin.whatstracker.Activities.HelpActivity
import app.prefs.AppConfig

class HelpClickListener(
    val activity: HelpActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
                return
            }
            else -> {
                val videoId: String = activity.videoKey

                // The shared AppConfig flag is cleared before another app is launched.
                AppConfig.showAppOpenAd = false

                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("vnd.youtube:$videoId")
                )

                val intent2 = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://www.youtube.com/watch?v=$videoId")
                )

                // The outer catch swallows any other failure, including the browser fallback
                // throwing, so a tap never crashes the screen.
                try {
                    try {
                        activity.startActivity(intent)
                    } catch (ex: ActivityNotFoundException) {
                        // No YouTube app installed, open the video in a browser instead
                        activity.startActivity(intent2)
                    }
                } catch (ex: Exception) {
                }
            }
        }
    }
}
