/*
 * Exposes the views of the fragment_profile card: the name and phone number texts and the three
 * images whatscall, whatsmessage and whatsvideocall. Each inflate path ends in bind, which casts
 * the root to LinearLayout and looks up the five children by id in one constructor call. The
 * resulting object never changes and only forwards getRoot().
 */
package com.wellelin.whatstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellelin.whatstracker.R;

/** View binding of layout/fragment_profile.xml, the profile card (ProfileFragment). */
public final class FragmentProfileBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView phonenumber;
    @NonNull
    public final ImageView whatscall;
    @NonNull
    public final ImageView whatsmessage;
    @NonNull
    public final ImageView whatsvideocall;

    private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
            @NonNull TextView phonenumber, @NonNull ImageView whatscall, @NonNull ImageView whatsmessage,
            @NonNull ImageView whatsvideocall)
    {
        this.rootView = rootView;
        this.name = name;
        this.phonenumber = phonenumber;
        this.whatscall = whatscall;
        this.whatsmessage = whatsmessage;
        this.whatsvideocall = whatsvideocall;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater)
    {
        // Same as the three-argument form with no parent and no attachment, so the caller adds
        // getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // attachToRoot is false because with true the inflater would return the parent, not the
        // LinearLayout that bind casts.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView)
    {
        // The arguments follow the constructor's order; swapping two ImageView ids would still
        // compile and would bind the wrong images to whatscall, whatsmessage or whatsvideocall.
        return new FragmentProfileBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.name),
                rootView.findViewById(R.id.phonenumber),
                rootView.findViewById(R.id.whatscall),
                rootView.findViewById(R.id.whatsmessage),
                rootView.findViewById(R.id.whatsvideocall));
    }
}
