/*
 * Wraps a click listener so that each click reaches clickHandler first and then the original
 * listener kept by DelegatingListener.
 */
package ads.bridge;

import android.view.View;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ClickListenerWrapper extends DelegatingListener implements View.OnClickListener {
    public static final String TAG = StringFog.decrypt("", "");
    public final ViewActionListener clickHandler;

    public ClickListenerWrapper(View.OnClickListener orig, ViewActionListener clickHandler) {
        super(orig);
        this.clickHandler = clickHandler;
    }

    @Override
    public final void onClick(View view) {
        // Any Throwable from the handler is logged and swallowed, so a failing handler never stops
        // the original listener below from running.
        try {
            this.clickHandler.onViewAction(this, view);
        } catch (Throwable e) {
            String message = StringFog.decrypt("", "");
            BaseCommandHandler.logError(TAG, message, e, false);
        }
        Object original = this.original;
        if (original != null) ((View.OnClickListener) original).onClick(view);
    }
}
