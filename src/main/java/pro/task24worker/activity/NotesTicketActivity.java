/*
 * Dialog-sized screen for editing a ticket's notes and planned date and time; the ticket arrives
 * as the Parcelable extra "ticket". onCreate fills the fields from the ticket, and the checkbox
 * shows the date block or clears it. The date and time fields open pickers instead of taking typed
 * text, and choosing a date goes straight on to the time picker. Ok sends the notes and the plan
 * date to the server through DataServer.updateTicket. Only a success without an error flag saves
 * the same values to the local database, sets RESULT_OK and finishes; on a failure the request is
 * only logged and the screen stays open.
 */
package pro.task24worker.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.datetimepicker.time.RadialPickerLayout;
import com.android.datetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import pro.task24worker.R;
import pro.task24worker.Settings;
import pro.task24worker.Ticket;
import pro.task24worker.db.DBTask;
import pro.task24worker.server.DataServer;
import pro.task24worker.server.DataServerParamsUpdateTicket;
import pro.task24worker.server.DataServerResponseUpdateTicket;
import pro.task24worker.server.ServerResponseHandler;
import pro.task24worker.utils.Logs;

public class NotesTicketActivity extends Activity {
	/**
	 * The fields show DATE_FORMAT and TIME_FORMAT text, and Ok joins them with a space so the
	 * result parses with DATETIME_FORMAT.
	 */
	final String DATETIME_FORMAT = "dd.MM.yy HH:mm";
	final String DATE_FORMAT = "dd.MM.yy";
	final String TIME_FORMAT = "HH:mm";
	/**
	 * Taken from the intent; it is changed in place and saved only after the server accepts the
	 * update.
	 */
	Ticket ticket;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Must come before setContentView, because the platform rejects feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.notes_ticket);
		
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
	    // Callers must supply "ticket", since getPlanDate is called on it right away.
	    ticket = getIntent().getParcelableExtra("ticket");

        Date plandate = ticket.getPlanDate();

        final Settings settings = new Settings(getApplicationContext());
        final CheckBox cbPlanDate = (CheckBox)findViewById(R.id.cbPlanDate);
        // LinearLayout с полями установки даты-времени
        final LinearLayout llPlandate = (LinearLayout)findViewById(R.id.llPlanDate);

        // Напоминание о завке
        TextView tvReminder = (TextView)findViewById(R.id.tvReminder);
        if (settings.isPlandateReminder()) {
            tvReminder.setVisibility(View.VISIBLE);
            tvReminder.setText("За " + settings.getPlandateReminderInterval() + " мин. до заявки прозвучит напоминание");
        } else
            tvReminder.setVisibility(View.GONE);

        // Поле "Дата"
        final EditText plandateEditText = (EditText)findViewById(R.id.etPlandate);
        // Поле "Время"
        final EditText plantimeEditText = (EditText)findViewById(R.id.etPlantime);

        // A set plan date fills both fields and opens the block with the box checked; without one
        // the block is hidden and the box is unchecked.
        if (plandate != null) {
            plandateEditText.setText(new SimpleDateFormat(DATE_FORMAT, Locale.US).format(plandate));
            plantimeEditText.setText(new SimpleDateFormat(TIME_FORMAT, Locale.US).format(plandate));
            cbPlanDate.setChecked(true);
            llPlandate.setVisibility(View.VISIBLE);
        } else {
            cbPlanDate.setChecked(false);
            llPlandate.setVisibility(View.GONE);
        }

        // With no key listener the keyboard cannot edit these fields, so their text comes only
        // from the pickers and from code.
        plandateEditText.setKeyListener(null);
        plantimeEditText.setKeyListener(null);

        // Поле примечания
        final EditText notesEditText = (EditText)findViewById(R.id.etNotes);
        notesEditText.setText(ticket.getNotes());

        Button btnClearNotes = (Button)findViewById(R.id.btnClearNotes);
		btnClearNotes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                notesEditText.setText("");
			}
		});

        cbPlanDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cbPlanDate.isChecked())
                    llPlandate.setVisibility(View.VISIBLE);
                else {
                    // Emptying both fields means Ok then sends an empty plan date.
                    llPlandate.setVisibility(View.GONE);
                    plandateEditText.setText("");
                    plantimeEditText.setText("");
                }
            }
        });

        plandateEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(plandateEditText);
            }

        });

        // Установка времени
        plantimeEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePickerDialog(plantimeEditText);
            }

        });

        // Нажатие на кнопку Отмена
		Button cancelButton = (Button)findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					NotesTicketActivity.this.finish();
				
						
		
			}
		});

        // Нажатие на кнопку Ок
		Button okButton = (Button)findViewById(R.id.btnOk);
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
										
				String planDateSet = "";
				
				// A time without a date is dropped. A date without a time gets "00:00" written
				// into the field, so the joined string still matches DATETIME_FORMAT.
				if (plandateEditText.getText().toString().length() > 0 && plantimeEditText.getText().toString().length() > 0)
					planDateSet = plandateEditText.getText().toString() + " " + plantimeEditText.getText().toString();
				else if (plandateEditText.getText().toString().length() > 0 && plantimeEditText.getText().toString().length() == 0) {
					plantimeEditText.setText("00:00");
					planDateSet = plandateEditText.getText().toString() + " " + plantimeEditText.getText().toString();
				}
			
				final Settings settings = new Settings(getApplicationContext());

				String company = settings.getCompany();
				String ticketId = ticket.getId();
				String ticketNote = notesEditText.getText().toString();
				Date planDate = null;
				try {
					// An empty or malformed string throws ParseException, which leaves planDate
					// null, so an empty plan date string is sent to clear it.
					planDate = new SimpleDateFormat(DATETIME_FORMAT, Locale.US).parse(planDateSet);
				} catch (ParseException e1) {

				} 							
				
				String ticketPlanDate = "";				
						
				if (planDate != null) {
					// The server format has four-digit years and seconds, which are always 00.
					// SimpleDateFormat resolves the two-digit year from "yy" to within 80 years
					// before and 20 years after the present.
					ticketPlanDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(planDate);
				}

				// A final copy, so the anonymous response handler can store the parsed date.
				final Date newPlanDate = planDate;
					
				DataServerParamsUpdateTicket params = new DataServerParamsUpdateTicket(getApplicationContext(), ticketId, ticketNote, ticketPlanDate);

				DataServer dataServer = new DataServer(getApplicationContext(), company);
				dataServer.updateTicket(params, new ServerResponseHandler<DataServerResponseUpdateTicket>(DataServerResponseUpdateTicket.class) {
					final String LOG_TAG = "DataServerUpdateTicket";

					@Override
					public void onSuccess(DataServerResponseUpdateTicket response) {
						DBTask db = new DBTask(getApplicationContext());
						// An error flag shows the server's description in a long toast and leaves
						// both the database and the screen unchanged.
						if (response.isError()) {
                            Logs.log(LOG_TAG, "Error: ".concat(response.getErrorDescription()));
							Toast.makeText(getApplicationContext(), response.getErrorDescription(), Toast.LENGTH_LONG).show();
						}
						else {
                            Logs.log(LOG_TAG, "OK");
							try {
								// Сохраняем изменения
								ticket.setPlanDate(newPlanDate);
								ticket.setNotes(notesEditText.getText().toString());
								db.saveTicket(ticket);
								db.close();
								
								setResult(RESULT_OK);
			
								finish();
							
							} catch (Exception e) {
								e.printStackTrace();
								Logs.log(LOG_TAG, "Error: " + e.toString());
								Toast.makeText(getApplicationContext(), "Ошибка сохранения заявки: " + e.toString(), Toast.LENGTH_LONG).show();
							} 
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						// Any active network info counts as a link. Without one, the failure is
						// logged as missing internet access; otherwise the error itself is logged.
						// Both cases write to the general log and the exchange log, and neither
						// shows anything on screen.
						boolean link = false;

                        ConnectivityManager conMgr =  (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
                        if (activeNetwork != null)
                            link = true;

						if (!link) {
                            Logs.log(LOG_TAG, "Error: " + "Доступ к сети интернет отсутствует");
                            Logs.logExchange(LOG_TAG, "Error: " + "Доступ к сети интернет отсутствует");
						} else
			            {
                            Logs.log(LOG_TAG, "Error: " + error.toString());
                            Logs.logExchange(LOG_TAG, "Error: " + error.toString());
			            }
						
					}
					
				});
				
			}
		});

	}

    /**
     * Opens on the date already in the field, or on one minute before now if the field is empty or
     * unreadable. After a date is chosen, it writes the date and then opens the time picker for
     * the plan time field.
     */
    private void showDatePickerDialog(final EditText editText) {

        String s = editText.getText().toString();
        Date d;
        try {
            d = new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(s);
        } catch (ParseException e) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            cal.add(Calendar.MINUTE, -1);
            d = cal.getTime();
        }
        final Calendar c = Calendar.getInstance();
        c.setTime(d);

        int year = c.get(Calendar.YEAR);
        // Month numbers pass unchanged both to the picker and back from onDateSet, so the picker
        // uses Calendar's month numbering.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {

                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                editText.setText(new SimpleDateFormat(DATE_FORMAT, Locale.US).format(c.getTime()));
                EditText plantimeEditText = (EditText)findViewById(R.id.etPlantime);
                showTimePickerDialog(plantimeEditText);
            }
        }, year, month, day);

        // The platform FragmentManager shows the picker as a fragment tagged "dpd".
        dpd.show(getFragmentManager(), "dpd");
    }

    /**
     * Parses the time field, whose date part is ignored because only hour and minute are read; an
     * empty or unreadable field starts from the current time.
     */
    private void showTimePickerDialog(final EditText editText) {

        String s = editText.getText().toString();
        Date d;
        try {
            d = new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(s);
        } catch (ParseException e) {
            d = new Date();
        }
        final Calendar c = Calendar.getInstance();
        c.setTime(d);

        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // The final true argument opens the picker in 24-hour mode, matching HH:mm.
        TimePickerDialog tpd = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
                c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                c.set(Calendar.MINUTE, minute);
                editText.setText(new SimpleDateFormat(TIME_FORMAT, Locale.US).format(c.getTime()));
            }
        }, hour, minute, true);

        tpd.show(getFragmentManager(), "tpd");
    }

}
