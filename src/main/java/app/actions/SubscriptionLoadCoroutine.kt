/*
 * Exposes SubscriptionActivity.loadSubscriptions as a suspend function so a coroutine can call it.
 */
package app.actions

import com.wellelin.whatstracker.Activities.SubscriptionActivity

class SubscriptionLoadCoroutine(
    private val activity: SubscriptionActivity,
    private val caseIndex: Int
) {
    suspend fun run() {
        activity.loadSubscriptions()
    }
}
