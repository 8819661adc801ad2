/*
 * Gives typed, final references to the views of the web client's page area layout, looked up once
 * by id. inflate and bind follow the same steps as ContactsListBinding and reuse its required
 * lookup, so a missing id throws at bind time and names the resource. ContactsListBinding.bind
 * calls bind on its overlay view, which nests this binding inside the drawer one.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wellelin.whatstracker.R;

/**
 * View binding of res/layout/web_scanner_overlay.xml (written by hand, as the generator would): the
 * page area of the web client's drawer layout ({@link ContactsListBinding#overlay}). The page sits
 * in {@link #contentFrame}; {@link #rootLayout} is the loading cover over it, {@link #container}
 * the cover's content.
 */
public final class OverlayLayout implements ViewBinding {
    private final FrameLayout rootView;
    public final RelativeLayout container;
    public final FrameLayout contentFrame;
    public final LinearLayout errorView;
    public final Button retryButton;
    public final RelativeLayout rootLayout;
    public final TextView txtReload;
    public final WebView webView;

    /**
     * Stores the views as given, without checks; the null checks and casts happen only in bind.
     */
    private OverlayLayout(FrameLayout rootView, RelativeLayout container, FrameLayout contentFrame,
            LinearLayout errorView, Button retryButton, RelativeLayout rootLayout, TextView txtReload,
            WebView webView) {
        this.rootView = rootView;
        this.container = container;
        this.contentFrame = contentFrame;
        this.errorView = errorView;
        this.retryButton = retryButton;
        this.rootLayout = rootLayout;
        this.txtReload = txtReload;
        this.webView = webView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static OverlayLayout inflate(LayoutInflater inflater) {
        // Inflates detached from any parent; attaching is left to the caller.
        return inflate(inflater, null, false);
    }

    public static OverlayLayout inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns this layout's root for bind; the view
        // is added by hand when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.web_scanner_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's FrameLayout root; each cast assumes the view type the layout
     * gives that id, and any other type fails with ClassCastException.
     */
    public static OverlayLayout bind(View rootView) {
        return new OverlayLayout((FrameLayout) rootView,
                (RelativeLayout) ContactsListBinding.required(rootView, R.id.container),
                (FrameLayout) ContactsListBinding.required(rootView, R.id.contentFrame),
                (LinearLayout) ContactsListBinding.required(rootView, R.id.errorView),
                (Button) ContactsListBinding.required(rootView, R.id.retryButton),
                (RelativeLayout) ContactsListBinding.required(rootView, R.id.rootLayout),
                (TextView) ContactsListBinding.required(rootView, R.id.txtReload),
                (WebView) ContactsListBinding.required(rootView, R.id.webView));
    }
}
