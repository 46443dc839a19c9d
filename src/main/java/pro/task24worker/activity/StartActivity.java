/*
 * Shows the splash layout with a version label, then opens MainActivity from a background thread,
 * after 2.5 seconds or at once in test mode, and finishes itself. Before that it sets the log
 * directory and ends at once if the launch intent carries the brought-to-front flag. It then logs
 * the stacktrace files in the app's external files directory, clears the log and compares the
 * installed version name with the one stored in Settings. A changed version clears the stored GCM
 * id, and a stored version that compares higher than the installed one resets the task database.
 */
package pro.task24worker.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.TextView;

import java.io.File;
import java.io.FilenameFilter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import pro.task24worker.R;
import pro.task24worker.Settings;
import pro.task24worker.db.DBTask;
import pro.task24worker.utils.Logs;

public class StartActivity extends Activity {

	private final String LOG_TAG = "StartActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);

        Logs.setDirectory(String.format("/Android/data/%s/files/", getPackageName()));

		// не запускаем приложение, если оно уже было запущено
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			Logs.log(LOG_TAG, "Task24 уже работает");
			finish();
			return;
		}

        String directory = Environment.getExternalStorageDirectory().getPath() +
                String.format("/Android/data/%s/files/", getPackageName());
        final DateFormat dateFormatter = new SimpleDateFormat("dd-MM-yy", Locale.getDefault());
        File rootDir = new File(directory);
        // Only file names starting with stacktrace are listed. listFiles returns null when the
        // directory cannot be read, hence the null check below.
        File[] stacktraceFiles = rootDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.startsWith("stacktrace");
            }
        });
        if (stacktraceFiles!=null) {
            for (int i=0; i<stacktraceFiles.length; i++) {
                File f  = stacktraceFiles[i];
                try {
                    // Characters 11 to 18 of the name are parsed as a dd-MM-yy date. The result is
                    // unused, so a file is logged only when the parse succeeds.
                    dateFormatter.parse(f.getName().substring(11,19));
                    Log.d(LOG_TAG, "found stacktrace: "+f.getName());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        Logs.clear();

		final Settings settings = new Settings(this);

		long currentVersionCode = 0;
		String currentVersion = "";
		try {
			currentVersion = getPackageManager().getPackageInfo( getPackageName(), 0 ).versionName;
			// Dots are removed to get a number, so "1.2.3" becomes 123. This number is used only
			// to decide whether the version changed.
			currentVersionCode = Long.parseLong(currentVersion.replace(".", ""));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			finish();
			return;
		}

		String oldVersion = settings.getClientVersion();
		long oldVersionCode = 0;
		// An empty stored version leaves the old code at 0.
		if( oldVersion.length()!=0 )
			oldVersionCode = Long.parseLong(oldVersion.replace(".", ""));
		Logs.log(LOG_TAG, "Версия: "+currentVersion);

		if( currentVersionCode!=oldVersionCode ){
			settings.setGCMId("");
			settings.setClientVersion(currentVersion);
		}

		// если текущая версия приложения старше, чем данные
		if( oldVersion.length()!=0 && compareVersions(currentVersion, oldVersion)<0 ){
			DBTask db = new DBTask(this);
			db.resetData();
			db.close();
		}

		TextView versionTextView =	(TextView) findViewById(R.id.tvVersion);
		versionTextView.setText( getString(R.string.lb_version).concat(" ").concat( settings.getClientVersionView() ));

		// заставка перед запуском главного экрана
		Thread timerThread = new Thread() {
			@Override
			public void run() {
				try {
					// The sleep is skipped in test mode. The finally block finishes the splash
					// screen even if the sleep is interrupted.
					if( !settings.isTest() )
						sleep(2500);
					Intent intent = new Intent(StartActivity.this, MainActivity.class);
					StartActivity.this.startActivity(intent);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					StartActivity.this.finish();
				}
			}
		};
		timerThread.start();
	}

	// Compares dotted version names part by part; a missing part counts as 0.
	private static int compareVersions(String a, String b) {
		// For example, "1.10" against "1.9" returns 1 since 10 > 9, and "2.0" against "2" returns
		// 0.
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			long va = i < pa.length ? Long.parseLong(pa[i]) : 0;
			long vb = i < pb.length ? Long.parseLong(pb[i]) : 0;
			if (va != vb)
				return va < vb ? -1 : 1;
		}
		return 0;
	}

}
