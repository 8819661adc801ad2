// Plain stand-in for a library internal used by the library branch of androidx/lifecycle/AdTaskContinuation.kt.
package dramerex;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import json.JsonObject;
import kotlinx.coroutines.CoroutineScope;

public class NativeAdRenderer {
    public static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;

    public NativeAdState state;
    public JsonObject attributionConfig;
    public Flags flags;
    public CoroutineScope scope;
    public Media media;

    public boolean showMediaView(ViewGroup container) {
        return false;
    }

    /** The flags read through field flags. */
    public static class Flags {
        public Object get(String key, Object defaultValue, FlagValueParsers parser) {
            return defaultValue;
        }
    }

    /** The media read through field media. */
    public static class Media {
        public Drawable mainImage;
        public Assets assets;
    }

    /** The assets read through Media.assets. */
    public static class Assets {
        public Image image;
    }

    /** The image read through Assets.image. */
    public static class Image {
        public Drawable drawable;
    }
}
