/*
 * Turns one Push into a ticket notification. The id is the push number, and the channel id is the
 * sound URI text. The title is the category name, falling back to a default string, and the text
 * joins the subject with the description after HTML is removed. customView and customViewExpanded
 * inflate two layouts and fill both through setContent. setContent sets a title coloured by ticket
 * state, the description, an amount, an icon and a priority badge. Tapping the notification opens
 * MainActivity with the ticket id, plus its state when the state is not the first one.
 */
package pro.task24worker.utils.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

import pro.task24worker.R;
import pro.task24worker.data.local.model.Push;
import pro.task24worker.data.local.model.Ticket;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.presentation.main.MainActivity;
import pro.task24worker.utils.ext.ExtFormatKt;

public final class TicketNotification extends AbstractNotification {

    private final SettingsRepository settingsRepository;
    private final String categoryName;
    private final Push push;
    /**
     * When the ringtone type is 0, this picks the pipe sound instead of the mario sound.
     */
    private final boolean forDelete;
    /**
     * May be null; setIcon then falls back to the empty_category drawable.
     */
    private final Bitmap icon;

    public TicketNotification(
            Context context,
            SettingsRepository settingsRepository,
            String categoryName,
            Push push,
            boolean forDelete,
            Bitmap icon
    ) {
        super(context);
        this.settingsRepository = settingsRepository;
        this.categoryName = categoryName;
        this.push = push;
        this.forDelete = forDelete;
        this.icon = icon;
    }

    // Default-argument bridge: bit 0x20 of the mask selects a null icon.
    public TicketNotification(Context context, SettingsRepository settingsRepository, String s,
                              Push push, boolean forDelete, Bitmap icon, int i,
                              DefaultConstructorMarker defaultConstructorMarker) {
        this(context, settingsRepository, s, push, forDelete, (i & 0x20) != 0 ? null : icon);
    }


    @Override
    public int id() {
        // Also used as the PendingIntent request code in contentIntent, so pushes with the same
        // number share it.
        return push.getNumber();
    }

    @Override
    public String channelId() {
        // The channel is keyed by the sound URI text, so each distinct sound gets its own channel.
        // For example, ringtone type 0 with forDelete yields the pipe resource URI as the id.
        return getSound().toString();
    }

    @Override
    public String title() {
        return getTitle();
    }

    @Override
    public String text() {
        return getDescription();
    }

    @Override
    public Uri sound() {
        return getSound();
    }

