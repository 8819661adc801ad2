/*
 * Binds the full-screen story viewer's layout to typed fields: back button, title, pager, share
 * button and one action button. inflate builds the tree from R.layout.activity_storyfullscreen and
 * hands it to bind. bind looks up the five required children in order and returns the binding only
 * if all exist. Otherwise it throws naming the first absent id.
 */
package com.wellelin.whatstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.wellelin.whatstracker.R;

/** View binding of res/layout/activity_storyfullscreen.xml (written by hand). The full-screen story viewer. */
public final class ActivityStoryfullscreenBinding implements ViewBinding {
    /**
     * Set from bind's argument cast to CoordinatorLayout; any other root type makes bind throw
     * ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final ImageView shareButton;

    /** Saves the story (statuses) or deletes it (saved stories). */
    @NonNull
    public final ImageView actionButton;

    /**
     * Private, reached only from bind once all five children are non-null.
     */
    private ActivityStoryfullscreenBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull ViewPager viewPager, @NonNull ImageView shareButton, @NonNull ImageView actionButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.viewPager = viewPager;
        this.shareButton = shareButton;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStoryfullscreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStoryfullscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given only for layout params; attaching happens through addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_storyfullscreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStoryfullscreenBinding bind(@NonNull View rootView) {
        // Carries the id of the current lookup so the throw below can name the missing view.
        int id;
        // Each break jumps past the return to the throw. For example, if titleText is absent, id
        // is R.id.titleText, and viewPager, shareButton and actionButton are not searched.
        missingId: {
            id = R.id.backButton;
            // findChildViewById searches descendants of rootView only, not rootView itself.
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.shareButton;
            ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.actionButton;
            ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            return new ActivityStoryfullscreenBinding((CoordinatorLayout) rootView, backButton, titleText, viewPager, shareButton, actionButton);
        }
        // Produces the full resource name of the first missing id for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
