/*
 * Binds the custom_dialogscreen page, a RelativeLayout with a SubsamplingScaleImageView and a
 * VideoView. A binding can come from inflate, from bind on an existing root, or from the public
 * constructor. bind succeeds only when both children exist, and otherwise throws with the resource
 * name of the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.wellelin.whatstracker.R;

/**
 * View binding of res/layout/custom_dialogscreen.xml (written by hand): one full-screen page of
 * the story and gallery viewers. The constructor is public because MediaPreviewFragment builds it
 * from views it looked up itself.
 */
public final class MediaPreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SubsamplingScaleImageView imageview;

    @NonNull
    public final VideoView videoView;

    /**
     * Unlike bind, this constructor checks nothing, so the caller must pass the root and two of
     * its views, all non-null.
     */
    public MediaPreviewBinding(@NonNull RelativeLayout rootView, @NonNull SubsamplingScaleImageView imageview,
                               @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.imageview = imageview;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot false keeps the returned view the RelativeLayout itself, while a given
        // parent still turns its layout_ attributes into layout params.
        View root = inflater.inflate(R.layout.custom_dialogscreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaPreviewBinding bind(@NonNull View rootView) {
        // The image view is looked up first, so a layout missing both views reports imageview; id
        // moves to R.id.videoView only after the first view is found.
        int id = R.id.imageview;
        // findChildViewById skips rootView itself and searches its children, so these ids must sit
        // below the root.
        SubsamplingScaleImageView imageview = ViewBindings.findChildViewById(rootView, id);
        if (imageview != null) {
            id = R.id.videoView;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView != null) {
                return new MediaPreviewBinding((RelativeLayout) rootView, imageview, videoView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