    private Uri getSound() {
        Uri uri;
        // Type 0 selects a bundled raw sound; any other value uses the system default notification
        // sound.
        if (settingsRepository.getReminderRingtoneType() == 0) {
            int rawRes = forDelete ? R.raw.pipe : R.raw.mario;
            uri = Uri.parse("android.resource://" + getContext().getPackageName() + '/' + rawRes);
        } else {
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
        return uri;
    }

    @Override
    public String ticker() {
        return getContext().getString(R.string.Task_Notification_Ticket_Ticker);
    }

    @Override
    public PendingIntent contentIntent() {
        // State ordinal 0 adds no ticket_state extra; only later states carry their ordinal.
        int ordinal = push.getState().ordinal();
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (ordinal > 0) {
            intent.putExtra("ticket_state", ordinal);
        }
        intent.putExtra("ticket_id", push.getId());
        // id() is the request code, so each ticket number gets its own PendingIntent. Extras alone
        // would not tell two PendingIntents apart, so a later push for the same ticket updates them.
        return PendingIntent.getActivity(getContext(), id(), intent, getFlags(PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));
    }

    @Override
    public RemoteViews customView() {
        // Both layouts must contain the title, description, sum, icon and priority views that
        // setContent fills.
        RemoteViews remoteViews = new RemoteViews(getContext().getPackageName(), R.layout.ticket_notification);
        setContent(remoteViews);
        return remoteViews;
    }

    @Override
    public RemoteViews customViewExpanded() {
        RemoteViews remoteViews = new RemoteViews(getContext().getPackageName(), R.layout.ticket_notification_expanded);
        setContent(remoteViews);
        return remoteViews;
    }

    @Override
    public Bitmap largeIcon() {
        // Null, because the category bitmap goes into the custom view's icon slot instead.
        return null;
    }

    @Override
    public NotificationCompat.Style style() {
        // DecoratedCustomViewStyle keeps the system header and actions around the custom layouts.
        return new NotificationCompat.DecoratedCustomViewStyle();
    }

    private void setContent(RemoteViews collapsed) {
        setTitle(collapsed);
        setDescription(collapsed);
        setSum(collapsed);
        setIcon(collapsed);
        setPriority(collapsed);
    }

    private void setTitle(RemoteViews collapsed) {
        // The colour resource comes from the ticket state, so the title colour reflects the state.
        collapsed.setTextColor(R.id.title, ContextCompat.getColor(getContext(), push.getState().color()));
        collapsed.setTextViewText(R.id.title, getTitle());
    }

    private String getTitle() {
        // An empty category name gives the default title; a null name would throw here.
        if (categoryName.length() == 0) {
            return getContext().getString(R.string.Task_Notification_Ticket_Title);
        }
        return categoryName;
    }

    private void setDescription(RemoteViews collapsed) {
        int viewId = R.id.description;
        collapsed.setTextViewText(viewId, getDescription());
    }

    private String getDescription() {
        boolean isEmpty;
        Spanned fromHtml;
        // Flag 0 is the legacy parsing mode of the two-argument form, which exists from Android N;
        // older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fromHtml = Html.fromHtml(push.getDescription(), 0);
        } else {
            fromHtml = Html.fromHtml(push.getDescription());
        }

        isEmpty = push.getSubject().length() == 0;
        // Tags are dropped in both branches. With subject "Plant" and description "<b>Fix</b>
        // pump", the result is "Plant / Fix pump"; with an empty subject it is just "Fix pump".
        return isEmpty ? fromHtml.toString() : push.getSubject() + " / " + fromHtml;
    }

    private void setSum(RemoteViews collapsed) {
        double planSum;
        // Total wins over planSum. With total 0 and planSum 1500, amount(1500) is shown; when
        // neither is positive, the sum view is set to GONE (8).
        if (push.getTotal() > 0.0d) {
            planSum = push.getTotal();
        } else if (push.getPlanSum() > 0.0d) {
            planSum = push.getPlanSum();
        } else {
            collapsed.setViewVisibility(R.id.sum, 8);
            return;
        }
        int viewId = R.id.sum;
        collapsed.setTextViewText(viewId, ExtFormatKt.amount(planSum));
    }

    private void setIcon(RemoteViews collapsed) {

        Bitmap bitmap = this.icon;
        // With no icon, the default bitmap is decoded again on each call, once for each of the two
        // layouts.
        if (bitmap == null) {

            bitmap = defaultIcon();

        }
        collapsed.setImageViewBitmap(R.id.icon, bitmap);
    }

    private Bitmap defaultIcon() {
        return BitmapFactory.decodeResource(getContext().getResources(), R.drawable.empty_category);
    }

    private void setPriority(RemoteViews collapsed) {
        int rRes;

        int priorityId = R.id.priority;

        Ticket.Priority priority = push.getPriority();
        // HIGH shows a fire icon, WAIT shows a snowflake, and any other priority hides the view. A
        // null priority would throw in this switch.
        switch (priority) {
            case HIGH:
                rRes = R.drawable.ic_fire;
                break;
            case WAIT:
                rRes = R.drawable.ic_snowflake;
                break;
            default:
                collapsed.setViewVisibility(priorityId, 8);
                return;
        }

        collapsed.setImageViewResource(priorityId, rRes);
        // 0 is View.VISIBLE, which explicitly shows the badge after its image is set.
        collapsed.setViewVisibility(priorityId, 0);
    }

}
