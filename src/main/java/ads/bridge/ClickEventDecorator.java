/*
 * Each view action is posted through ThreadPoster as a ReceiverTask that carries this decorator,
 * the event and the view, instead of running inline.
 */
package ads.bridge;

import android.view.View;

public final class ClickEventDecorator implements ViewActionListener {
    public final ViewActionListener delegate;

    public ClickEventDecorator(ViewActionListener del) {
        this.delegate = del;
    }

    @Override
    public final void onViewAction(ClickListenerWrapper ev, View view) {
        ThreadPoster.post(new ReceiverTask(10, this, ev, view));
    }
}
