/*
 * Binds the activity_whatsweb screen, a FrameLayout root whose content_binding child is bound by
 * ContentWhatswebBinding, which in turn binds the web area. A single bind call thus walks three
 * layout levels. A missing view at any level stops it with a NullPointerException that names the
 * id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellelin.whatstracker.R;

/** View binding of R.layout.activity_whatsweb (the web client screen). */
public final class ActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ContentWhatswebBinding contentBinding;

    private ActivityBinding(@NonNull FrameLayout rootView, @NonNull ContentWhatswebBinding contentBinding) {
        this.rootView = rootView;
        this.contentBinding = contentBinding;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_whatsweb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBinding bind(@NonNull View rootView) {
        // The child is looked up as a plain View and handed to ContentWhatswebBinding.bind, which
        // casts it to LinearLayout and checks its own children.
        View content = rootView.findViewById(R.id.content_binding);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.content_binding));
        }
        // The root is cast only after the content child was found and bound, so a missing nested
        // view is reported before a wrong root type.
        return new ActivityBinding((FrameLayout) rootView, ContentWhatswebBinding.bind(content));
    }
}
