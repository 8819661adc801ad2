/*
 * Builds the help screen from its view binding and looks up the tutorial image and back button. A
 * banner ad is shown only when a stored config value matches; otherwise its container is hidden.
 * Both clicks go to one HelpClickListener type, told apart by the integer passed in. Every resume
 * sets the app-open-ad flag in AppConfig.
 */
package com.wellelin.whatstracker.Activities

import com.wellelin.whatstracker.databinding.ActivityHelpBinding
import app.prefs.AppConfig
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.wellelin.whatstracker.R
import app.util.StringUtils
import app.actions.HelpClickListener

class HelpActivity : SuperBaseActivity(){

    lateinit var binding: ActivityHelpBinding    // View Binding Class
    var tutorialImage: ImageView? = null
    var helpBackButton: ImageButton? = null
    val videoKey = "fc8F6KhSoG8"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setContentView must run before the findViewById calls below, or they find nothing and
        // the casts throw.
        binding = ActivityHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        tutorialImage = findViewById<View>(R.id.watchtutorial) as ImageView
        helpBackButton = findViewById<View>(R.id.helpbackbtn) as ImageButton
        val bottLayout = findViewById<View>(R.id.bottomlayout) as RelativeLayout


        // The banner is shown only when the flag is set
        if (StringUtils.storedValueEquals(AppConfig, "rmb_bgn_id", "get_don_id", "get_don_id", true)) {
            // The AdView is stored in the inherited adView and added to the container before
            // loadBanner is called.
            val view = AdView(this)
            adView = view
            binding.adViewContainer.addView(view)
            val adUnitId = getString(R.string.adaptive_banner_ad_unit_id)
            loadBanner(adUnitId)
        }
        else{
            // GONE, unlike INVISIBLE, frees the container's layout space.
            binding.adViewContainer.visibility=View.GONE
        }

        // The `!!` holds because both views were assigned above; 0 marks the back button and 1
        // marks the tutorial image.
        helpBackButton!!.setOnClickListener(HelpClickListener(this, 0))

        tutorialImage!!.setOnClickListener(HelpClickListener(this, 1))

    }


    override fun onResume() {
        super.onResume()
        // This runs on every resume, including returns from other screens, not just the first
        // launch.
        AppConfig.showAppOpenAd = true
    }

    companion object
}
