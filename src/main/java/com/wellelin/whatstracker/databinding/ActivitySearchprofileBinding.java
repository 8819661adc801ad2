/*
 * Binds the profile-search screen's layout to typed fields. inflate builds the tree from
 * R.layout.activity_searchprofile and passes it to bind, which finds seven required views by id
 * and stores them with the root. The lookups are nested ifs, so each one runs only if the one
 * before it found its view. A miss at any depth falls through to a single throw that names that
 * id. Fields are final and set once, in the private constructor.
 */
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

/** View binding of res/layout/activity_searchprofile.xml (written by hand, as the generator would). */
public final class ActivitySearchprofileBinding implements ViewBinding {
    /**
     * Cast from the view given to bind; a root that is not a LinearLayout makes bind throw
     * ClassCastException once all lookups have passed.
     */
    private final LinearLayout rootView;
    public final CardView adContainer;
    public final ImageButton backButton;
    public final CountryCodePicker countryPicker;
    public final ProgressBar loadingView;
    public final EditText numberInput;
    public final TextView promotionView;
    public final Button searchButton;

    private ActivitySearchprofileBinding(LinearLayout rootView, CardView adContainer, ImageButton backButton,
            CountryCodePicker countryPicker, ProgressBar loadingView, EditText numberInput,
            TextView promotionView, Button searchButton) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.backButton = backButton;
        this.countryPicker = countryPicker;
        this.loadingView = loadingView;
        this.numberInput = numberInput;
        this.promotionView = promotionView;
        this.searchButton = searchButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySearchprofileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySearchprofileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is left to addView, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_searchprofile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses View.findViewById, which checks rootView itself as well as its descendants.
     */
    public static ActivitySearchprofileBinding bind(View rootView) {
        // id is overwritten just before each lookup, so when a check fails it still holds the id
        // that was searched. For example, a missing loading_view leaves id at R.id.loading_view,
        // and the message names that view.
        int id = R.id.ad_container;
        CardView adContainer = rootView.findViewById(id);
        if (adContainer != null) {
            id = R.id.back_button;
            ImageButton backButton = rootView.findViewById(id);
            if (backButton != null) {
                id = R.id.country_picker;
                CountryCodePicker countryPicker = rootView.findViewById(id);
                if (countryPicker != null) {
                    id = R.id.loading_view;
                    ProgressBar loadingView = rootView.findViewById(id);
                    if (loadingView != null) {
                        id = R.id.number_input;
                        EditText numberInput = rootView.findViewById(id);
                        if (numberInput != null) {
                            id = R.id.promotion_view;
                            TextView promotionView = rootView.findViewById(id);
                            if (promotionView != null) {
                                id = R.id.search_button;
                                Button searchButton = rootView.findViewById(id);
                                if (searchButton != null) {
                                    // Reached only when every one of the seven lookups is
                                    // non-null.
                                    return new ActivitySearchprofileBinding((LinearLayout) rootView, adContainer,
                                            backButton, countryPicker, loadingView, numberInput, promotionView,
                                            searchButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the id to its resource name so the NullPointerException message is readable;
        // only the first missing view in lookup order is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
