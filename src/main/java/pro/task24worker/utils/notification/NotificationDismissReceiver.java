/*
 * Receives the delete notification's tap and swipe broadcasts: either one resets the
 * deleted-ticket counter, and a tap also opens MainActivity on the distributing ticket state.
 */
package pro.task24worker.utils.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

import pro.task24worker.data.local.model.Ticket;
import pro.task24worker.presentation.main.MainActivity;

public final class NotificationDismissReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null Intent or an unknown action matches neither branch and does nothing.
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_CLICK.equals(action)) {
            onNotificationClick(context);
        } else if (ACTION_DISMISS.equals(action)) {
            DeleteTicketHolder.INSTANCE.clear();
        }
    }

    private void onNotificationClick(Context context) {
        DeleteTicketHolder.INSTANCE.clear();
        // A failure to start the activity is logged instead of propagating out of onReceive.
        try {
            startDistributingScreen(context);
        } catch (Exception exception) {
            Timber.e(exception);
        }
    }

    private void startDistributingScreen(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK is needed because the activity is started from a receiver Context rather than
        // from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The state travels as its enum ordinal under the same extra key that
        // NewTicketNotification uses.
        intent.putExtra("ticket_state", Ticket.State.DISTRIBUTING.ordinal());
        context.startActivity(intent);
    }

    public static final String ACTION_CLICK = "action_click";
    public static final String ACTION_DISMISS = "action_dismiss";

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }
    }
}
