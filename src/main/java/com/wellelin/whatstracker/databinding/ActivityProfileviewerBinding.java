package com.wellelin.whatstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.wellelin.whatstracker.R;

/** View binding of layout/activity_profileviewer.xml. */
public final class ActivityProfileviewerBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout adViewContainer;
    @NonNull
    public final ImageView backbtn;
    @NonNull
    public final FrameLayout profileframelayout;
    @NonNull
    public final CardView profilelistcard;
    @NonNull
    public final TabLayout viewPagerTab;
    @NonNull
    public final ViewPager viewpager;

    private ActivityProfileviewerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adViewContainer,
            @NonNull ImageView backbtn, @NonNull FrameLayout profileframelayout, @NonNull CardView profilelistcard,
            @NonNull TabLayout viewPagerTab, @NonNull ViewPager viewpager)
    {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.backbtn = backbtn;
        this.profileframelayout = profileframelayout;
        this.profilelistcard = profilelistcard;
        this.viewPagerTab = viewPagerTab;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ActivityProfileviewerBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileviewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        View root = inflater.inflate(R.layout.activity_profileviewer, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProfileviewerBinding bind(@NonNull View rootView)
    {
        return new ActivityProfileviewerBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.ad_view_container),
                rootView.findViewById(R.id.backbtn),
                rootView.findViewById(R.id.profileframelayout),
                rootView.findViewById(R.id.profilelistcard),
                rootView.findViewById(R.id.view_pager_tab),
                rootView.findViewById(R.id.viewpager));
    }
}
