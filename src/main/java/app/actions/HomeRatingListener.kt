/*
 * Handles a rating change in the home rating dialog by closing the dialog and marking the app as
 * rated. A rating of 4 or more then opens the store page, and a lower rating only gets a thank-you
 * toast.
 */
package app.actions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.RatingBar
import android.widget.Toast
import app.prefs.PreferenceStore
import com.wellelin.whatstracker.Activities.HomeActivity

class HomeRatingListener(private val activity: HomeActivity) : RatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(bar: RatingBar?, rating: Float, fromUser: Boolean) {
        activity.run {
            // ratingDialog is set by HomeActivityRunnable case 0; the !! throws if this listener
            // fires without that dialog.
            ratingDialog!!.dismiss()
            // A 4.0 rating opens the store, while a 3.5 rating takes the toast branch.
            if (rating >= 4) {
                PreferenceStore.putBoolean("is_rated", true)
                val uri = Uri.parse("market://details?id=$packageName")
                val goToMarketIntent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    startActivity(goToMarketIntent)
                    // This flag is cleared only after the store activity starts; when no app
                    // handles the market link, the exception is dropped and the flag keeps its
                    // value.
                    app.prefs.AppConfig.showAppOpenAd = false
                } catch (e: ActivityNotFoundException) {
                }
            } else {
                PreferenceStore.putBoolean("is_rated", true)
                Toast.makeText(activity, "Thanks for rate us!", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
