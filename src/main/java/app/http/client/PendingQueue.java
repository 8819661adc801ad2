/*
 * Starts with empty item and listener lists and with enabled set to true.
 */
package app.http.client;

import java.util.ArrayList;

public final class PendingQueue {
    public final ArrayList items;
    public final ArrayList listeners;
    public boolean enabled;

    public PendingQueue() {
        this.items = new ArrayList();
        this.listeners = new ArrayList();
        this.enabled = true;
    }
}
