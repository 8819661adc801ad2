/*
 * Handles the subscription screen's clicks by kind. Kind 0 goes back, kind 1 opens the
 * subscription terms page, and kinds 2 to 4 select a plan and refresh its display. Any other kind
 * starts the purchase for the selected plan.
 */
package app.actions;

import android.content.Intent;
import android.view.View;

import app.prefs.AppConfig;

import com.wellelin.whatstracker.Activities.PrivacyPolicyActivity;
import com.wellelin.whatstracker.Activities.SubscriptionActivity;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final int kind;
    public final SubscriptionActivity activity;

    public SubscriptionClickListener(SubscriptionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:

                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
                // The terms URL is read from config with a fixed fallback, so the page opens even
                // when no URL has been stored.
                activity.startActivity(intent.putExtra("policyUrl",
                        AppConfig.Companion.getStringOrDefault("subscriptiontermsurl",
                        "http://subscription-terms.example/terms.html"))
                        .putExtra("title", "Subscription Terms"));
                return;
            case 2:
                // selectedPlan codes are 7, 1 and 3; the purchase branch below maps them to
                // one_week, one_month and three_months.
                activity.selectedPlan = 7;
                activity.updatePlanSelection();
                return;
            case 3:
                activity.selectedPlan = 1;
                activity.updatePlanSelection();
                return;
            case 4:
                activity.selectedPlan = 3;
                activity.updatePlanSelection();
                return;
            default:


                int plan = activity.selectedPlan;
                // Any value other than 7, 3 or 1 launches nothing; for example, plan 3 skips the
                // first test and launches three_months.
                if (plan == 7) {
                    activity.launchPurchase("one_week");
                } else if (plan == 3) {
                    activity.launchPurchase("three_months");
                } else if (plan == 1) {
                    activity.launchPurchase("one_month");
                }
        }
    }
}
