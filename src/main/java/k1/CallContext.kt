package k1

import android.app.Activity

/** The activity that opened a CloseAppDialog (CloseAppDialog.host); read by ExitDialogClickListener. */
class CallContext(val activity: Activity)
