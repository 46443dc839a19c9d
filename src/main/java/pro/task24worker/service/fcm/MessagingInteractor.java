package pro.task24worker.service.fcm;

import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.CompletableEmitter;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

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
    public final io.reactivex.Completable register() {
        io.reactivex.Completable result;
        if (userRepository.isRegistered()) {
            timber.log.Timber.i(LogType.PUSH.getValue() + " User is registered, sending token...");
            result = sendToken();
        } else {
            timber.log.Timber.i(LogType.PUSH.getValue() + " User is not registered, completing...");
            result = r7.d_2.h;
        }
        return result;
    }

    public final io.reactivex.Completable unregister() {
        // Leaving the topic and deleting the token are combined here; both are built from the same
        // GLOBAL_TOPIC used when subscribing.
        return unsubscribe().c(deleteFirebaseInstance());
    }

    private io.reactivex.Completable unsubscribe() {
        return new r7.i_2(unsubscribeFromFirebaseTopic(GLOBAL_TOPIC)
                .n());
    }

    private io.reactivex.Completable unsubscribeFromFirebaseTopic(String topic) {
        return io.reactivex.Completable.e(emitter -> {
            Task task = FirebaseMessaging.c().j.p(new m0.b_2(topic, 6));

            // Each call creates new cached thread pools for its listeners, so the emitter is
            // signalled from those threads, not the caller's.
            task.e(Executors.newCachedThreadPool(), new OnSuccessListenerAdapter(
                    result -> {
                        timber.log.Timber.i(LogType.PUSH.getValue() + " Successfully unsubscribed from topic " + topic);
                        emitter.a();
                        return kotlin.Unit.INSTANCE;
                    }
            ));

            task.c(Executors.newCachedThreadPool(), e -> {
                timber.log.Timber.i(LogType.PUSH.getValue() + " Failed to unsubscribe from topic " + topic);
                emitter.b(e);
            });
        });
    }

    private io.reactivex.Completable deleteFirebaseInstance() {
        return io.reactivex.Completable.e(MessagingInteractor::performDeleteFirebaseInstance);
    }

    private io.reactivex.Completable sendToken() {
        // The fetched token goes to sendNewToken, which may decide not to upload it.
        return getNewToken().k(result -> sendNewToken(result));
    }

    private Single<String> getNewToken() {
        Single<String> tokenFromFirebaseInstance = getTokenFromFirebaseInstance();
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler scheduler = io.reactivex.schedulers.Schedulers.b;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        r_2<String> timed = new r_2<>(tokenFromFirebaseInstance, scheduler);
        // Every value this wrapper hands to the lambda is published through eventHelper as
        // FcmEvent.NotRegistered.
        return new c<>(timed, t -> eventHelper.accept(new FcmEvent.NotRegistered(t)));
    }

    // Deletes the FCM registration token, completing the emitter once it is gone
    private static void performDeleteFirebaseInstance(CompletableEmitter emitter) {
        FirebaseMessaging messaging = FirebaseMessaging.c();
        TaskCompletionSource completion;
        Executor executor;
        Runnable runnable;
        Task task;
        // Three paths: with messaging.b set, deletion runs on messaging.h; with no stored token,
        // an already finished task is used; otherwise a new single-thread executor runs it.
        if (messaging.b != null) {
            completion = new TaskCompletionSource<>();
            executor = messaging.h;
            runnable = new b0.g_2(messaging, completion, 4);
            executor.execute(runnable);
            task = completion.a;
        } else if (messaging.f() == null) {
            // No token stored, nothing to delete
            task = Tasks.e(null);
        } else {
            completion = new TaskCompletionSource<>();
            // A fresh executor is created on each call that reaches this branch.
            executor = Executors.newSingleThreadExecutor(new s2.b_2("Firebase-Messaging-Network-Io"));
            runnable = new e1.z_2(messaging, completion, 2);
            executor.execute(runnable);
            task = completion.a;
        }
        task.e(Executors.newCachedThreadPool(), new OnSuccessListenerAdapter(
                result -> {
                    emitter.a();
                    return kotlin.Unit.INSTANCE;
                }
        ));

        // Unlike the success listener, the failure listener is registered without an executor.
        task.d(e -> emitter.b(e));
    }

    private Single<String> getTokenFromFirebaseInstance() {
        return Single.e(MessagingInteractor::runGetTokenFromFirebaseInstance);
    }

    private static void runGetTokenFromFirebaseInstance(SingleEmitter emitter) {
        FirebaseMessaging messaging = FirebaseMessaging.c();
        q5.a_2 instanceId = messaging.b;
        Task task;
        // When messaging.b exists, its a() task yields the token; otherwise the fetch is queued on
        // messaging.h and reported through completion.
        if (instanceId != null) {
            task = instanceId.a();
        } else {
            TaskCompletionSource completion = new TaskCompletionSource<>();
            messaging.h.execute(new e1.m_2(messaging, completion, 2));
            task = completion.a;
        }

        // Success and failure listeners are chained onto the same task, one feeding
        // emitter.b(result), the other emitter.a(e).
        task.e(Executors.newCachedThreadPool(), new OnSuccessListenerAdapter(
                result -> {
                    timber.log.Timber.i(LogType.PUSH.getValue() + " Token received");
                    emitter.b(result);
                    return kotlin.Unit.INSTANCE;
                }
        )).c(Executors.newCachedThreadPool(), e -> {
            timber.log.Timber.i(LogType.PUSH.getValue() + " Token receiving failed: " + e.getMessage());
            emitter.a(e);
        });
    }

    private io.reactivex.Completable sendNewToken(String token) {
        // Skips both subscription and upload when the token is empty or matches the stored one;
        // e.g. stored "abc", fetched "abc": nothing is sent.
        return isTokenToSend(token) ? subscribeAndSend(token) : r7.d_2.h;
    }

    private io.reactivex.Completable subscribeAndSend(String token) {
        // The topic subscription is chained before the upload.
        return subscribe().c(sendToken(token));
    }

    private io.reactivex.Completable subscribe() {
        return subscribeOnFirebaseTopic(GLOBAL_TOPIC)
                .n()
                .f(t -> eventHelper.accept(new FcmEvent.NotRegistered(t)));
    }

    private io.reactivex.Completable subscribeOnFirebaseTopic(String topic) {
        return io.reactivex.Completable.e(emitter -> {
            Task task = FirebaseMessaging.c().j.p(new u4.a_2(topic));

            task.e(Executors.newCachedThreadPool(), new OnSuccessListenerAdapter(
                    result -> {
                        timber.log.Timber.i(LogType.PUSH.getValue() + " Successfully subscribed on topic " + topic);
                        emitter.a();
                        return kotlin.Unit.INSTANCE;
                    }
            ));

            task.c(Executors.newCachedThreadPool(), e -> {
                timber.log.Timber.i(LogType.PUSH.getValue() + " Failed to subscribe on topic " + topic);
                emitter.b(e);
            });
        });
    }

    private boolean isTokenToSend(String token) {
        // token must not be null: length() would throw NullPointerException.
        return token.length() > 0 && !Objects.equals(token, settingsRepository.getToken());
    }

    private io.reactivex.Completable sendToken(String token) {
        return apiProvider.taskApi()
                .setGcmId(new SetGcmIdMethod.Request(token));
    }
}
