/*
 * Starts TaskService after the device finishes booting, only when the user repository reports a
 * registered user. A null intent or context, or any other action, ends the call without starting
 * anything.
 */
package pro.task24worker.utils.autostart;

import androidx.core.content.ContextCompat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import pro.task24worker.TaskApp;
import pro.task24worker.service.task.TaskService;

public final class AutoStartReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = null;
        if (intent != null) {
            action = intent.getAction();
        }
        // The action and null checks come first, so TaskApp is consulted only for a boot broadcast
        // with a context.
        if ("android.intent.action.BOOT_COMPLETED".equals(action) && context != null && TaskApp.Companion.instance().getUserRepository().isRegistered()) {
            Intent i = new Intent(context, TaskService.class);
            // API 26 and later start a foreground service; older releases call startService.
            ContextCompat.startForegroundService(context, i);
        }
    }
}
