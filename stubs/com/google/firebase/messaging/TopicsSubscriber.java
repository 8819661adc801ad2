// Stand-in for Firebase Cloud Messaging's topic subscriber (firebase-messaging), which no registry
// here serves. Topic changes are logged and complete at once (successfully); no server is called.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class TopicsSubscriber {
    private static final String TAG = "MessagingStandIn";

    TopicsSubscriber() {
    }

    public Task<Void> subscribeToTopic(String topic) {
        Log.d(TAG, "subscribe to topic " + topic);
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        Log.d(TAG, "unsubscribe from topic " + topic);
        return Tasks.forResult(null);
    }
}
