/*
 * Binds web_whatsweb, a FrameLayout holding the WebView, an offline view and a back-button image.
 * bind finds the image, the offline view and the WebView in that order and exposes the root a
 * second time as focusFrame. It returns only when all three children exist, and otherwise throws
 * naming the id that failed. ContentWhatswebBinding reaches this class through its web_binding
 * child.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellelin.whatstracker.R;

/** View binding of R.layout.web_whatsweb (the page, its close-chat button and the offline view). */
public final class WebWhatswebBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backButton;

    /** The root, whose descendant focus is blocked while the keyboard is blocked. */
    @NonNull
    public final FrameLayout focusFrame;

    @NonNull
    public final LinearLayout offlineView;

    @NonNull
    public final WebView webView;

    private WebWhatswebBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
            @NonNull FrameLayout focusFrame, @NonNull LinearLayout offlineView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.backButton = backButton;
        // focusFrame and rootView hold the same reference, so changes made through either field
        // affect the view that getRoot() returns.
        this.focusFrame = focusFrame;
        this.offlineView = offlineView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebWhatswebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebWhatswebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching passes the FrameLayout root to bind, not the parent.
        View root = inflater.inflate(R.layout.web_whatsweb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebWhatswebBinding bind(@NonNull View rootView) {
        int id = R.id.back_button;
        ImageView backButton = rootView.findViewById(id);
        if (backButton != null) {
            // This cast runs after the back button is found but before the other lookups, so a
            // non-FrameLayout root that has a back_button child fails with ClassCastException
            // rather than a missing-id error.
            FrameLayout focusFrame = (FrameLayout) rootView;
            id = R.id.offline_view;
            LinearLayout offlineView = rootView.findViewById(id);
            if (offlineView != null) {
                id = R.id.web_view;
                WebView webView = rootView.findViewById(id);
                if (webView != null) {
                    return new WebWhatswebBinding((FrameLayout) rootView, backButton, focusFrame, offlineView, webView);
                }
            }
        }
        // id holds back_button, offline_view or web_view, whichever lookup returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
