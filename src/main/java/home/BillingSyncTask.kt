package home

import app.actions.PurchaseQueryCoroutine
import com.wellelin.whatstracker.Activities.HomeActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Runs once Home's billing client is connected: queries the subscriptions (PurchaseQueryCoroutine). */
class BillingSyncTask(
    private val activity: HomeActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PurchaseQueryCoroutine(activity).invokeSuspend()
    }
}
