package pro.task24worker.service.fcm;

import com.google.firebase.messaging.FirebaseMessaging;

import i7.b_2;
import i7.t_2;
import i7.u_2;
import i7.v_2;

import k3.i_2;
import k3.j_2;
import k3.l_2;

import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.data.remote.model.method.SetGcmIdMethod;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.ext.OnSuccessListenerAdapter;
import pro.task24worker.utils.log.LogType;

import w7.c;
import w7.r_2;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Keeps this device's push setup in step with the account: subscribes to the "global" topic and
 * uploads the Firebase token, and on unregister leaves the topic and deletes the token.
 */
public final class MessagingInteractor {

    private static final String GLOBAL_TOPIC = "global";
    private static final long TIMEOUT = 15L;

    private final ApiProvider apiProvider;
    private final SettingsRepository settingsRepository;
    private final UserRepository userRepository;
    private final EventHelper eventHelper;

    @Inject
    public MessagingInteractor(
            ApiProvider apiProvider,
            SettingsRepository settingsRepository,
            UserRepository userRepository,
            EventHelper eventHelper
    ) {
        this.apiProvider = apiProvider;
        this.settingsRepository = settingsRepository;
        this.userRepository = userRepository;
        this.eventHelper = eventHelper;
    }

    /**
     * A token is sent only for a registered user; otherwise the shared r7.d_2.h value is returned
     * and neither Firebase nor the API is called.
     */
    public final i7.a_2 register() {
        i7.a_2 result;
        if (userRepository.isRegistered()) {
            da.a_2.b(LogType.PUSH.getValue() + " User is registered, sending token...");
            result = sendToken();
        } else {
            da.a_2.b(LogType.PUSH.getValue() + " User is not registered, completing...");
            result = r7.d_2.h;
        }
        return result;
    }

    public final i7.a_2 unregister() {
        // Leaving the topic and deleting the token are combined here; both are built from the same
        // GLOBAL_TOPIC used when subscribing.
        return unsubscribe().c(deleteFirebaseInstance());
    }

    private i7.a_2 unsubscribe() {
        return new r7.i_2(unsubscribeFromFirebaseTopic(GLOBAL_TOPIC)
                .n());
    }

    private i7.a_2 unsubscribeFromFirebaseTopic(String topic) {
        return i7.a_2.e(emitter -> {
            i_2 task = FirebaseMessaging.c().j.p(new m0.b_2(topic, 6));

            // Each call creates new cached thread pools for its listeners, so the emitter is
            // signalled from those threads, not the caller's.
            task.e(Executors.newCachedThreadPool(), new OnSuccessListenerAdapter(
                    result -> {
                        da.a_2.b(LogType.PUSH.getValue() + " Successfully unsubscribed from topic " + topic);
                        emitter.a();
                        return i8.h_2.a;
                    }
            ));

            task.c(Executors.newCachedThreadPool(), e -> {
                da.a_2.b(LogType.PUSH.getValue() + " Failed to unsubscribe from topic " + topic);
                emitter.b(e);
            });
        });
    }

    private i7.a_2 deleteFirebaseInstance() {
        return i7.a_2.e(MessagingInteractor::performDeleteFirebaseInstance);
    }

    private i7.a_2 sendToken() {
        // The fetched token goes to sendNewToken, which may decide not to upload it.
        return getNewToken().k(result -> sendNewToken(result));
    }

    private u_2<String> getNewToken() {
        u_2<String> tokenFromFirebaseInstance = getTokenFromFirebaseInstance();
        TimeUnit unit = TimeUnit.SECONDS;
        t_2 scheduler = e8.a_2.b;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        r_2<String> timed = new r_2<>(tokenFromFirebaseInstance, scheduler);
        // Every value this wrapper hands to the lambda is published through eventHelper as
        // FcmEvent.NotRegistered.
        return new c<>(timed, t -> eventHelper.accept(new FcmEvent.NotRegistered(t)));
    }

