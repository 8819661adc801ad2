/*
 * Binds the fragment_story layout, a FrameLayout with a list and the empty-list text. The inflate
 * overloads create the view tree and pass its root to bind. bind looks up the text first and the
 * list second, and returns a binding only when both exist. Otherwise it throws with the name of
 * the first missing id.
 */
package com.wellelin.whatstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellelin.whatstracker.R;

/** View binding of res/layout/fragment_story.xml (written by hand). */
public final class FragmentStoryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /** Shown when the list is empty. */
    @NonNull
    public final TextView nostories;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentStoryBinding(@NonNull FrameLayout rootView, @NonNull TextView nostories,
                                 @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.nostories = nostories;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller places getRoot() in its container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_story, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStoryBinding bind(@NonNull View rootView) {
        // If nostories is absent, id still holds R.id.nostories; if it is found but the list is
        // not, id was first moved to R.id.recyclerView, so the message names the list.
        int id = R.id.nostories;
        TextView nostories = ViewBindings.findChildViewById(rootView, id);
        if (nostories != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                // The cast comes only after both views are found, so a non-FrameLayout root with
                // missing children fails with the missing-id message, not a ClassCastException.
                return new FragmentStoryBinding((FrameLayout) rootView, nostories, recyclerView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
