/*
 * Starts and stops TaskService from a held Context, skipping a start with an info log when
 * TaskService already reports itself running.
 */
package pro.task24worker.service;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import pro.task24worker.service.task.TaskService;
import pro.task24worker.utils.log.LogType;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceStarterImpl implements ServiceStarter {
    private final Context context;

    public ServiceStarterImpl(Context context) {
        // Fails with a NullPointerException on a null context, so later intents are never built
        // from null.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void startTaskService() {
        if (TaskService.Companion.isRunning()) {
            // The log line is the EXCHANGE log type value, a space, then the message.
            StringBuilder sb = new StringBuilder();
            sb.append(LogType.EXCHANGE.getValue());
            sb.append(' ');
            sb.append("Task service is already running");
            timber.log.Timber.i(sb.toString());
            return;
        }
        Context appContext = this.context;
        Intent intent = new Intent(this.context, TaskService.class);
        // Android 8.0+ requires starting it as a foreground service; below API 26 a plain
        // startService is enough.
        ContextCompat.startForegroundService(appContext, intent);
    }

    @Override
    public void stopTaskService() {
        // Stopping is unconditional, unlike start: no running check is made.
        this.context.stopService(new Intent(this.context, TaskService.class));
    }
}
