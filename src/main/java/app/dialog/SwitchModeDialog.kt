/*
 * Full-screen dialog offering advanced and basic modes as two rows, each with a radio button and
 * an image. Taps on the advanced row, the surrounding container and the basic row pass actions 0,
 * 1 and 2 to SwitchModeClickListener. onCreate sets the initial selection from the "advMode"
 * preference and treats a missing value as advanced. host must be set before any tap, because the
 * listener reads it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import app.prefs.PreferenceStore
import com.wellelin.whatstracker.R
import app.net.TaggedHandler

class SwitchModeDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    var advancedRadio: RadioButton? = null
    var basicRadio: RadioButton? = null
    var basicLayout: RelativeLayout? = null
    var mainContainer: RelativeLayout? = null
    var advancedLayout: RelativeLayout? = null
    var advancedImage: ImageView? = null
    var basicImage: ImageView? = null
    /**
     * Read by SwitchModeClickListener; for actions 0 and 2 its target must be a
     * BaseWebScannerActivity.
     */
    var host: TaggedHandler? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_switchmode)
        advancedRadio = findViewById<View>(R.id.radioadv) as RadioButton
        basicRadio = findViewById<View>(R.id.radiobasic) as RadioButton
        advancedLayout = findViewById<View>(R.id.advancelayout) as RelativeLayout
        mainContainer = findViewById<View>(R.id.maincontainer) as RelativeLayout
        basicLayout = findViewById<View>(R.id.basiclayout) as RelativeLayout

        advancedLayout!!.setOnClickListener(SwitchModeClickListener(this,0))
        mainContainer!!.setOnClickListener(SwitchModeClickListener(this,1))
        basicLayout!!.setOnClickListener(SwitchModeClickListener(this,2))

        // Looked up after the listeners are attached, which works because no click is handled
        // before onCreate returns.
        advancedImage = findViewById<View>(R.id.image1) as ImageView
        basicImage = findViewById<View>(R.id.image2) as ImageView


        window!!.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        window!!.attributes.width = LinearLayout.LayoutParams.MATCH_PARENT
        window!!.attributes.height = LinearLayout.LayoutParams.MATCH_PARENT

        // The selected mode gets its non-grey image and the other its grey one; the listener sets
        // the same pairs.
        if (PreferenceStore.getBoolean("advMode", true)) {
            advancedRadio!!.isChecked = true
            basicRadio!!.isChecked = false
            advancedImage!!.setImageResource(R.mipmap.advanced)
            basicImage!!.setImageResource(R.mipmap.basic_grey)

        } else {
            advancedRadio!!.isChecked = false
            basicRadio!!.isChecked = true
            advancedImage!!.setImageResource(R.mipmap.advanced_grey)
            basicImage!!.setImageResource(R.mipmap.basic)

        }
    }



}
