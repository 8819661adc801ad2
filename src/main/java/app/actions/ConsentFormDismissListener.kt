package app.actions

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.wellelin.whatstracker.Activities.SuperSplashActivity

class ConsentFormDismissListener(val activity: SuperSplashActivity) :
    ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(error: FormError?) {
        // Proceeds when ads may be requested, and also when the form closed without error even
        // though they may not.
        if (activity.consentInformation!!.canRequestAds()) {
            activity.proceed()
        } else if (error == null) {
            activity.proceed()
        }
    }
}
