package com.wellelin.whatstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.hbb20.CountryCodePicker;
import com.wellelin.whatstracker.R;

/** View binding of res/layout/activity_directchat.xml (written by hand, as the generator would). */
public final class ActivityDirectchatBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CardView adContainer;
    public final ProgressBar adProgress;
    public final ImageButton backButton;
    public final CountryCodePicker countryPicker;
    public final EditText numberInput;
    public final TextView promotionView;
    public final Button startChatButton;

    private ActivityDirectchatBinding(LinearLayout rootView, CardView adContainer, ProgressBar adProgress,
            ImageButton backButton, CountryCodePicker countryPicker, EditText numberInput,
            TextView promotionView, Button startChatButton) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adProgress = adProgress;
        this.backButton = backButton;
        this.countryPicker = countryPicker;
        this.numberInput = numberInput;
        this.promotionView = promotionView;
        this.startChatButton = startChatButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDirectchatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDirectchatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_directchat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDirectchatBinding bind(View rootView) {
        int id = R.id.ad_container;
        CardView adContainer = rootView.findViewById(id);
        if (adContainer != null) {
            id = R.id.ad_progress;
            ProgressBar adProgress = rootView.findViewById(id);
            if (adProgress != null) {
                id = R.id.back_button;
                ImageButton backButton = rootView.findViewById(id);
                if (backButton != null) {
                    id = R.id.country_picker;
                    CountryCodePicker countryPicker = rootView.findViewById(id);
                    if (countryPicker != null) {
                        id = R.id.number_input;
                        EditText numberInput = rootView.findViewById(id);
                        if (numberInput != null) {
                            id = R.id.promotion_view;
                            TextView promotionView = rootView.findViewById(id);
                            if (promotionView != null) {
                                id = R.id.start_chat_button;
                                Button startChatButton = rootView.findViewById(id);
                                if (startChatButton != null) {
                                    return new ActivityDirectchatBinding((LinearLayout) rootView, adContainer,
                                            adProgress, backButton, countryPicker, numberInput, promotionView,
                                            startChatButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
