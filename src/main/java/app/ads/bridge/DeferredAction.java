/*
 * Bundles a call and its arguments so it can run later as a no-argument function. Each constructor
 * fixes kind, and invoke switches on kind to pick which static method receives the stored target,
 * callback and flag. The casts there hold only because each constructor stores matching types.
 */
package app.ads.bridge;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.controllers.PublisherCallbacks;
import com.inmobi.media.Rn;

import org.xmlpull.v1.XmlPullParser;

public final class DeferredAction implements functions.NoArgFunction {
    public final int kind;
    public final Object target;
    public final Object callback;
    public final boolean enabled;

    public DeferredAction(InMobiBanner target, PublisherCallbacks callback, boolean enabled) {
        this.kind = 0;
        this.target = target;
        this.callback = callback;
        this.enabled = enabled;
    }

    public Object invoke() {
        switch (kind) {
            case 0:
                return InMobiBanner.a((InMobiBanner) target, (PublisherCallbacks) callback, enabled);
            default:
                return Rn.a((XmlPullParser) target, enabled, (Rn) callback);
        }
    }

    public DeferredAction(XmlPullParser target, boolean enabled, Rn callback) {
        this.kind = 1;
        this.target = target;
        this.enabled = enabled;
        this.callback = callback;
    }
}
