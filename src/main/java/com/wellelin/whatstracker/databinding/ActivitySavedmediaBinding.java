/*
 * Binds the saved-media screen's layout to typed fields so an activity can reach its views without
 * looking each one up again. A caller either calls inflate, which builds the view tree from
 * R.layout.activity_savedmedia and passes it to bind, or calls bind on a tree it already has. bind
 * finds each required child by id in a fixed order. It then either returns a binding holding all
 * of them or throws naming the first id it could not find. Every field is final, so a binding
 * never points at other views after it is built.
 */
package com.wellelin.whatstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import com.wellelin.whatstracker.R;

/** View binding of res/layout/activity_savedmedia.xml (written by hand). The saved-media gallery. */
public final class ActivitySavedmediaBinding implements ViewBinding {
    /**
     * Root of the tree; bind casts the given view to CoordinatorLayout, so a layout with another
     * root type fails with ClassCastException after every lookup has succeeded.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView closeButton;

    /** Opens the select / select-all menu. */
    @NonNull
    public final ImageView menuButton;

    @NonNull
    public final TabLayout tabLayout;

    /** Page 0: images and videos, page 1: other files. */
    @NonNull
    public final ViewPager viewPager;

    /** Bottom bar shown in selection mode. */
    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final ImageView cancelButton;

    @NonNull
    public final ImageView deleteButton;

    @NonNull
    public final ImageView shareButton;

    /**
     * Private, so the only way to get an instance is through bind, which calls this only after all
     * eight child lookups return non-null.
     */
    private ActivitySavedmediaBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView closeButton,
            @NonNull ImageView menuButton, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager,
            @NonNull LinearLayout actionLayout, @NonNull ImageView cancelButton, @NonNull ImageView deleteButton,
            @NonNull ImageView shareButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.menuButton = menuButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.actionLayout = actionLayout;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.shareButton = shareButton;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySavedmediaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySavedmediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and the
        // attach itself is done by addView below. When attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_savedmedia, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySavedmediaBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still names the view that was missing.
        int id;
        // Any break leaves this block and skips the return, landing on the throw. Lookups run in
        // field order, so only the first missing view is reported: if both tabLayout and
        // shareButton are absent, id is R.id.tabLayout when the block exits.
        missingId: {
            id = R.id.closeButton;
            // findChildViewById searches the root's children and their subtrees, but not the root
            // view itself.
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.menuButton;
            ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.actionLayout;
            LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.deleteButton;
            ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.shareButton;
            ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            return new ActivitySavedmediaBinding((CoordinatorLayout) rootView, closeButton, menuButton, tabLayout,
                    viewPager, actionLayout, cancelButton, deleteButton, shareButton);
        }
        // getResourceName turns the numeric id into its full resource name, so the exception
        // message shows the id as written in the layout rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
