/*
 * Supplies the fixed parts of the ongoing notification shown while a foreground service runs. The
 * title and ticker come from string resources, the text comes from the constructor, and there is
 * no sound. Tapping the notification brings MainActivity forward. The id() and channelId() values
 * are constants, so every instance describes the same notification slot and channel. customize()
 * adds one builder setting that only applies on newer Android versions.
 */
package pro.task24worker.utils.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

import pro.task24worker.R;
import pro.task24worker.presentation.main.MainActivity;

public final class ServiceNotification extends AbstractNotification {

    public static final String CHANNEL_ID = "Service channel";

    /**
     * Serves both as the notification id and as the PendingIntent request code in contentIntent.
     */
    private static final int ID = 1000;
    public static final Companion Companion = new Companion(null);
    private final String text;

    public ServiceNotification(Context context, String text) {
        super(context);
        this.text = text;
    }

    // Default-argument bridge: bit 2 of the mask selects the empty default text.
    public ServiceNotification(Context context, String text, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i & 2) != 0 ? "" : text);
    }


    @Override
    public int id() {
        return ID;
    }

    @Override
    public String channelId() {
        return CHANNEL_ID;
    }

    @Override
    public String title() {
        return getContext().getString(R.string.Task_Notification_Service_Title);
    }

    @Override
    public String text() {
        return text;
    }

    @Override
    public Uri sound() {
        // Null means this notification supplies no sound of its own.
        return null;
    }

    @Override
    public String ticker() {
        return getContext().getString(R.string.Task_Notification_Service_Ticker);
    }

    @Override
    public PendingIntent contentIntent() {
        // SINGLE_TOP reuses an open MainActivity rather than stacking another.
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_UPDATE_CURRENT makes a new call with the same request code replace the extras of
        // the existing PendingIntent instead of creating a second one.
        return PendingIntent.getActivity(getContext(), ID, intent, getFlags(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    @Override
    public boolean ongoing() {
        // True makes this a notification the user cannot swipe away, which fits a running service.
        return true;
    }

    @Override
    public void customize(NotificationCompat.Builder builder) {
        // The builder call exists only from Android 12 (S), which can delay foreground-service
        // notifications; IMMEDIATE asks for it to be shown at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
        }
    }

    /**
     * Holds no members; it exists only as the static Companion instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
