/*
 * Starts the mobile ads SDK with the given config and a kind-0 listener that marks AdController's
 * adapters as initialized.
 */
package app.ads2

import android.content.Context
import com.google.android.libraries.ads.mobile.sdk.MobileAds
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig

suspend fun initializeAds(context: Context?, config: InitializationConfig) {
    MobileAds.initialize(
        context!!,
        config,
        AdapterInitListener(0)
    )

}
