/*
 * Builds the navigation screen that hands a log file to another app. createIntent turns the file
 * into a content URI through the app's FileProvider, puts today's date into the subject and body
 * text, and wraps a send intent in a chooser so the user picks the target app.
 */
package pro.task24worker.presentation.log;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Date;

import pro.task24worker.R;
import pro.task24worker.utils.ext.ExtFormatKt;

import com.github.terrakok.cicerone.androidx.ActivityScreen;

public final class LogShareScreen implements ActivityScreen {
   private final File file;

   @Override
   public String getScreenKey() {
      return ActivityScreen.DefaultImpls.getScreenKey(this);
   }

   @Override
   public Intent createIntent(Context context) {
      // The authority is the package name plus ".provider", so it must match the provider declared
      // for this app; FileProvider throws IllegalArgumentException for a file outside its
      // configured paths.
      Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", this.file);
      String date = ExtFormatKt.ddMmYy(new Date());
      String subject = context.getString(R.string.Task_Log_LogSubject, date);
      String text = context.getString(R.string.Task_Log_LogText, date);
      String chooserText = context.getString(R.string.Task_Log_ChooserText);
      Intent intent = new Intent();
      intent.setAction("android.intent.action.SEND");
      intent.setDataAndType(uri, "text/html");
      intent.putExtra("android.intent.extra.STREAM", uri);
      intent.putExtra("android.intent.extra.SUBJECT", subject);
      intent.putExtra("android.intent.extra.TEXT", text);
      Intent chooser = Intent.createChooser(intent, chooserText);
      return chooser;
   }

   @Override
   public Bundle getStartActivityOptions() {
      return null;
   }

   public LogShareScreen(File file) {
      this.file = file;
   }
}
