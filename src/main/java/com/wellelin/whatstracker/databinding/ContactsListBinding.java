/*
 * Holds the views of the contacts_list layout so callers reach them as fields instead of looking
 * them up again. Either inflate overload builds the layout and hands its root to bind. bind also
 * serves a root inflated elsewhere: it looks up the floating button, the list, the text and the
 * waiting panel and passes them to the private constructor. Once built, the object only holds
 * references and changes nothing in the views.
 */
package com.wellelin.whatstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wellelin.whatstracker.R;

/**
 * View binding of layout/contacts_list.xml, the page of each profile-tracker tab (ContactsFragment,
 * VisitedContactsFragment, VisitorListFragment).
 */
public final class ContactsListBinding implements ViewBinding
{
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView textView;
    @NonNull
    public final LinearLayout waitingLayout;

    private ContactsListBinding(@NonNull FrameLayout rootView, @NonNull FloatingActionButton fab,
            @NonNull RecyclerView recyclerView, @NonNull FrameLayout rootLayout, @NonNull TextView textView,
            @NonNull LinearLayout waitingLayout)
    {
        this.rootView = rootView;
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.textView = textView;
        this.waitingLayout = waitingLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ContactsListBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // Inflating with the parent but attachToRoot false gives the root layout params suited to
        // the parent, and the returned view stays the layout's own root; with true the inflater
        // would return the parent instead, which bind could not cast.
        View root = inflater.inflate(R.layout.contacts_list, parent, false);
        // attachToParent true needs a non-null parent, since addView is then called on it.
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactsListBinding bind(@NonNull View rootView)
    {
        // The layout root must be a FrameLayout; any other root fails here with
        // ClassCastException.
        FrameLayout rootLayout = (FrameLayout) rootView;
        return new ContactsListBinding(rootLayout,
                rootView.findViewById(R.id.fab),
                rootView.findViewById(R.id.recycler_view),
                rootLayout,
                rootView.findViewById(R.id.text_view),
                rootView.findViewById(R.id.waiting_layout));
    }
}
