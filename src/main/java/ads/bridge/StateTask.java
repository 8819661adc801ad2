/*
 * Changes the suspended flag of the ServiceState held by a ReceiverTask. Depending on mode, it
 * also flushes the state or tells listeners that it was suspended. Each flag write holds the
 * state's lock. Modes 0 and the default both end unsuspended but run in opposite order: mode 0
 * clears the flag before flushing, while the default flushes while still suspended and clears the
 * flag afterwards.
 */
package ads.bridge;

import java.util.HashSet;

public final class StateTask extends Task2 {
    public final int mode;
    public final ReceiverTask owner;

    public StateTask(ReceiverTask task, int mode) {
        super();
        this.mode = mode;
        owner = task;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ServiceState state = (ServiceState) owner.state;
                String tag = ServiceState.TAG;
                synchronized (state) {
                    state.suspended = false;
                }
                ((ServiceState) owner.state).flush();
                break;
            }
            case 1: {
                ServiceState state = (ServiceState) owner.state;
                String tag = ServiceState.TAG;
                synchronized (state) {
                    state.suspended = true;
                }
                ServiceState current = (ServiceState) owner.state;
                HashSet set;
                synchronized (current) {
                    // Copies the listener set while holding the lock, then notifies outside it.
                    // Listeners can then add or remove themselves without a
                    // ConcurrentModificationException, and a slow listener does not block other
                    // users of the lock.
                    set = new HashSet<>(current.listeners);
                }
                for (StateListener listener : (HashSet<StateListener>) set) {
                    listener.onSuspend();
                }
                break;
            }
            default: {
                ((ServiceState) owner.state).flush();
                ServiceState state = (ServiceState) owner.state;
                synchronized (state) {
                    state.suspended = false;
                }
                break;
            }
        }
    }
}
