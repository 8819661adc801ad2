/*
 * Awaits product details for the given query parameters through the suspending queryProductDetails
 * extension on the SubscriptionActivity's billing client, returning the result unchanged.
 */
package app.actions

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.wellelin.whatstracker.Activities.SubscriptionActivity

class ProductQueryCoroutine(
    private val activity:SubscriptionActivity,
    private val params: QueryProductDetailsParams,
    private val mode:Int) {

    suspend fun queryProducts(): ProductDetailsResult {
        return activity.billingClient.queryProductDetails(params)
    }
}
