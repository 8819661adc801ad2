/*
 * Deferred UI update for the scanner activity whose kind is fixed by the order of the constructor
 * arguments. Kind 0 records whether the panel is hidden and shows the visible or hidden panel to
 * match. Kind 1, when showing is true and the contacts layout is in use, hides the overlay
 * container of the contacts binding.
 */
package app.actions;

import android.view.View;
import android.widget.RelativeLayout;

import com.wellelin.whatstracker.Activities.BaseWebScannerActivity;

import ui.ContactsListBinding;
import ui.OverlayLayout;

public final class WebScannerRunnable2 implements Runnable {
    public final int kind;
    public final BaseWebScannerActivity activity;
    public final boolean showing;

    /**
     * With the activity first this gives kind 0; the overload with showing first gives kind 1.
     */
    public WebScannerRunnable2(BaseWebScannerActivity activity, boolean showing) {
        kind = 0;
        this.activity = activity;
        this.showing = showing;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                activity.panelHidden = !showing;
                if (showing) {

                    activity.showPanel(activity.visiblePanel);
                } else {
                    activity.showPanel(activity.hiddenPanel);
                }
                return;
            default:

                if (showing) {
                    // Nothing happens when showing is false, the other layout is in use or
                    // contactsHolder is null.
                    if (activity.useContactsLayout) {
                        BaseWebScannerActivity.ContactsHolder delegate = activity.contactsHolder;
                        if (delegate != null) {
                            ((RelativeLayout) ((OverlayLayout) ((ContactsListBinding) delegate.delegate).overlay).container).setVisibility(View.GONE);
                        }
                    }
                }
        }
    }

    public WebScannerRunnable2(boolean showing, BaseWebScannerActivity activity) {
        this.kind = 1;
        this.showing = showing;
        this.activity = activity;
    }
}
