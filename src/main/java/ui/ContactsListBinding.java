/*
 * Gives typed, final references to the views of the web client's drawer layout, looked up once by
 * id. inflate builds the layout detached, adds it to the parent only when asked, and hands the
 * root to bind. bind looks up each child view through required and builds the nested toolbar and
 * overlay bindings, so a missing id fails at once and names the resource.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.wellelin.whatstracker.R;
import com.wellelin.whatstracker.databinding.WebScannerToolbarBinding;

/**
 * View binding of res/layout/web_scanner_contacts_list.xml (written by hand, as the generator
 * would): the web client screen with the drawer, held by BaseWebScannerActivity.contactsHolder.
 * {@link #titleText} is the title of the included bar; {@link #overlay} the page area.
 */
public final class ContactsListBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final LinearLayout drawer;
    public final TextView drawerScanner;
    public final TextView drawerSettings;
    public final TextView drawerShare;
    public final OverlayLayout overlay;
    public final TextView titleText;
    public final WebScannerToolbarBinding toolbar;

    private ContactsListBinding(CoordinatorLayout rootView, LinearLayout drawer, TextView drawerScanner,
            TextView drawerSettings, TextView drawerShare, OverlayLayout overlay,
            WebScannerToolbarBinding toolbar) {
        this.rootView = rootView;
        this.drawer = drawer;
        this.drawerScanner = drawerScanner;
        this.drawerSettings = drawerSettings;
        this.drawerShare = drawerShare;
        this.overlay = overlay;
        // Copied from the included toolbar binding, so callers reach the bar's title without going
        // through toolbar.
        this.titleText = toolbar.titleText;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ContactsListBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent; the caller attaches the returned root itself.
        return inflate(inflater, null, false);
    }

    public static ContactsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which bind needs; attachToParent true then requires a non-null parent.
        View root = inflater.inflate(R.layout.web_scanner_contacts_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContactsListBinding bind(View rootView) {
        return new ContactsListBinding((CoordinatorLayout) rootView,
                (LinearLayout) required(rootView, R.id.drawer),
                (TextView) required(rootView, R.id.drawerScanner),
                (TextView) required(rootView, R.id.drawerSettings),
                (TextView) required(rootView, R.id.drawerShare),
                OverlayLayout.bind(required(rootView, R.id.overlay)),
                WebScannerToolbarBinding.bind(required(rootView, R.id.toolbar)));
    }

    /**
     * Package-private so OverlayLayout shares it; an absent view throws NullPointerException with
     * the id's full resource name instead of leaving a null field.
     */
    static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
