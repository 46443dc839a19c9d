/*
 * Builds a planned-date reminder for one ticket from a caller-supplied title and text; tapping
 * opens TicketInfoActivity for that ticket, and the sound and channel id follow the ringtone
 * setting.
 */
package pro.task24worker.utils.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import pro.task24worker.R;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.presentation.ticket.TicketInfoActivity;

public final class PlanDateNotification extends AbstractNotification {

    private final String ticketId;
    private final String title;
    private final String text;
    private final SettingsRepository settingsRepository;

    public PlanDateNotification(
            Context context,
            String ticketId,
            String title,
            String text,
            SettingsRepository settingsRepository
    ) {
        super(context);
        this.ticketId = ticketId;
        this.title = title;
        this.text = text;
        this.settingsRepository = settingsRepository;
    }

    @Override
    public int id() {
        // The id is the ticket id's hash, e.g. the ticket id abc gives 96354, so a new reminder
        // for the same ticket replaces its earlier one; ticketId must be non-null or this throws.
        return ticketId.hashCode();
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String text() {
        return text;
    }

    @Override
    public Uri sound() {
        return getSound();
    }

    @Override
    public String ticker() {
        return getContext().getString(R.string.Task_Notification_PlanDate_Ticker);
    }

    @Override
    public PendingIntent contentIntent() {
        Intent intent = new Intent(getContext(), TicketInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("ticket_id", ticketId);
        // The same hash serves as the request code, so each ticket keeps its own PendingIntent
        // carrying its ticket_id extra.
        return PendingIntent.getActivity(
                getContext(),
                id(),
                intent,
                getFlags(PendingIntent.FLAG_ONE_SHOT)
        );
    }

    @Override
    public String channelId() {
        return getSound().toString();
    }

    private Uri getSound() {
        // Type 0 picks the same bundled raw sound as the new-ticket notification; any other value
        // picks the system default.
        if (settingsRepository.getReminderRingtoneType() == 0) {
            return Uri.parse(
                    "android.resource://" + getContext().getPackageName() + "/" + R.raw.mario
            );
        } else {
            return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
    }
}
