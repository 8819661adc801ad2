package ads.bridge;

import com.fyber.inneractive.sdk.external.InneractiveContentController;
import com.fyber.inneractive.sdk.external.VideoContentListener;

import java.util.ArrayList;

import ads.bridge.Interpreter.CallContext;

public final class VideoListenerFunction implements Function2 {
    @Override
    public final Object call(ArrayList args, CallContext context) {
        InneractiveContentController obj = (InneractiveContentController) args.get(0);
        VideoContentListener listener = (VideoContentListener) args.get(1);
        obj.setEventsListener(listener);
        return null;
    }
}
