/*
 * Gives the web scanner toolbar's thirteen views as fields: ten buttons, the chatPanel and
 * container layouts, and the title text. bind resolves every child through required, which either
 * returns the view or throws with the resource name of the missing id, so a finished binding holds
 * no null child. The inflate overloads always end in bind, and nothing changes after construction.
 */
package com.wellelin.whatstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wellelin.whatstracker.R;

/**
 * View binding of res/layout/web_scanner_toolbar.xml (written by hand, as the generator would).
 * BaseWebScannerActivity.progressHolder: the page-loading bar is {@link #container}.
 */
public final class WebScannerToolbarBinding implements ViewBinding {
    /**
     * The fields carry no nullability annotations, but bind fills each child field through
     * required, so none is null once built.
     */
    private final LinearLayout rootView;
    public final Button backButton;
    public final LinearLayout chatPanel;
    public final Button closeChatButton;
    public final LinearLayout container;
    public final Button logoutButton;
    public final Button menuButton;
    public final Button modeButton;
    public final Button scannerButton;
    public final Button settingsButton;
    public final Button shareButton;
    public final Button statusImageButton;
    public final Button statusVideoButton;
    public final TextView titleText;

    private WebScannerToolbarBinding(LinearLayout rootView, Button backButton, LinearLayout chatPanel,
            Button closeChatButton, LinearLayout container, Button logoutButton, Button menuButton,
            Button modeButton, Button scannerButton, Button settingsButton, Button shareButton,
            Button statusImageButton, Button statusVideoButton, TextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.chatPanel = chatPanel;
        this.closeChatButton = closeChatButton;
        this.container = container;
        this.logoutButton = logoutButton;
        this.menuButton = menuButton;
        this.modeButton = modeButton;
        this.scannerButton = scannerButton;
        this.settingsButton = settingsButton;
        this.shareButton = shareButton;
        this.statusImageButton = statusImageButton;
        this.statusVideoButton = statusVideoButton;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WebScannerToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true, addView is called on it.
     */
    public static WebScannerToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.web_scanner_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebScannerToolbarBinding bind(View rootView) {
        // Java evaluates these arguments left to right, so when several ids are missing the
        // exception names the first in this list, for example backButton before chatPanel. Each
        // cast throws ClassCastException if the view with that id has another type.
        return new WebScannerToolbarBinding((LinearLayout) rootView,
                (Button) required(rootView, R.id.backButton),
                (LinearLayout) required(rootView, R.id.chatPanel),
                (Button) required(rootView, R.id.closeChatButton),
                (LinearLayout) required(rootView, R.id.container),
                (Button) required(rootView, R.id.logoutButton),
                (Button) required(rootView, R.id.menuButton),
                (Button) required(rootView, R.id.modeButton),
                (Button) required(rootView, R.id.scannerButton),
                (Button) required(rootView, R.id.settingsButton),
                (Button) required(rootView, R.id.shareButton),
                (Button) required(rootView, R.id.statusImageButton),
                (Button) required(rootView, R.id.statusVideoButton),
                (TextView) required(rootView, R.id.titleText));
    }

    /**
     * Package-private, so classes in the same package can call it too. findViewById also matches
     * rootView itself when its id equals id.
     */
    static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            // The message carries the full resource name, such as package:id/titleText, to show
            // which view the layout lacks.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
