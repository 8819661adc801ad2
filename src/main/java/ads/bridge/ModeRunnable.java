/*
 * Runs one of three crash-reporter actions, chosen by mode, when the task executes. Modes 0 and 1
 * post a queue task with a message for the owner's event queue and send an event with an empty
 * JSON payload; the two differ only in their strings. Any other mode runs the owner's pending
 * work, and if that throws, it logs the failure and clears the owner's running flag.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class ModeRunnable extends Task2 {

    public final int mode;
    public final CrashReporter owner;

    public ModeRunnable(CrashReporter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void execute() {
        final int mode = this.mode;
        switch (mode) {
            case 0: {
                final CrashReporter owner = this.owner;
                final EventQueue queue = owner.eventQueue;
                final String message = StringFog.decrypt("", "");
                // The queue task is posted rather than run here, so it runs on TaskRunner's
                // schedule, apart from the sendEvent call below.
                TaskRunner.post(new QueueTask(9, queue, message));
                owner.sendEvent(StringFog.decrypt("", ""), new JSONObject(), null, null);
                return;
            }
            case 1: {
                final CrashReporter owner = this.owner;
                final EventQueue queue2 = owner.eventQueue;
                final String message = StringFog.decrypt("", "");
                TaskRunner.post(new QueueTask(9, queue2, message));
                owner.sendEvent(StringFog.decrypt("", ""), new JSONObject(), null, null);
                return;
            }
            default: {
                final CrashReporter owner = this.owner;
                try {
                    CrashReporter.runPending(owner);
                }
                catch (Throwable t) {
                    final String tag = StringFog.decrypt("", "");
                    Logger2.log(tag, tag, StringFog.decrypt("", ""), t, null, true);
                    // The flag is cleared under the owner's own monitor so a failed run does not
                    // leave the reporter marked as running.
                    synchronized (owner) {
                        owner.running = false;
                    }
                }
                return;
            }
        }
    }
}
