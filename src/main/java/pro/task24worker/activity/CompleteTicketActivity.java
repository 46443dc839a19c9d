/*
 * Shows a form for reporting a ticket as done: hours, work cost, materials cost and a comment are
 * sent to the server when Send is clicked. A successful reply updates the stored last-update
 * stamp, saves a returned profile, deletes the ticket from the local database, sends four
 * broadcasts and finishes with RESULT_OK. A reply flagged as an error is shown as a toast, while
 * transport failures open ErrorActivity.
 */
package pro.task24worker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import pro.task24worker.Profile;
import pro.task24worker.R;
import pro.task24worker.Settings;
import pro.task24worker.db.DBTask;
import pro.task24worker.server.DataServer;
import pro.task24worker.server.DataServerParamsCompleteTicket;
import pro.task24worker.server.DataServerResponseCompleteTicket;
import pro.task24worker.server.ServerResponseHandler;
import pro.task24worker.utils.ExceptionHandler;
import pro.task24worker.utils.Logs;
import pro.task24worker.utils.Utils;

/**
 * Сообщение о выполнении заявки
 */
public class CompleteTicketActivity extends Activity {

    /**
     * Package-private title used on the error screen for network failures.
     */
    static final String TITLE = "Завершение заявки";

    /** Сообщение о ошибке */
    private void showErrorNotification(String title, String message, String error) {
        // setFlags comes first because it overwrites; addFlags then adds NEW_TASK, so both flags
        // are set.
        Intent notificationIntent = new Intent(getApplicationContext(), ErrorActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtra("title", title);
        notificationIntent.putExtra("text", message);
        notificationIntent.putExtra("details", error);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(notificationIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The feature request must precede setContentView; the window is then widened to full
        // width with wrap-content height.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.end_ticket);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Id of the ticket being completed, from the launching intent's "id" extra and captured by
        // the Send listener.
        final String ticketId = getIntent().getStringExtra("id");

        Button btnSend = (Button) findViewById(R.id.btnSend);
        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        final EditText txtHours = (EditText) findViewById(R.id.txtHours);
        final EditText txtPriceWork = (EditText) findViewById(R.id.txtPriceWork);
        final EditText txtPriceMaterials = (EditText) findViewById(R.id.txtPriceMaterials);
        final EditText txtComments = (EditText) findViewById(R.id.txtComments);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each number is parsed with 0 passed as the fallback argument to
                // Utils.parseDouble; nothing is validated here, so the request is sent even when
                // every field and the comment are empty.
                double hours = Utils.parseDouble(txtHours.getText().toString(), 0);
                double workCost = Utils.parseDouble(txtPriceWork.getText().toString(), 0);
                double costProducts = Utils.parseDouble(txtPriceMaterials.getText().toString(), 0);
                String comment = txtComments.getText().toString();

                // Settings and DataServer are created anew on every click; settings is final so
                // the response handler can store the last-update stamp in it.
                final Settings settings = new Settings(getApplicationContext());
                String coord = settings.getCompany();

                DataServerParamsCompleteTicket params = new DataServerParamsCompleteTicket(getApplicationContext(), ticketId
                        , hours, workCost, costProducts, comment);

                DataServer dataServer = new DataServer(getApplicationContext(), coord);
                dataServer.completeTicket(params, new ServerResponseHandler<DataServerResponseCompleteTicket>(DataServerResponseCompleteTicket.class) {
                    private final String LOG_TAG = "DataServerCompleteTicket";
                    private final String MSG = "Ошибка при закрытии заявки: ";

                    @Override
                    public void onSuccess(DataServerResponseCompleteTicket dataServerResponse) {

                        // An error-flagged reply is only logged and toasted, leaving the ticket in
                        // the database and the form open for another try.
                        if (dataServerResponse.isError()) {
                            Logs.log(LOG_TAG, "Error: " + dataServerResponse.getErrorDescription());
                            Toast.makeText(getApplicationContext(), dataServerResponse.getErrorDescription(), Toast.LENGTH_LONG).show();
                        } else {

                            settings.setLastUpdateTickets(dataServerResponse.getLastUpdate());

                            DBTask dbTask = null;
                            try {
                                // The helper is declared null before try and opened inside it, so
                                // the finally block can tell whether it exists and close it on
                                // both paths.
                                dbTask = new DBTask(getApplicationContext());

                                // Если получен профиль, сохраним его в БД
                                Profile profile = dataServerResponse.getProfile();
                                // A profile in the reply is optional; when present it is written
                                // before the ticket is removed.
                                if (profile != null ) {
                                    dbTask.saveProfile(profile);
                                }

                                dbTask.deleteTicket(ticketId);
                                dbTask.close();

                                // Four broadcasts: the first action string twice, with codes 1 and
                                // 6, then the other two action strings with code 1.
                                sendBroadcast(getApplicationContext(), "pro.task24.service.UpdateService.ResponseReceiver", 1);
                                sendBroadcast(getApplicationContext(), "pro.task24.service.UpdateService.ResponseReceiver", 6);
                                sendBroadcast(getApplicationContext(), "pro.task24.activity.MyTicketsActivity.ResponseReceiver", 1);
                                sendBroadcast(getApplicationContext(), "pro.task24.activity.TicketsActivity.ResponseReceiver", 1);

                                Toast.makeText(getApplicationContext(), "Заявка закрыта", Toast.LENGTH_LONG).show();

                                // RESULT_OK and finish are reached only if saving, deleting and
                                // broadcasting all completed without an exception.
                                setResult(RESULT_OK);
                                finish();

                            } catch (Exception e) {
                                // Local failures are printed and handed to
                                // ExceptionHandler.uncaughtException2 with the current thread; the
                                // activity is not finished in that case.
                                e.printStackTrace();
                                ExceptionHandler.uncaughtException2(Thread.currentThread(), e);
                            } finally {
                                // Closes the helper on every path once it was created, including
                                // when an exception came before the close above.
                                if (dbTask != null) {
                                    dbTask.close();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String s) {

                        // A null active-network info is reported as no internet access; any other
                        // failure shows the cause's text if present, else the throwable's own.
                        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                        boolean isConnected = activeNetwork != null;

                        if (!isConnected) {
                            Logs.log(LOG_TAG, "Error: " + "Доступ к сети интернет отсутствует");
                            showErrorNotification(TITLE, "Доступ к сети интернет отсутствует", "Доступ к сети интернет отсутствует");
                        } else {
                            Throwable cause = throwable.getCause();
                            if (cause != null) {
                                Logs.log(LOG_TAG, "Error: " + cause.toString());
                                showErrorNotification(TITLE, cause.toString(), cause.toString());
                            } else {
                                Logs.log(LOG_TAG, "Error: " + throwable.toString());
                                showErrorNotification(TITLE, throwable.toString(), throwable.toString());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds an implicit broadcast with the given action and the int type stored under "action" in
     * its extras.
     */
    private void sendBroadcast(Context context, String tag, int type) {
        Intent intent = new Intent();
        intent.setAction(tag);
        Bundle bundle = new Bundle();
        bundle.putInt("action", type);
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }
}
