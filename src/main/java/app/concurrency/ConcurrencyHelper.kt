package app.concurrency

import android.content.Context

/**
 * App-wide set-up that must run before the remote ad config is read (AdsInitTask). It keeps the
 * application context; calling it again changes nothing.
 */
object ConcurrencyHelper {

    @Volatile
    private var appContext: Context? = null

    @JvmStatic
    fun configure(context: Context) {
        if (appContext == null) {
            synchronized(this) {
                if (appContext == null) appContext = context.applicationContext ?: context
            }
        }
    }
}
