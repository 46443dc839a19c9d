/*
 * Shows one ticket, passed in the "ticket" extra, so the worker can accept it. The screen renders
 * the "distributing_view" template with the ticket's number, dates, category name, JSON properties
 * and the company domain. It then marks the ticket as read, saves it, and broadcasts if no unread
 * tickets remain. Accepting sends a request through DataServer. On success the handler stores the
 * returned profile and tickets, opens AcceptedTicketActivity for a result with request code 2, and
 * finishes; errors open ErrorActivity.
 */
package pro.task24worker.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import pro.task24worker.Category;
import pro.task24worker.Macros;
import pro.task24worker.Profile;
import pro.task24worker.R;
import pro.task24worker.Settings;
import pro.task24worker.Ticket;
import pro.task24worker.db.DBTask;
import pro.task24worker.server.DataServer;
import pro.task24worker.server.DataServerParamsAcceptTicket;
import pro.task24worker.server.DataServerResponseAcceptTicket;
import pro.task24worker.server.ServerResponseHandler;
import pro.task24worker.utils.Logs;

public class SelectTicketActivity extends Activity {

    /**
     * Title passed to every error screen raised by the accept flow.
     */
    final static String TITLE = "Принятие заявки";

    Button btnAccept;
    Button btnCancel;
    Button btnShowMap;
    WebView webview;

    ProgressDialog progressDialog;

    /**
     * Opens ErrorActivity with title, text and details extras. SINGLE_TOP hands the intent to an
     * ErrorActivity already on top instead of creating another one, and addFlags keeps it while
     * adding NEW_TASK.
     */
    private void showErrorNotification(String title, String text, String details) {
        Intent notifyIntent = new Intent(getApplicationContext(), ErrorActivity.class);
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        notifyIntent.putExtra("title", title);
        notifyIntent.putExtra("text", text);
        notifyIntent.putExtra("details", details);

        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(notifyIntent);
    }

