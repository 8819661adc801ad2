/*
 * Binds the web client screen's layout to typed fields, including a nested
 * WebScannerToolbarBinding for the included bar. inflate builds the tree from
 * R.layout.activity_web_scanner and hands it to bind. bind resolves each view through
 * WebScannerToolbarBinding.required and passes the results straight to the constructor. The
 * constructor copies the toolbar's title into its own field.
 */
package com.wellelin.whatstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.wellelin.whatstracker.R;

/**
 * View binding of res/layout/activity_web_scanner.xml (written by hand, as the generator would):
 * the web client screen without the drawer (BaseWebScannerActivity.mainBinding).
 * {@link #titleText} is the title of the included bar.
 */
public final class ActivityWebScannerBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final LinearLayout errorView;
    public final Button retryButton;
    /**
     * Not looked up separately; it is the same view object as toolbar.titleText.
     */
    public final TextView titleText;
    public final WebScannerToolbarBinding toolbar;
    public final FrameLayout touchView;
    public final TextView txtReload;
    public final WebView webView;

    /**
     * toolbar must be non-null, since its titleText is read before anything else is stored from
     * it.
     */
    private ActivityWebScannerBinding(CoordinatorLayout rootView, LinearLayout errorView, Button retryButton,
            WebScannerToolbarBinding toolbar, FrameLayout touchView, TextView txtReload, WebView webView) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.retryButton = retryButton;
        this.titleText = toolbar.titleText;
        this.toolbar = toolbar;
        this.touchView = touchView;
        this.txtReload = txtReload;
        this.webView = webView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityWebScannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWebScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching is done by addView, so parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_web_scanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWebScannerBinding bind(View rootView) {
        // Java evaluates the arguments left to right, so the views are resolved in this order and
        // a failure stops the later ones. The toolbar view is wrapped in its own binding by
        // WebScannerToolbarBinding.bind. The root must be a CoordinatorLayout, and each result
        // must match its cast or a ClassCastException follows.
        return new ActivityWebScannerBinding((CoordinatorLayout) rootView,
                (LinearLayout) WebScannerToolbarBinding.required(rootView, R.id.errorView),
                (Button) WebScannerToolbarBinding.required(rootView, R.id.retryButton),
                WebScannerToolbarBinding.bind(WebScannerToolbarBinding.required(rootView, R.id.toolbar)),
                (FrameLayout) WebScannerToolbarBinding.required(rootView, R.id.touchView),
                (TextView) WebScannerToolbarBinding.required(rootView, R.id.txtReload),
                (WebView) WebScannerToolbarBinding.required(rootView, R.id.webView));
    }
}
