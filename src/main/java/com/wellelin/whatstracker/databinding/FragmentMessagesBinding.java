/*
 * Wraps the fragment_messages layout, which has a list, an option-menu image and a profile name
 * text under a RelativeLayout root. inflate builds the layout and forwards the root to bind. bind
 * looks up the three children by id and stores them, and callers then use the public fields and
 * getRoot().
 */
package com.wellelin.whatstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wellelin.whatstracker.R;

/** View binding of layout/fragment_messages.xml (one conversation of the restore screen). */
public final class FragmentMessagesBinding implements ViewBinding
{
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RecyclerView mrecycleView;
    @NonNull
    public final ImageView optionmenu;
    @NonNull
    public final TextView profilename;

    private FragmentMessagesBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView mrecycleView,
            @NonNull ImageView optionmenu, @NonNull TextView profilename)
    {
        this.rootView = rootView;
        this.mrecycleView = mrecycleView;
        this.optionmenu = optionmenu;
        this.profilename = profilename;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater)
    {
        // With a null parent the root's layout_ attributes from the XML are not turned into layout
        // params, so whoever adds the view later supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        View root = inflater.inflate(R.layout.fragment_messages, parent, false);
        // When true, parent must be non-null; the root is added with the params made during
        // inflation.
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMessagesBinding bind(@NonNull View rootView)
    {
        // The cast requires a RelativeLayout root; the child lookups search the whole tree under
        // rootView.
        return new FragmentMessagesBinding((RelativeLayout) rootView,
                rootView.findViewById(R.id.mrecycle_view),
                rootView.findViewById(R.id.optionmenu),
                rootView.findViewById(R.id.profilename));
    }
}
