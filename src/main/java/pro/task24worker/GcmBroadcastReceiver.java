/*
 * Turns each cloud-message broadcast into local broadcasts for the update service. For a data
 * message, it reads a JSON payload from the "message" extra and saves its lastupdate time through
 * Settings. It then sends action codes to the update service's response action: 2 always, 7 a
 * second later for added tickets, and 8 for deletes. Any parsing failure is swallowed, and the
 * result code is set to OK in every case.
 */
package pro.task24worker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.legacy.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.json.JSONObject;

import pro.task24worker.utils.Logs;
import pro.task24worker.utils.Utils;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
    private static final String LOG_TAG = "GCM Receiver";

    @Override
    public void onReceive(final Context context, Intent intent) {
        Logs.log(LOG_TAG, "onReceive");

        // Only intents that carry extras are handled; the message type picks the branch, and
        // send-error and deleted notices do nothing.
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) {
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                // send error
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                // recent messages on the server deleted
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                Logs.log(LOG_TAG, "Received: " + extras.toString());

                // The extra must hold a JSON object with string fields lastupdate, action and
                // type; bad JSON or a missing field jumps to the catch below, so nothing is saved
                // or broadcast.
                final String message = extras.getString("message");

                try {
                    Log.d(LOG_TAG, "message: " + message);

                    JSONObject obj = new JSONObject(message);
                    final long lastUpdate = Utils.parseLong(obj.getString("lastupdate"), 0);
                    final String action = obj.getString("action");
                    final String type = obj.getString("type");

                    // For a full update, the exchange timestamp is cleared before the new push
                    // timestamp is saved.
                    if (action.equals("fullupdate")) {
                        new Settings(context).lastUpdateExchangeClear();
                    }

                    new Settings(context).setLastUpdatePush(lastUpdate);
                    // Code 2 goes out for every message that parsed, whatever its action.
                    sendBroadcastToService(context, 2, lastUpdate);

                    if (action.equals("add") && type.equals("tickets")) {
                        // Code 7 is sent about one second later from a separate thread, so
                        // onReceive returns without sleeping; an interrupt only cuts the wait
                        // short.
                        Thread delay = new Thread() {
                            @Override
                            public void run() {
                                try {
                                    sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                sendBroadcastToService(context, 7, lastUpdate);
                            }
                        };

                        delay.start();
                    }

                    if (action.equals("delete")) {
                        sendBroadcastToService(context, 8, lastUpdate);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        setResultCode(Activity.RESULT_OK);
    }

    /**
     * Sends an implicit broadcast that carries the numeric code under "action" and the timestamp
     * under "lastupdate".
     */
    private void sendBroadcastToService(Context context, int action, long lastUpdate) {
        Intent s = new Intent();
        s.setAction("pro.task24.service.UpdateService.ResponseReceiver");
        Bundle b = new Bundle();
        b.putInt("action", action);
        b.putLong("lastupdate", lastUpdate);
        s.putExtras(b);

        context.sendBroadcast(s);
    }
}
