/*
 * Binds the subscription screen's layout to typed fields: back and buy buttons, three plan cards
 * (weekly, monthly, three-month) with their price texts, saving texts for the monthly and
 * three-month plans, and a terms text. inflate builds the tree from R.layout.activity_subscription
 * and passes it to bind. bind fetches eleven required views in a fixed order. It returns the
 * binding only if all are present and otherwise throws naming the first missing id. All fields are
 * final.
 */
package com.wellelin.whatstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellelin.whatstracker.R;

/**
 * View binding for R.layout.activity_subscription, written the way the view-binding generator
 * would write it.
 */
public final class ActivitySubscriptionBinding implements ViewBinding {
    /**
     * The root is bind's argument cast to LinearLayout, so a layout with a different root type
     * fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final Button buyButton;

    /**
     * The monthly plan card; together with threeMonthCard and weeklyCard it gives the three plan
     * containers, each a LinearLayout.
     */
    @NonNull
    public final LinearLayout monthlyCard;

    @NonNull
    public final TextView monthlyPriceText;

    @NonNull
    public final TextView monthlySavingText;

    @NonNull
    public final TextView termsText;

    @NonNull
    public final LinearLayout threeMonthCard;

    @NonNull
    public final TextView threeMonthPriceText;

    @NonNull
    public final TextView threeMonthSavingText;

    @NonNull
    public final LinearLayout weeklyCard;

    /**
     * The weekly card has a price text but no saving text, unlike the monthly and three-month
     * cards.
     */
    @NonNull
    public final TextView weeklyPriceText;

    /**
     * Private, so bindings come only from bind after all eleven lookups succeed.
     */
    private ActivitySubscriptionBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
            @NonNull Button buyButton, @NonNull LinearLayout monthlyCard, @NonNull TextView monthlyPriceText,
            @NonNull TextView monthlySavingText, @NonNull TextView termsText,
            @NonNull LinearLayout threeMonthCard, @NonNull TextView threeMonthPriceText,
            @NonNull TextView threeMonthSavingText, @NonNull LinearLayout weeklyCard,
            @NonNull TextView weeklyPriceText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.buyButton = buyButton;
        this.monthlyCard = monthlyCard;
        this.monthlyPriceText = monthlyPriceText;
        this.monthlySavingText = monthlySavingText;
        this.termsText = termsText;
        this.threeMonthCard = threeMonthCard;
        this.threeMonthPriceText = threeMonthPriceText;
        this.threeMonthSavingText = threeMonthSavingText;
        this.weeklyCard = weeklyCard;
        this.weeklyPriceText = weeklyPriceText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params for the root, and attaching is done by
        // addView. A true attachToParent with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.activity_subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so when a break leaves the block it names the view that was
        // not found.
        int id;
        // Any null result breaks out of this block past the return and reaches the throw. Lookups
        // run in the order below, so the first gap wins: with terms_text and weekly_card both
        // missing, id is R.id.terms_text and the later lookups never run.
        missingId: {
            id = R.id.back_button;
            // Uses View.findViewById, which checks rootView itself before searching its
            // descendants.
            ImageButton backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.buy_button;
            Button buyButton = rootView.findViewById(id);
            if (buyButton == null) {
                break missingId;
            }
            id = R.id.monthly_card;
            LinearLayout monthlyCard = rootView.findViewById(id);
            if (monthlyCard == null) {
                break missingId;
            }
            id = R.id.monthly_price_text;
            TextView monthlyPriceText = rootView.findViewById(id);
            if (monthlyPriceText == null) {
                break missingId;
            }
            id = R.id.monthly_saving_text;
            TextView monthlySavingText = rootView.findViewById(id);
            if (monthlySavingText == null) {
                break missingId;
            }
            id = R.id.terms_text;
            TextView termsText = rootView.findViewById(id);
            if (termsText == null) {
                break missingId;
            }
            id = R.id.three_month_card;
            LinearLayout threeMonthCard = rootView.findViewById(id);
            if (threeMonthCard == null) {
                break missingId;
            }
            id = R.id.three_month_price_text;
            TextView threeMonthPriceText = rootView.findViewById(id);
            if (threeMonthPriceText == null) {
                break missingId;
            }
            id = R.id.three_month_saving_text;
            TextView threeMonthSavingText = rootView.findViewById(id);
            if (threeMonthSavingText == null) {
                break missingId;
            }
            id = R.id.weekly_card;
            LinearLayout weeklyCard = rootView.findViewById(id);
            if (weeklyCard == null) {
                break missingId;
            }
            id = R.id.weekly_price_text;
            TextView weeklyPriceText = rootView.findViewById(id);
            if (weeklyPriceText == null) {
                break missingId;
            }
            // Reached only after all eleven lookups returned views; argument order must match the
            // constructor's parameter order.
            return new ActivitySubscriptionBinding((LinearLayout) rootView, backButton, buyButton,
                    monthlyCard, monthlyPriceText, monthlySavingText, termsText, threeMonthCard,
                    threeMonthPriceText, threeMonthSavingText, weeklyCard, weeklyPriceText);
        }
        // getResourceName gives the id's full resource name, so the message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
