/*
 * Binds content_whatsweb, a LinearLayout with five image controls (close, keyboard toggle, menu,
 * overflow, theme), a title text and the web area, which WebWhatswebBinding binds. bind looks up
 * the children in a fixed order inside nested checks and builds the binding only at the innermost
 * level, once every lookup has succeeded. Any null drops through to one throw that names the id
 * tried last. The nested web binding may also throw on its own for its children.
 */
package databinding;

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

/** View binding of R.layout.content_whatsweb (toolbar and page area of the web client screen). */
public final class ContentWhatswebBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView keyboardToggle;

    @NonNull
    public final ImageView menuButton;

    @NonNull
    public final ImageView overflowButton;

    @NonNull
    public final ImageView themeButton;

    @NonNull
    public final TextView titleText;

    /**
     * This is a nested binding, not a view: its root is the web_binding child of this layout.
     */
    @NonNull
    public final WebWhatswebBinding webBinding;

    private ContentWhatswebBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
            @NonNull ImageView keyboardToggle, @NonNull ImageView menuButton, @NonNull ImageView overflowButton,
            @NonNull ImageView themeButton, @NonNull TextView titleText, @NonNull WebWhatswebBinding webBinding) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.keyboardToggle = keyboardToggle;
        this.menuButton = menuButton;
        this.overflowButton = overflowButton;
        this.themeButton = themeButton;
        this.titleText = titleText;
        this.webBinding = webBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentWhatswebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentWhatswebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated without attaching, so the returned view is this layout's root;
        // attaching through attachToParent then requires a parent.
        View root = inflater.inflate(R.layout.content_whatsweb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentWhatswebBinding bind(@NonNull View rootView) {
        // Each step stores the id before the lookup. For example, if close, keyboard and menu are
        // found but overflow_button is not, id is R.id.overflow_button when control reaches the
        // throw.
        int id = R.id.close_button;
        ImageView closeButton = rootView.findViewById(id);
        if (closeButton != null) {
            id = R.id.keyboard_toggle;
            ImageView keyboardToggle = rootView.findViewById(id);
            if (keyboardToggle != null) {
                id = R.id.menu_button;
                ImageView menuButton = rootView.findViewById(id);
                if (menuButton != null) {
                    id = R.id.overflow_button;
                    ImageView overflowButton = rootView.findViewById(id);
                    if (overflowButton != null) {
                        id = R.id.theme_button;
                        ImageView themeButton = rootView.findViewById(id);
                        if (themeButton != null) {
                            id = R.id.title_text;
                            TextView titleText = rootView.findViewById(id);
                            if (titleText != null) {
                                id = R.id.web_binding;
                                // Kept as a plain View because WebWhatswebBinding.bind does its
                                // own cast to FrameLayout and its own child checks.
                                View web = rootView.findViewById(id);
                                if (web != null) {
                                    // The LinearLayout cast comes after every lookup, so a missing
                                    // child is reported before a wrong root type would be.
                                    return new ContentWhatswebBinding((LinearLayout) rootView, closeButton,
                                            keyboardToggle, menuButton, overflowButton, themeButton, titleText,
                                            WebWhatswebBinding.bind(web));
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
