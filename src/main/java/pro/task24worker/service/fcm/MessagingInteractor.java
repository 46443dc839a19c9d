/*
 * Registers and unregisters this device for push messages by wrapping Firebase Messaging tasks in
 * RxJava Completables and Singles. On register, a registered user's current token is fetched,
 * compared with the token saved in SettingsRepository, and, when new, the device subscribes to the
 * global topic and reports the token through the task API. The saved token is written only after
 * that API call completes, so a failed attempt leaves it unchanged and the next register call
 * tries again. Unregister leaves the topic, ignoring failures, and then deletes the Firebase
 * token.
 */
package pro.task24worker.service.fcm;

import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.CompletableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import com.google.android.gms.tasks.Task;

import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.data.remote.model.method.SetGcmIdMethod;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.ext.OnSuccessListenerAdapter;
import pro.task24worker.utils.log.LogType;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public final class MessagingInteractor {

    /**
     * Topic subscribed by subscribe and left by unsubscribe.
     */
    private static final String GLOBAL_TOPIC = "global";
    /**
     * Read in seconds by every timeout in this class, so a Firebase task that has not finished
     * after 15 seconds fails with a TimeoutException.
     */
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
     * A token is sent only for a registered user; otherwise Completable.complete() is is returned
     * and neither Firebase nor the API is called.
     */
    public final io.reactivex.Completable register() {
        io.reactivex.Completable result;
        if (userRepository.isRegistered()) {
            timber.log.Timber.i(LogType.PUSH.getValue() + " User is registered, sending token...");
            result = sendToken();
        } else {
            timber.log.Timber.i(LogType.PUSH.getValue() + " User is not registered, completing...");
            result = io.reactivex.Completable.complete();
        }
        return result;
    }

    public final io.reactivex.Completable unregister() {
        // Because unsubscribe turns errors and timeouts into completion, the token deletion always
        // runs after it; only a deletion failure reaches the caller, and that step has no timeout.
        return unsubscribe().andThen(deleteFirebaseInstance());
    }

    private io.reactivex.Completable unsubscribe() {
        // onErrorComplete comes after timeout, so a slow or failed unsubscribe still lets
        // unregister go on.
        return unsubscribeFromFirebaseTopic(GLOBAL_TOPIC)
                .timeout(TIMEOUT, TimeUnit.SECONDS).onErrorComplete();
    }

    private io.reactivex.Completable unsubscribeFromFirebaseTopic(String topic) {
        return io.reactivex.Completable.create(emitter -> {
            // The Completable is built with create, so nothing is started until it is subscribed
            // to, and each subscription starts a new Firebase task.
            Task task = FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);

            task.addOnSuccessListener(Executors.newCachedThreadPool(), new OnSuccessListenerAdapter(
                    result -> {
                        timber.log.Timber.i(LogType.PUSH.getValue() + " Successfully unsubscribed from topic " + topic);
                        emitter.onComplete();
                        return kotlin.Unit.INSTANCE;
                    }
            ));

            task.addOnFailureListener(Executors.newCachedThreadPool(), e -> {
                timber.log.Timber.i(LogType.PUSH.getValue() + " Failed to unsubscribe from topic " + topic);
                emitter.onError(e);
            });
        });
    }

    private io.reactivex.Completable deleteFirebaseInstance() {
        return io.reactivex.Completable.create(MessagingInteractor::performDeleteFirebaseInstance);
    }

    private io.reactivex.Completable sendToken() {
        // A token fetch failure ends the chain here, before any topic or API work.
        return getNewToken().flatMapCompletable(result -> sendNewToken(result));
    }

    private Single<String> getNewToken() {
        Single<String> tokenFromFirebaseInstance = getTokenFromFirebaseInstance();
        // Every error of the timed fetch is published through eventHelper as
        // FcmEvent.NotRegistered.
        return tokenFromFirebaseInstance.timeout(TIMEOUT, TimeUnit.SECONDS)
                .doOnError(t -> eventHelper.accept(new FcmEvent.NotRegistered(t)));
    }

    // Deletes the FCM registration token, completing the emitter once it is gone
    private static void performDeleteFirebaseInstance(CompletableEmitter emitter) {
        Task task = FirebaseMessaging.getInstance().deleteToken();
        task.addOnSuccessListener(Executors.newCachedThreadPool(), new OnSuccessListenerAdapter(
                result -> {
                    emitter.onComplete();
                    return kotlin.Unit.INSTANCE;
                }
        ));

        // This failure listener takes no executor, so Task delivers it on the main thread, unlike
        // the success listener above.
        task.addOnFailureListener(e -> emitter.onError(e));
    }

    private Single<String> getTokenFromFirebaseInstance() {
        return Single.create(MessagingInteractor::runGetTokenFromFirebaseInstance);
    }

    private static void runGetTokenFromFirebaseInstance(SingleEmitter emitter) {
        Task task = FirebaseMessaging.getInstance().getToken();

        // Success and failure listeners are chained onto the same task, one feeding
        // emitter.onSuccess(result), the other emitter.onError(e).
        task.addOnSuccessListener(Executors.newCachedThreadPool(), new OnSuccessListenerAdapter(
                result -> {
                    timber.log.Timber.i(LogType.PUSH.getValue() + " Token received");
                    emitter.onSuccess(result);
                    return kotlin.Unit.INSTANCE;
                }
        )).addOnFailureListener(Executors.newCachedThreadPool(), e -> {
            timber.log.Timber.i(LogType.PUSH.getValue() + " Token receiving failed: " + e.getMessage());
            emitter.onError(e);
        });
    }

    private io.reactivex.Completable sendNewToken(String token) {
        // When the fetched token is empty or equal to the saved one, no subscription or API call
        // is made.
        return isTokenToSend(token) ? subscribeAndSend(token) : io.reactivex.Completable.complete();
    }

    private io.reactivex.Completable subscribeAndSend(String token) {
        // andThen starts the API call only after the topic subscription completes; if subscribing
        // fails or times out, the token is neither sent nor saved.
        return subscribe().andThen(sendToken(token));
    }

    private io.reactivex.Completable subscribe() {
        // Subscription failures, including the 15-second timeout, are published as
        // FcmEvent.NotRegistered and still passed on to the caller of register.
        return subscribeOnFirebaseTopic(GLOBAL_TOPIC)
                .timeout(TIMEOUT, TimeUnit.SECONDS)
                .doOnError(t -> eventHelper.accept(new FcmEvent.NotRegistered(t)));
    }

    private io.reactivex.Completable subscribeOnFirebaseTopic(String topic) {
        return io.reactivex.Completable.create(emitter -> {
            Task task = FirebaseMessaging.getInstance().subscribeToTopic(topic);

            task.addOnSuccessListener(Executors.newCachedThreadPool(), new OnSuccessListenerAdapter(
                    result -> {
                        timber.log.Timber.i(LogType.PUSH.getValue() + " Successfully subscribed on topic " + topic);
                        emitter.onComplete();
                        return kotlin.Unit.INSTANCE;
                    }
            ));

            task.addOnFailureListener(Executors.newCachedThreadPool(), e -> {
                timber.log.Timber.i(LogType.PUSH.getValue() + " Failed to subscribe on topic " + topic);
                emitter.onError(e);
            });
        });
    }

    private boolean isTokenToSend(String token) {
        // Example: with "abc" saved, a fetched "abc" gives false and an empty string gives false,
        // while "xyz" gives true, and "xyz" is saved once it has been sent.
        return token.length() > 0 && !Objects.equals(token, settingsRepository.getToken());
    }

    private io.reactivex.Completable sendToken(String token) {
        // setToken runs in doOnComplete, so the saved token changes only when the server call
        // succeeds; an error leaves the previous value, making isTokenToSend true again on the
        // next register.
        return apiProvider.taskApi()
                .setGcmId(new SetGcmIdMethod.Request(token))
                .doOnComplete(() -> settingsRepository.setToken(token));
    }
}
