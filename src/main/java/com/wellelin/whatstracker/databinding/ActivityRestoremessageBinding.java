package com.wellelin.whatstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wellelin.whatstracker.R;

/** View binding of layout/activity_restoremessage.xml. */
public final class ActivityRestoremessageBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout adViewContainer;
    @NonNull
    public final CardView cardview;
    @NonNull
    public final LinearLayout deletedmsglayout;
    @NonNull
    public final FrameLayout fragmentlayout;
    @NonNull
    public final Button getPermission;
    @NonNull
    public final TextView noDeletedMsg;
    @NonNull
    public final LinearLayout permission;
    @NonNull
    public final RecyclerView recycledView;
    @NonNull
    public final ImageView restorebackbtn;
    @NonNull
    public final EditText searchbox;

    private ActivityRestoremessageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adViewContainer,
            @NonNull CardView cardview, @NonNull LinearLayout deletedmsglayout, @NonNull FrameLayout fragmentlayout,
            @NonNull Button getPermission, @NonNull TextView noDeletedMsg, @NonNull LinearLayout permission,
            @NonNull RecyclerView recycledView, @NonNull ImageView restorebackbtn, @NonNull EditText searchbox)
    {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.cardview = cardview;
        this.deletedmsglayout = deletedmsglayout;
        this.fragmentlayout = fragmentlayout;
        this.getPermission = getPermission;
        this.noDeletedMsg = noDeletedMsg;
        this.permission = permission;
        this.recycledView = recycledView;
        this.restorebackbtn = restorebackbtn;
        this.searchbox = searchbox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ActivityRestoremessageBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRestoremessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        View root = inflater.inflate(R.layout.activity_restoremessage, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRestoremessageBinding bind(@NonNull View rootView)
    {
        return new ActivityRestoremessageBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.ad_view_container),
                rootView.findViewById(R.id.cardview),
                rootView.findViewById(R.id.deletedmsglayout),
                rootView.findViewById(R.id.fragmentlayout),
                rootView.findViewById(R.id.get_permission),
                rootView.findViewById(R.id.no_deleted_msg),
                rootView.findViewById(R.id.permission),
                rootView.findViewById(R.id.recycled_view),
                rootView.findViewById(R.id.restorebackbtn),
                rootView.findViewById(R.id.searchbox));
    }
}