    /**
     * Broadcast with action 6, sent after a successful accept and after any returned profile has
     * been saved.
     */
    private void sendNotificationUpdateEvent() {
        // создаем интент и заполняем его для отправки широковещательного сообщения
        Intent intent = new Intent();
        intent.setAction("pro.task24.service.UpdateService.ResponseReceiver");
        Bundle b = new Bundle();

        b.putInt("action", 6);
        intent.putExtras(b);
        sendBroadcast(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.select_ticket);

        // получаем Intent, который вызвал текущее Activity
        Intent intent = getIntent();

        // получаем заявку, которую передали в дополнительных данных
        final Ticket ticket = intent.getParcelableExtra("ticket");

        // With no ticket extra, only the toast and finish() run, and no views or listeners are set
        // up.
        if (ticket != null) {
            btnAccept = (Button) findViewById(R.id.btnAccept);
            btnCancel = (Button) findViewById(R.id.btnCancel);
            btnShowMap = (Button) findViewById(R.id.btnShowMap);

            webview = (WebView) findViewById(R.id.webForm);
            webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

            DBTask db = new DBTask(this);

            // If loading the template throws, macros stays null and the WebView stays empty, but
            // the buttons and the read marking below still run.
            Macros macros = null;
            try {
                macros = new Macros(db.getForm("distributing_view"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            HashMap<String, Object> val = new HashMap<String, Object>();

            val.put("number", ticket.getNumber());
            val.put("date", ticket.getDate());
            val.put("regdate", ticket.getRegDate());
            val.put("acceptdate", ticket.getAcceptDate());

            // получаем из БД все категории
            ArrayList<Category> arrCategory = db.getCategories();

            Category category;

            // находим данные нужной нам категории
            for (int i = 0; i < arrCategory.size(); i++) {
                category = arrCategory.get(i);

                if (category.getId().equals(ticket.getCategory())) {
                    val.put("category", category.getName());
                    break;
                }
            }

            String propertiesString = ticket.getProperties();

            // Properties are copied into the map after the fixed fields, so a property named
            // "number" or "date" replaces the ticket's own value. If parsing throws, the exception
            // is ignored and any keys already copied stay in the map.
            try {
                JSONObject props = new JSONObject(propertiesString);

                if (props.length() > 0) {
                    String key;
                    Iterator<String> keys = props.keys();
                    while (keys.hasNext()) {
                        key = keys.next();
                        val.put(key, props.getString(key));
                    }
                }
            } catch (Exception e) {
            }

            // получаем ссылку на активный домен
            Settings settings = new Settings(this);

            // "domain" is put after the properties, so the company overrides any property with
            // that name.
            val.put("domain", settings.getCompany());

            if (macros != null) {
                webview.loadDataWithBaseURL(null, macros.toString(val), "text/html", "UTF-8", null);
            }

            // присваиваем обработчик кнопке принятия заявки
            btnAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ticket is final so that the anonymous listeners can capture it.
                    acceptTicket(ticket.getId());
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    finish()
                    ;
                }
            });

            btnShowMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The ticket's coordinates are passed straight to the map screen as the "lat"
                    // and "lng" extras.
                    Intent i = new Intent(SelectTicketActivity.this, ShowMapActivity.class);
                    i.putExtra("lat", ticket.getLat());
                    i.putExtra("lng", ticket.getLng());
                    startActivity(i);
                }
            });

            // Opening the screen counts as reading the ticket. The flag is cleared and saved
            // before the unread check below, so this ticket is no longer counted as unread.
            ticket.setIsNew(false);

            // сохраняем заявку
            db.saveTicket(ticket);

            // если больше нет непрочитанных заявок
            if (!db.haveUnread(false)) {
                // создаем интент и заполняем его для отправки широковещательного сообщения
                Intent intenta = new Intent();
                intenta.setAction("pro.task24.service.UpdateService.ResponseReceiver");
                Bundle b = new Bundle();

                b.putInt("action", 5);
                intenta.putExtras(b);
                sendBroadcast(intenta);
            }

            db.close();
        }
        else {
            Toast.makeText(this,
                    "Заявка не найдена",
                    Toast.LENGTH_SHORT
            ).show();
            this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 is the one used to start AcceptedTicketActivity after an accept, so its
        // return closes this screen.
        if (requestCode == 2) {
            finish();
        }
    }

    /**
     * Sends the accept request for the given ticket id to the company's server, and the handler
     * runs later with the result. settings is final so the callback can record the last update
     * time.
     */
    protected void acceptTicket(String id) {
        final Settings settings = new Settings(this);
        final String company = settings.getCompany();

        DataServerParamsAcceptTicket params = new DataServerParamsAcceptTicket(this, id);

        DataServer dataserver = new DataServer(this.getApplicationContext(), company);
        dataserver.acceptTicket(params, new ServerResponseHandler<DataServerResponseAcceptTicket>(DataServerResponseAcceptTicket.class) {
            private final String LOG_TAG = "DataServerAcceptTicket";
            private final String MSG = "Ошибка при принятии заявки: ";

            @Override
            public void onSuccess(DataServerResponseAcceptTicket response) {
                Log.d(LOG_TAG, "onSuccess");

                // An error response shows its description as both text and details and changes
                // nothing locally.
                if (response.isError()) {
                    Logs.log(LOG_TAG, "Error: " + response.getErrorDescription());
                    showErrorNotification(TITLE, response.getErrorDescription(), response.getErrorDescription());
                }
                else {
                    Ticket ticket;
                    ArrayList<Ticket> tickets;

                    // The response's last update time is stored before any database work, so it is
                    // kept even if a later step throws.
                    settings.setLastUpdateTickets(response.getLastUpdate());

                    DBTask db = null;
                    try {
                        db = new DBTask(getApplicationContext());

                        // если получено обновление профиля
                        Profile profile = response.getProfile();
                        if (profile != null) {
                            db.saveProfile(profile);
                        }

                        sendNotificationUpdateEvent();

                        tickets = response.getTickets();

                        if (tickets != null) {
                            for (Iterator<Ticket> it = tickets.iterator(); it.hasNext();) {
                                ticket = it.next();

                                // The server copy replaces the stored ticket, except that plan
                                // date and notes are carried over from the local ticket when one
                                // exists.
                                Ticket dbticket = db.getTicket(ticket.getId());
                                if (dbticket != null) {
                                    ticket.setPlanDate(dbticket.getPlanDate());
                                    ticket.setNotes(dbticket.getNotes());
                                }

                                db.saveTicket(ticket);

                                Logs.log(LOG_TAG, "Accepted ticket id: " + ticket.getId());

                                // пишем всплывающее сообщение
                                Toast.makeText(getApplicationContext(),
                                        "Заявка принята",
                                        Toast.LENGTH_LONG
                                ).show();

                                // открываем диалог формы реализации заявки
                                Intent intent = new Intent(SelectTicketActivity.this, AcceptedTicketActivity.class);
                                intent.putExtra("id", ticket.getId());
                                intent.putExtra("lastUpdate", response.getLastUpdate());
                                // For each returned ticket this shows a toast, starts the accept
                                // screen with request code 2, and calls finish().
                                startActivityForResult(intent, 2);

                                // закрываем текущее активити
                                finish();
                            }
                        }
                    } catch (Exception e) {
                        // Any exception during saving is only printed, and finally still closes
                        // the database if it was opened.
                        e.printStackTrace();
                    } finally {
                        if (db != null) {
                            db.close();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorResponse) {
                final ConnectivityManager connMgr = (ConnectivityManager)
                        getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

                // Missing active network info is treated as no connection, which shows the fixed
                // no-internet message instead of the exception text.
                boolean haveConnection = connMgr.getActiveNetworkInfo() != null;

                if (haveConnection) {
                    // When the exception has a cause, the cause's text is reported instead of the
                    // outer exception's.
                    Throwable t = e.getCause();

                    if (t != null) {
                        Logs.log(LOG_TAG, "Error: " + t.toString());
                        showErrorNotification(TITLE, t.toString(), t.toString());
                    }
                    else {
                        Logs.log(LOG_TAG, "Error: " + e.toString());
                        showErrorNotification(TITLE, e.toString(), e.toString());
                    }
                } else {
                    Logs.log(LOG_TAG, "Error: Доступ к сети интернет отсутствует");

                    showErrorNotification(TITLE, "Доступ к сети интернет отсутствует", "Доступ к сети интернет отсутствует");
                }
            }
        });
    }
}
