/*
 * Builds the new-ticket notification, which opens MainActivity with the ticket state it was
 * created with. Its fixed id, one below the delete notification's, means a newer new-ticket
 * notification replaces the older one, and its sound and channel id follow the ringtone setting.
 */
package pro.task24worker.utils.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import pro.task24worker.R;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.presentation.main.MainActivity;

public final class NewTicketNotification extends AbstractNotification {

    private final SettingsRepository settingsRepository;
    private final int state;

    public NewTicketNotification(
            Context context,
            SettingsRepository settingsRepository,
            int state
    ) {
        super(context);
        this.settingsRepository = settingsRepository;
        this.state = state;
    }

    @Override
    public int id() {
        return ID;
    }

    @Override
    public String title() {
        return getContext().getString(R.string.Task_Notification_TicketNew_Title);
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
        return getContext().getString(R.string.Task_Notification_TicketNew_Ticker);
    }

    @Override
    public PendingIntent contentIntent() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        // SINGLE_TOP hands the Intent to an existing MainActivity at the top of the stack instead
        // of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("ticket_state", state);
        // FLAG_UPDATE_CURRENT rewrites the extras of a pending Intent already held under this
        // request code, so a tap delivers the latest state rather than the first one.
        return PendingIntent.getActivity(
                getContext(),
                ID,
                intent,
                getFlags(PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT)
        );
    }

    @Override
    public String channelId() {
        // The channel id mirrors the sound URI, so each ringtone choice maps to its own channel.
        return getSound().toString();
    }

    private Uri getSound() {
        if (settingsRepository.getReminderRingtoneType() == 0) {
            return Uri.parse(
                    "android.resource://" + getContext().getPackageName() + "/" + R.raw.mario
            );
        } else {
            return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
    }

    private static final int ID = Integer.MAX_VALUE - 1;

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }
    }
}
