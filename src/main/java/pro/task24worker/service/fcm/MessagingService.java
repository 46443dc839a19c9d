package pro.task24worker.service.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

import io.reactivex.disposables.Disposable;

import java.util.Map;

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

    private Disposable sendingDisposable;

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
        // The sender comes apart from the data below, which leaves out the "from" key.
        String from = remoteMessage.getFrom();
        // Data payload: string extras without the reserved FCM keys.
        Map<String, String> data = remoteMessage.getData();

        timber.log.Timber.i(LogType.PUSH.getValue() + " Push received from " + from + ": " + data);

        // With no "message" key in the data, the handler is called with null.
        String message = data.get("message");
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
                .subscribeOn(getSchedulerProvider().io())
                .subscribe(this::onTokenSent, this::onTokenSendingError);
    }

    private void onTokenSent() {
        timber.log.Timber.i(LogType.PUSH.getValue() + " token sent");

        // A newer pending send is left running. A finished handle is cleared here or dropped by the
        // next sendToken.
        forgetFinishedSending();
    }

    private void onTokenSendingError(Throwable t) {
        timber.log.Timber.e(t);

        // The error is logged and a newer pending send is left running, as on success. The token is
        // not retried here.
        forgetFinishedSending();
    }

    private void forgetFinishedSending() {
        if (sendingDisposable != null && sendingDisposable.isDisposed()) sendingDisposable = null;
    }

    private void disposeSending() {
        // This also works when nothing is pending. dispose() is called only if isDisposed() returns false, and
        // the field becomes null in every case.
        if (sendingDisposable != null && !sendingDisposable.isDisposed()) sendingDisposable.dispose();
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
