package app.actions

import app.dispatch.MultiCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.wellelin.whatstracker.Activities.HomeActivity

class PurchaseQueryCoroutine(val activity: HomeActivity) {
    fun invokeSuspend() {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        // Only subscription purchases are queried, and the result goes to MultiCallback with code
        // 19.
        activity.billingClient.queryPurchasesAsync(queryPurchasesParams, MultiCallback(activity, 19))
    }
}
