/*
 * Sets the VideoContentListener given as the second argument as the events listener of the
 * InneractiveContentController given as the first argument, and returns null.
 */
package ads.bridge;

import com.fyber.inneractive.sdk.external.InneractiveContentController;
import com.fyber.inneractive.sdk.external.VideoContentListener;

import java.util.ArrayList;

public final class VideoListenerFunction implements Function2 {
    @Override
    public final Object invoke(ArrayList args, ScriptRuntime.CallContext context) {
        InneractiveContentController obj = (InneractiveContentController) args.get(0);
        VideoContentListener listener = (VideoContentListener) args.get(1);
        obj.setEventsListener(listener);
        return null;
    }
}
