package com.wellelin.whatstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.wellelin.whatstracker.R;

/** View binding of res/layout/activity_help.xml (written by hand, as the generator would). */
public final class ActivityHelpBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final FrameLayout adViewContainer;

    private ActivityHelpBinding(RelativeLayout rootView, FrameLayout adViewContainer) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityHelpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHelpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityHelpBinding bind(View rootView) {
        int id = R.id.ad_view_container;
        FrameLayout adViewContainer = rootView.findViewById(id);
        if (adViewContainer != null) {
            return new ActivityHelpBinding((RelativeLayout) rootView, adViewContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
