package permissions

import android.util.Log
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener

/** Logs a failed Dexter permission request; [kind] tells which request it was. */
class PermissionErrorListener(private val kind: Int) : PermissionRequestErrorListener {
    override fun onError(error: DexterError) {
        Log.e("PermissionRequest", "Permission request $kind failed: $error")
    }
}