    // Deletes the FCM registration token, completing the emitter once it is gone
    private static void performDeleteFirebaseInstance(b_2 emitter) {
        FirebaseMessaging messaging = FirebaseMessaging.c();
        j_2 completion;
        Executor executor;
        Runnable runnable;
        i_2 task;
        // Three paths: with messaging.b set, deletion runs on messaging.h; with no stored token,
        // an already finished task is used; otherwise a new single-thread executor runs it.
        if (messaging.b != null) {
            completion = new j_2<>();
            executor = messaging.h;
            runnable = new b0.g_2(messaging, completion, 4);
            executor.execute(runnable);
            task = completion.a;
        } else if (messaging.f() == null) {
            // No token stored, nothing to delete
            task = l_2.e(null);
        } else {
            completion = new j_2<>();
            // A fresh executor is created on each call that reaches this branch.
            executor = Executors.newSingleThreadExecutor(new s2.b_2("Firebase-Messaging-Network-Io"));
            runnable = new e1.z_2(messaging, completion, 2);
            executor.execute(runnable);
            task = completion.a;
        }
        task.e(Executors.newCachedThreadPool(), new OnSuccessListenerAdapter(
                result -> {
                    emitter.a();
                    return i8.h_2.a;
                }
        ));

        // Unlike the success listener, the failure listener is registered without an executor.
        task.d(e -> emitter.b(e));
    }

    private u_2<String> getTokenFromFirebaseInstance() {
        return u_2.e(MessagingInteractor::runGetTokenFromFirebaseInstance);
    }

    private static void runGetTokenFromFirebaseInstance(v_2 emitter) {
        FirebaseMessaging messaging = FirebaseMessaging.c();
        q5.a_2 instanceId = messaging.b;
        i_2 task;
        // When messaging.b exists, its a() task yields the token; otherwise the fetch is queued on
        // messaging.h and reported through completion.
        if (instanceId != null) {
            task = instanceId.a();
        } else {
            j_2 completion = new j_2<>();
            messaging.h.execute(new e1.m_2(messaging, completion, 2));
            task = completion.a;
        }

        // Success and failure listeners are chained onto the same task, one feeding
        // emitter.b(result), the other emitter.a(e).
        task.e(Executors.newCachedThreadPool(), new OnSuccessListenerAdapter(
                result -> {
                    da.a_2.b(LogType.PUSH.getValue() + " Token received");
                    emitter.b(result);
                    return i8.h_2.a;
                }
        )).c(Executors.newCachedThreadPool(), e -> {
            da.a_2.b(LogType.PUSH.getValue() + " Token receiving failed: " + e.getMessage());
            emitter.a(e);
        });
    }

    private i7.a_2 sendNewToken(String token) {
        // Skips both subscription and upload when the token is empty or matches the stored one;
        // e.g. stored "abc", fetched "abc": nothing is sent.
        return isTokenToSend(token) ? subscribeAndSend(token) : r7.d_2.h;
    }

    private i7.a_2 subscribeAndSend(String token) {
        // The topic subscription is chained before the upload.
        return subscribe().c(sendToken(token));
    }

    private i7.a_2 subscribe() {
        return subscribeOnFirebaseTopic(GLOBAL_TOPIC)
                .n()
                .f(t -> eventHelper.accept(new FcmEvent.NotRegistered(t)));
    }

    private i7.a_2 subscribeOnFirebaseTopic(String topic) {
        return i7.a_2.e(emitter -> {
            i_2 task = FirebaseMessaging.c().j.p(new u4.a_2(topic));

            task.e(Executors.newCachedThreadPool(), new OnSuccessListenerAdapter(
                    result -> {
                        da.a_2.b(LogType.PUSH.getValue() + " Successfully subscribed on topic " + topic);
                        emitter.a();
                        return i8.h_2.a;
                    }
            ));

            task.c(Executors.newCachedThreadPool(), e -> {
                da.a_2.b(LogType.PUSH.getValue() + " Failed to subscribe on topic " + topic);
                emitter.b(e);
            });
        });
    }

    private boolean isTokenToSend(String token) {
        // token must not be null: length() would throw NullPointerException.
        return token.length() > 0 && !Objects.equals(token, settingsRepository.getToken());
    }

    private i7.a_2 sendToken(String token) {
        return apiProvider.taskApi()
                .setGcmId(new SetGcmIdMethod.Request(token));
    }
}
