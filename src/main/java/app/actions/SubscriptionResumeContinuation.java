/*
 * Kotlin coroutine continuation for the activity's startPurchase. When resumed it stores the
 * result, sets the sign bit of label and re-enters the static startPurchase with the activity, a
 * null second argument and itself as continuation.
 */
package app.actions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.wellelin.whatstracker.Activities.SubscriptionActivity;

public final class SubscriptionResumeContinuation extends ContinuationImpl {
    public final SubscriptionActivity activity;

    public SubscriptionResumeContinuation(SubscriptionActivity activity, ContinuationImpl $completion) {
        super($completion);
        this.activity = activity;
    }

    public Object result;

    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return SubscriptionActivity.startPurchase(activity, null, this);
    }
}
