package pro.task24worker.service.fcm;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;

import io.reactivex.disposables.Disposable;

import androidx.collection.ArrayMap;

import androidx.collection.SimpleArrayMap;

import pro.task24worker.TaskApp;
import pro.task24worker.utils.log.LogType;
import pro.task24worker.utils.notification.PushHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Push service. Its injected fields stay null until onCreate runs inject(), so callbacks must not
 * run before onCreate.
 */
public final class MessagingService extends FirebaseMessagingService {

    public PushHandler pushHandler;
    public SchedulerProvider schedulerProvider;
    public MessagingInteractor messagingInteractor;

    private c sendingDisposable;

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate() so the fields are set before any messaging
        // callback can use them.
        inject();
        super.onCreate();
    }

    @Override
    public void onNewToken(String token) {
        timber.log.Timber.i(LogType.PUSH.getValue() + " New token received");
        // The token argument is not passed on. sendToken() drops any send still pending and starts
        // a new one, so only the latest registration is tracked.
        sendToken();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The sender is read from the raw bundle because the filtered data below leaves out the
        // "from" key.
        String from = remoteMessage.h.getString("from");
        // Data payload: string extras without the reserved FCM keys, built once and cached.
        if (remoteMessage.i == null) {
            Bundle bundle = remoteMessage.h;
            ArrayMap collected = new ArrayMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Values that are not strings are left out of the data, even under allowed keys.
                if (value instanceof String) {
                    String stringValue = (String) value;
                    // Keys with the "google." or "gcm." prefixes, and the three exact keys "from",
                    // "message_type" and "collapse_key", are reserved and never reach the handler.
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        collected.put(key, stringValue);
                    }
                }
            }
            remoteMessage.i = collected;
        }
        SimpleArrayMap data = remoteMessage.i;

        timber.log.Timber.i(LogType.PUSH.getValue() + " Push received from " + from + ": " + data);

        // With no "message" key in the data, the handler is called with null.
        String message = (String) data.getOrDefault("message", null);
        getPushHandler().handle(message);
    }

    private void inject() {
        TaskApp.Companion.instance().getTaskAppComponent().inject(this);
    }

    private void sendToken() {
        // Any earlier send is dropped first, so a new token never leaves two sends running.
        disposeSending();

        sendingDisposable = getMessagingInteractor()
                .register()
                .m(getSchedulerProvider().io())
                .subscribe(this::onTokenSent, this::onTokenSendingError);
    }

    private void onTokenSent() {
        timber.log.Timber.i(LogType.PUSH.getValue() + " token sent");

        // The stored handle is cleared on success so the next sendToken starts from null.
        disposeSending();
    }

    private void onTokenSendingError(Throwable t) {
        timber.log.Timber.e(t);

        // The error is logged and the handle is cleared, so a failed send leaves nothing held. The
        // token is not retried here.
        disposeSending();
    }

    private void disposeSending() {
        // This also works when nothing is pending. e() is called only if l() returns false, and
        // the field becomes null in every case.
        if (sendingDisposable != null && !sendingDisposable.l()) sendingDisposable.e();
        sendingDisposable = null;
    }

    public final PushHandler getPushHandler() {
        return pushHandler;
    }

    public final SchedulerProvider getSchedulerProvider() {
        return schedulerProvider;
    }

    public final MessagingInteractor getMessagingInteractor() {
        return messagingInteractor;
    }

    public final void setPushHandler(PushHandler pushHandler) {
        this.pushHandler = pushHandler;
    }

    public final void setSchedulerProvider(SchedulerProvider schedulerProvider) {
        this.schedulerProvider = schedulerProvider;
    }

    public final void setMessagingInteractor(MessagingInteractor messagingInteractor) {
        this.messagingInteractor = messagingInteractor;
    }

}
