// Stand-in for Firebase Cloud Messaging's topic lambdas (an R8-merged SuccessContinuation, kept as a
// library internal in app/installations/SwitchDispatcher.java modes 3 and 4), which the app names
// app.concurrency.TopicContinuation: kind 3 subscribes to the topic "premium_users", kind 4
// unsubscribes from "free_users"; any other kind completes at once.
package app.concurrency;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.TopicsSubscriber;

public final class TopicContinuation implements SuccessContinuation<TopicsSubscriber, Void> {
    private final int kind;

    public TopicContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public Task<Void> then(TopicsSubscriber subscriber) {
        switch (kind) {
            case 3:
                return subscriber.subscribeToTopic("premium_users");
            case 4:
                return subscriber.unsubscribeFromTopic("free_users");
            default:
                return Tasks.forResult(null);
        }
    }
}
