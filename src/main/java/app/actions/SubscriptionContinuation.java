/*
 * Kotlin coroutine continuation that lets the activity's verifyPurchase suspend and resume.
 * invokeSuspend saves the delivered result, sets the sign bit of label, and calls verifyPurchase
 * again with this object as its continuation.
 */
package app.actions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.wellelin.whatstracker.Activities.SubscriptionActivity;

public final class SubscriptionContinuation extends ContinuationImpl {
    public final SubscriptionActivity activity;

    public SubscriptionContinuation(SubscriptionActivity activity, ContinuationImpl $completion) {
        super($completion);
        this.activity = activity;
    }

    public Object result;

    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return activity.verifyPurchase(this);
    }
}
