/*
 * Suspend extension on SubscriptionActivity that first calls connectBillingClient, then queries
 * the user's subscription-type purchases through the billing library's coroutine
 * queryPurchasesAsync and returns the PurchasesResult.
 */
package app.actions

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.wellelin.whatstracker.Activities.SubscriptionActivity

internal suspend fun SubscriptionActivity.queryPurchases(): com.android.billingclient.api.PurchasesResult {
    connectBillingClient()

    // Query the subscription purchases
    val params = QueryPurchasesParams.newBuilder()
        .setProductType( BillingClient.ProductType.SUBS ).build()
    val subscribePurchaseResult = billingClient.queryPurchasesAsync( params )
    return subscribePurchaseResult

}
