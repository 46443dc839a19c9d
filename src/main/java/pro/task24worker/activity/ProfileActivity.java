/*
 * Shows the worker's profile as an HTML page. It fills the "profile_view" form template from the
 * local database with the stored profile values and the current company under "domain", then
 * renders the result in a WebView. If either the template or the profile can't be loaded, it shows
 * an error toast and finishes. On each resume, a registered user whose last push time is later
 * than the last exchange time triggers a broadcast that requests a forced data exchange.
 */
package pro.task24worker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import java.util.HashMap;

import pro.task24worker.Macros;
import pro.task24worker.Profile;
import pro.task24worker.R;
import pro.task24worker.Settings;
import pro.task24worker.db.DBTask;
import pro.task24worker.utils.Logs;

public class ProfileActivity extends Activity {

    private final String LOG_TAG = "ProfileActivity";

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.profile);

        Logs.logCrashlytics(LOG_TAG, "ProfileActivity onCreate()");

        DBTask db = new DBTask(this);

        // macros stays null when building the template throws, and that null sends the code to the
        // error branch instead of rendering.
        Macros macros = null;
        try {
            macros = new Macros(db.getForm("profile_view"));
        } catch (Exception e) {
            Logs.log(LOG_TAG, "Macros error: " + e.getMessage());
            Logs.logCrashlytics(LOG_TAG, "Macros error: " + e.getMessage());
        }

        WebView webview = (WebView) findViewById(R.id.webForm);
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        Settings settings = new Settings(this);
        String company = settings.getCompany();

        Profile profile = db.getProfile();
        // The database is closed once the template and profile have been read, because nothing
        // below uses db.
        db.close();

        if (macros != null && profile != null) {
            HashMap<String, Object> val = profile.getValues();
            // The company is added to the profile's value map under "domain" before the template
            // is filled.
            val.put("domain", company);
            webview.loadDataWithBaseURL(null, macros.toString(val), "text/html", "UTF-8", null);
        }
        else {
            Toast.makeText(this,
                    "Ошибка при загрузке профиля",
                    Toast.LENGTH_SHORT
            ).show();
            finish();
        }

        Button btnClose = (Button) findViewById(R.id.btnClose);

        // присваиваем обработчик кнопке закрытия
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logs.logCrashlytics(LOG_TAG, "onCloseClick");

                // закрываем текущее активити
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        Logs.logCrashlytics(LOG_TAG, "onResume");

        Settings settings = new Settings(this);

        // Example: a push time of 200 and an exchange time of 150 send the request, while equal
        // times or an unregistered user send nothing. The check runs again on every resume.
        if (settings.isRegistered() && settings.getLastUpdatePush() > settings.getLastUpdateExchange()) {
            dataServerRequestForceExchange();
        }
    }

    /**
     * Запрос принудительного обмена данными с сервером
     */
    private void dataServerRequestForceExchange() {
        // создаем интент и заполняем его для отправки широковещательного сообщения
        Intent intent = new Intent();
        intent.setAction("pro.task24.service.UpdateService.ResponseReceiver");
        Bundle b = new Bundle();

        // The receiver reads the "action" extra, and 8 is the value this screen uses for its
        // forced exchange request.
        b.putInt("action", 8);
        intent.putExtras(b);
        sendBroadcast(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Logs.logCrashlytics(LOG_TAG, "onBackPressed");

        finish();
    }
}
