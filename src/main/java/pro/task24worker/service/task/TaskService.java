/*
 * Runs as a started Android service that stays in the foreground with a notification and hands its
 * work to an injected presenter. It also acts as that presenter's view, turning each view call
 * into a notification. onCreate injects the fields, shows the foreground notification and sets a
 * process-wide running flag. onStartCommand attaches the presenter, and onDestroy clears the flag,
 * removes all notifications and detaches the presenter. The flag lives in a static volatile field
 * that is read and written through Companion.
 */
package pro.task24worker.service.task;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import timber.log.Timber;

import pro.task24worker.R;
import pro.task24worker.TaskApp;
import pro.task24worker.utils.log.LogType;
import pro.task24worker.utils.notification.NotificationHelper;
import pro.task24worker.utils.notification.NotificationType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TaskService extends Service implements TaskServiceView {

    /**
     * Volatile, so a read on another thread sees the latest write. TaskService sets it true in
     * onCreate and false in onDestroy.
     */
    private static volatile boolean isRunning = false;

    public static final Companion Companion = new Companion(null);

    public TaskServicePresenter presenter;
    public NotificationHelper notificationHelper;

    private final String logType;

    public TaskService() { this.logType = LogType.EXCHANGE.getValue(); }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound. It can only be reached by starting it.
        return null;
    }

    @Override
    public void onCreate() {
        // Injection must come before showForegroundNotification, which uses notificationHelper.
        // Without it, that call would throw a NullPointerException.
        this.inject();

        super.onCreate();

        this.showForegroundNotification();

        Timber.i("" + this.logType + " Task service started");

        TaskService.Companion.setRunning(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This runs on every start request, so repeated starts call onAttach again with the same
        // view.
        this.getPresenter().onAttach(this);

        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent, which this method ignores.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The flag is cleared first, so isRunning reports false even if a later teardown step
        // throws.
        TaskService.Companion.setRunning(false);

        Timber.i("" + this.logType + " Task service destroyed");

        this.getNotificationHelper().clearAll();
        this.getPresenter().onDetach();

        super.onDestroy();
    }

    private final void inject() {
        TaskApp.Companion.instance().getTaskAppComponent().inject(this);
    }

    public final TaskServicePresenter getPresenter() {
        return this.presenter;
    }

    public final void setPresenter(TaskServicePresenter presenter) {
        this.presenter = presenter;
    }

    public final NotificationHelper getNotificationHelper() {
        return this.notificationHelper;
    }

    public final void setNotificationHelper(NotificationHelper notificationHelper) {
        this.notificationHelper = notificationHelper;
    }

 public void showForegroundNotification() {
        this.getNotificationHelper().startForeground(this);
    }

    public void updateBalance(String balance) {
        // The balance string fills the format argument of the notification text resource.
        String text = this.getString(R.string.Task_Notification_Service_Text, balance);
        this.getNotificationHelper().notify(new NotificationType.Service(text));
    }

    public void showNewTicketNotification(int count) {
        this.getNotificationHelper().notify(new NotificationType.NewTicket(count));
    }

    public void showPlanDateNotification(String title, String text, String ticketId) {
        this.getNotificationHelper().notify(new NotificationType.PlanDate(title, text, ticketId));
    }

    public void showMessage(String message) {
        // The service does not display messages.
    }

    public static final class Companion {
        public final boolean isRunning() {
            return TaskService.isRunning;
        }

        public final void setRunning(boolean running) {
            TaskService.isRunning = running;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
