package purchases

import app.actions.SubscriptionPurchaseHandler
import com.android.billingclient.api.Purchase
import com.wellelin.whatstracker.Activities.SubscriptionActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspend block that MultiCallback.onPurchasesUpdated launches for the outcome of a purchase
 * flow; [kind] selects it. 8: one reported purchase; when it is bought (not pending) the
 * subscription is verified and acknowledged with Play (SubscriptionActivity.verifyPurchase), then
 * the success handler runs, or the failure handler when Play does not confirm it. 0 (the user
 * cancelled) and 1 (the flow failed): the failure handler tells the user.
 */
class PurchaseHandler(
    private val activity: SubscriptionActivity,
    private val purchase: Purchase?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            8 -> {
                val reported = purchase ?: return
                // A pending purchase is not paid yet; Play reports it again when it completes.
                if (reported.purchaseState != Purchase.PurchaseState.PURCHASED) {
                    return
                }
                val verified = activity.verifyPurchase()
                withContext(Dispatchers.Main) {
                    SubscriptionPurchaseHandler(activity, if (verified) 1 else 0).run()
                }
            }
            else -> {
                withContext(Dispatchers.Main) {
                    SubscriptionPurchaseHandler(activity, 0).run()
                }
            }
        }
    }
}
