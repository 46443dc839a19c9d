// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging, whose tokens and
// topics live on Google's servers through Google Play services): keeps this process's registration
// token, made at random when first asked for and dropped by deleteToken together with its topic
// subscriptions. Each call answers through a real Task (play-services-tasks), run on one background
// thread; a malformed topic name fails its Task with an IllegalArgumentException.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    private final Executor io = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Firebase-Messaging-Network-Io");
        thread.setDaemon(true);
        return thread;
    });
    private final Set<String> topics = new HashSet<>();
    private String token;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.call(io, this::token);
    }

    public Task<Void> deleteToken() {
        return Tasks.call(io, () -> {
            token = null;
            topics.clear();
            return null;
        });
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.call(io, () -> {
            token();
            topics.add(topicName(topic));
            return null;
        });
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return Tasks.call(io, () -> {
            topics.remove(topicName(topic));
            return null;
        });
    }

    private String token() {
        if (token == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        }
        return token;
    }

    private static String topicName(String topic) {
        String name = topic.startsWith("/topics/") ? topic.substring("/topics/".length()) : topic;
        if (!TOPIC_NAME.matcher(name).matches()) throw new IllegalArgumentException("Invalid topic name: " + topic);
        return name;
    }
}
