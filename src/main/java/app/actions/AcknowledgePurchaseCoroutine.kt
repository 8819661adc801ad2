/*
 * Extension on SubscriptionActivity that builds the acknowledgement parameters from the given
 * builder and suspends on the billing library's coroutine acknowledgePurchase, returning its
 * BillingResult to the caller.
 */
package app.actions

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.acknowledgePurchase
import com.wellelin.whatstracker.Activities.SubscriptionActivity

internal suspend fun SubscriptionActivity.acknowledgePurchase(
    builder: AcknowledgePurchaseParams.Builder
): BillingResult {
    // Call the BillingClient#acknowledgePurchase method.
    val params = builder.build()
    return billingClient.acknowledgePurchase(params)
}
