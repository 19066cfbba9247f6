package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging's client (see RemoteMessage). There is no FCM backend:
 * the registration token is made here (a random id, kept until deleteToken) and topic
 * subscriptions are kept in memory.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging sInstance = new FirebaseMessaging();

    private String mToken;
    private final Set<String> mTopics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return sInstance;
    }

    public synchronized Task<String> getToken() {
        if (mToken == null)
            mToken = UUID.randomUUID().toString();
        return Tasks.forResult(mToken);
    }

    public synchronized Task<Void> deleteToken() {
        mToken = null;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        if (topic == null || topic.isEmpty() || !topic.matches("[a-zA-Z0-9-_.~%]{1,900}"))
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        mTopics.add(topic);
        return Tasks.forResult(null);
    }

    public synchronized Set<String> getSubscribedTopics() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(mTopics));
    }
}
