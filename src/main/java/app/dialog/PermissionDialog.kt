/*
 * Full-screen, non-focusable dialog asking for folder access. The allow button triggers
 * PermissionClickListener action 0, which opens the folder picker, and a tap on the top layout
 * triggers action 1, which finishes the activity. host must be assigned before any click, since
 * the listener reads it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.media.DispatchWrapper
import com.wellelin.whatstracker.R

class PermissionDialog (context: Context, themeResId: Int) : Dialog(context, themeResId) {

    var allowButton: ImageButton? = null
    var topLayout: RelativeLayout? = null
    /**
     * Read by PermissionClickListener, whose cast requires the target to be a StatusSaverActivity.
     */
    var host: DispatchWrapper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_permission)

        window!!.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        window!!.attributes.width = LinearLayout.LayoutParams.MATCH_PARENT
        window!!.attributes.height = LinearLayout.LayoutParams.MATCH_PARENT
        allowButton = findViewById(R.id.allowbutton)
        topLayout = findViewById(R.id.toplayout)

        allowButton!!.setOnClickListener(PermissionClickListener(this,0))

        topLayout!!.setOnClickListener(PermissionClickListener(this,1))
    }

}
