/*
 * Stops sideways scrolling of the activity's WebView: any scroll change with a nonzero x offset
 * snaps it back to x = 0 at the same vertical position.
 */
package app.actions

import android.view.View
import com.wellelin.whatstracker.Activities.BaseWebScannerActivity

class WebScrollListener(private val activity: BaseWebScannerActivity): View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
      if(scrollX!=0){
          activity.webView!!.scrollTo(0, scrollY);
      }

    }


}
