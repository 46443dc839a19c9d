/*
 * Builds the deleted-tickets notification: its title shows the count kept in DeleteTicketHolder,
 * and tapping or swiping it sends a broadcast to NotificationDismissReceiver, which resets that
 * count. Its sound and channel id follow the ringtone setting.
 */
package pro.task24worker.utils.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import pro.task24worker.R;
import pro.task24worker.data.local.repo.SettingsRepository;

public final class DeleteTicketNotification extends AbstractNotification {

    private final SettingsRepository settingsRepository;

    public DeleteTicketNotification(
            Context context,
            SettingsRepository settingsRepository
    ) {
        super(context);
        this.settingsRepository = settingsRepository;
    }

    @Override
    public int id() {
        return ID;
    }

    @Override
    public String title() {
        // The count is read at build time, so the title reflects the deletions counted since the
        // last reset.
        int count = DeleteTicketHolder.INSTANCE.count();
        return getContext().getString(
                R.string.Task_Notification_TicketDeleted_Title,
                count
        );
    }

    @Override
    public String text() {
        return getContext().getString(R.string.Task_Notification_TapToCategories);
    }

    @Override
    public Uri sound() {
        return getSound();
    }

    @Override
    public String ticker() {
        return getContext().getString(R.string.Task_Notification_TicketDeleted_Ticker);
    }

    @Override
    public PendingIntent contentIntent() {
        // A tap goes to the receiver, which clears the counter and then starts the main screen
        // itself.
        Intent intent = new Intent(getContext(), NotificationDismissReceiver.class);
        intent.setAction(NotificationDismissReceiver.ACTION_CLICK);
        return PendingIntent.getBroadcast(
                getContext(),
                id(),
                intent,
                getFlags(PendingIntent.FLAG_ONE_SHOT)
        );
    }

    @Override
    public PendingIntent deleteIntent() {
        Intent intent = new Intent(getContext(), NotificationDismissReceiver.class);
        intent.setAction(NotificationDismissReceiver.ACTION_DISMISS);
        // Shares the request code with contentIntent, but the different action keeps the two
        // PendingIntents distinct, so neither replaces the other.
        return PendingIntent.getBroadcast(
                getContext(),
                ID,
                intent,
                getFlags(PendingIntent.FLAG_ONE_SHOT)
        );
    }

    @Override
    public String channelId() {
        // The channel id is the sound URI string, giving each sound its own channel, since on API
        // 26 and later a channel keeps the sound it was created with.
        return getSound().toString();
    }

    private Uri getSound() {
        // Type 0 picks the bundled raw sound by its android.resource URI; any other value picks
        // the system default notification sound.
        if (settingsRepository.getReminderRingtoneType() == 0) {
            return Uri.parse(
                    "android.resource://" + getContext().getPackageName() + "/" + R.raw.pipe
            );
        } else {
            return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
    }

    private static final int ID = Integer.MAX_VALUE;

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }
    }
}
