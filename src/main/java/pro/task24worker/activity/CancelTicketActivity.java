/*
 * Shows a form for giving up a ticket: the user picks one of two radio options and types a
 * comment, and Send posts the ticket id, option code and comment to the server. On a successful
 * reply the ticket is deleted from the local database, three broadcasts with action 1 are sent,
 * and the activity finishes with RESULT_OK. Error replies and transport failures open
 * ErrorActivity with the message and leave this form open.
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
import android.widget.RadioGroup;
import android.widget.Toast;

import pro.task24worker.R;
import pro.task24worker.Settings;
import pro.task24worker.db.DBTask;
import pro.task24worker.server.DataServer;
import pro.task24worker.server.DataServerParamsCancelTicket;
import pro.task24worker.server.DataServerResponseCancelTicket;
import pro.task24worker.server.ServerResponseHandler;
import pro.task24worker.utils.Logs;

/**
 * Отмена взятой заявки
 */
public class CancelTicketActivity extends Activity {

    private static final String TITLE = "Отмена заявки";

    private RadioGroup radioGroup;
    /**
     * Option code chosen on the last Send click: "1", "2" or an empty string when nothing is
     * checked.
     */
    private String reasonType;

    /** Сообщение о ошибке */
    private void showErrorNotification(String title, String message, String error) {
        Intent notificationIntent = new Intent(getApplicationContext(), ErrorActivity.class);
        // setFlags replaces all flags, so it must come before addFlags; the intent ends up with
        // both SINGLE_TOP and NEW_TASK, and the extras carry the heading, the shown text and the
        // details.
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

        // Window features must be requested before setContentView, otherwise Android throws; the
        // window is then set to full width with a height that wraps its content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cancel_ticket);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final String ticketID = getIntent().getStringExtra("id");

        Button btnSend = (Button) findViewById(R.id.btnSend);
        Button btnCancel = (Button) findViewById(R.id.btnCancel);

        final EditText txtReason = (EditText) findViewById(R.id.txtReason);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

        // Starts with no option checked, so the user must choose one before Send is accepted.
        radioGroup.clearCheck();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Maps the checked button to the code sent to the server: rbFree gives "1",
                // rbCancel gives "2", and no selection gives an empty string that the check below
                // rejects.
                switch(radioGroup.getCheckedRadioButtonId()){
                    case R.id.rbFree:
                        reasonType = "1";
                        break;
                    case R.id.rbCancel:
                        reasonType = "2";
                        break;
                    default:
                        reasonType = "";
                }

                String reason = txtReason.getText().toString();

                // Both a comment and an option are required; for example, choosing rbCancel with
                // the comment "broken" calls sendRequest(id, "2", "broken"), while a blank comment
                // only shows the toast.
                if ( reason.isEmpty() || reasonType.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Не заполнен комментарий и/или не выбрано действие!", Toast.LENGTH_LONG).show();
                } else {
                    sendRequest(ticketID, reasonType, reason);
                }
            }
        });
    }

    /**
     * The parameter named reason receives the option code and comments receives the typed text;
     * both go into DataServerParamsCancelTicket with the ticket id.
     */
    private void sendRequest(final String id, String reason, String comments) {

        final Settings settings = new Settings(getApplicationContext());
        String coord = settings.getCompany();

        DataServerParamsCancelTicket params = new DataServerParamsCancelTicket(getApplicationContext(), id, reason, comments);

        DataServer dataServer = new DataServer(getApplicationContext(), coord);
        dataServer.cancelTicket(params, new ServerResponseHandler<DataServerResponseCancelTicket>(DataServerResponseCancelTicket.class) {
            final String LOG_TAG = "DataServerCancelTicket";
            final String MSG = "Ошибка при отмене заявки: ";

            @Override
            public void onSuccess(DataServerResponseCancelTicket dataServerResponse) {
                // A reply can arrive successfully yet carry an error flag; its description is then
                // logged and shown as both text and details, and the local ticket is kept.
                if (dataServerResponse.isError()) {
                    Logs.log(LOG_TAG, "Error: " + dataServerResponse.getErrorDescription());
                    showErrorNotification(TITLE, dataServerResponse.getErrorDescription(), dataServerResponse.getErrorDescription());

                } else {

                    settings.setLastUpdateTickets(dataServerResponse.getLastUpdate());

                    try {
                        // Удалим заявку из БД
                        DBTask dbTask = new DBTask(getApplicationContext());
                        // Removes the cancelled ticket from the local database; the three
                        // broadcasts that follow each carry action 1 and go to the receivers
                        // registered for those action strings.
                        dbTask.deleteTicket(id);
                        dbTask.close();

                        sendBroadcast(getApplicationContext(), "pro.task24.service.UpdateService.ResponseReceiver", 1);
                        sendBroadcast(getApplicationContext(), "pro.task24.activity.MyTicketsActivity.ResponseReceiver", 1);
                        sendBroadcast(getApplicationContext(), "pro.task24.activity.TicketsActivity.ResponseReceiver", 1);

                        Toast.makeText(getApplicationContext(), "Отмена выполнена", Toast.LENGTH_LONG).show();

                        // The caller gets RESULT_OK only when the server accepted the cancellation
                        // and the local cleanup finished.
                        setResult(RESULT_OK);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String s) {

                // No active network info yields a fixed no-internet message instead of the
                // exception text.
                ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null;

                if (!isConnected) {
                    Logs.log(LOG_TAG, "Error: " + "Доступ к сети интернет отсутствует");
                    showErrorNotification(TITLE, "Доступ к сети интернет отсутствует", "Доступ к сети интернет отсутствует");
                } else {
                    // With a network present, the wrapped cause supplies the message, and the
                    // outer throwable is used only when it has no cause.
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

    /**
     * Sends an implicit broadcast whose action is tag and whose extras hold the int type under the
     * key "action".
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
