/*
 * Shows one accepted ticket, loaded from the local task database by the id passed in the intent,
 * as HTML built from the stored "processing_view" form template. Buttons let the user finish or
 * decline the ticket, edit notes, dial the client or open the map. Opening the screen marks the
 * ticket as read and, when no unread tickets remain, sends a local broadcast. Child screens report
 * back through onActivityResult: a successful complete or cancel closes this screen, while a notes
 * result re-renders it. onResume dismisses the notification when this screen was opened for the
 * newest push.
 */
package pro.task24worker.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import pro.task24worker.Macros;
import pro.task24worker.R;
import pro.task24worker.Settings;
import pro.task24worker.Ticket;
import pro.task24worker.db.DBTask;
import pro.task24worker.utils.Utils;

public class AcceptedTicketActivity extends Activity {
	
	/**
	 * Reloaded by refresh; the click listeners read this field when clicked, so they use the
	 * latest copy.
	 */
	private Ticket ticket;
	private String ticketId;
	/**
	 * Taken from the intent, 0 when the extra is absent, and compared with the stored push counter
	 * in onResume.
	 */
	private long lastUpdate;
	private final String LOG_TAG = "AcceptedTicketActivity";
	/**
	 * Request codes that let onActivityResult tell the three child screens apart.
	 */
	private final int RC_TICKET_COMPLETE = 1;
	private final int RC_TICKET_CANCEL = 2;
	private final int RC_TICKET_NOTES = 3;

	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accepted_ticket);
        
        final Button btnShowMap = (Button) findViewById(R.id.btnShowMap);
        final Button btnFinish = (Button) findViewById(R.id.btnFinish);
        final Button btnNotes = (Button) findViewById(R.id.btnNotes);
        final Button btnCall = (Button) findViewById(R.id.btnCall);

        ticketId = getIntent().getStringExtra("id");		

        DBTask db = new DBTask(this);
        // A null or empty id skips all setup and closes the screen with a toast.
        if (ticketId != null && ticketId.length() > 0) 	{
        	// May be null even with an id present; listeners are still attached, and refresh then
        	// shows the toast and finishes.
        	ticket = db.getTicket(ticketId);
    		lastUpdate = getIntent().getLongExtra("lastUpdate", 0);
    	
		    btnFinish.setOnClickListener(new View.OnClickListener() {
		    	public void onClick(View v) { 	
		    		
		    		ArrayList<String> list = new ArrayList<String>();
		    		list.add("Сделано!"); 
		    		list.add("Отказаться"); 

		            // List order fixes the indices checked below: 0 opens the complete screen, 1
		            // the cancel screen.
		            final CharSequence[] c = list.toArray(new CharSequence[list.size()]);
		            AlertDialog.Builder builder = new AlertDialog.Builder(AcceptedTicketActivity.this);
		            builder.setTitle("Завершение заказа");
		            		            		            
		            builder.setItems(c, new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int item) {
		                    if (item == 0)  {
		                		Intent i = new Intent(AcceptedTicketActivity.this, CompleteTicketActivity.class);
		                		i.putExtra("id", ticketId);
		                		startActivityForResult(i, RC_TICKET_COMPLETE);
		                    }
		                	else 
		                    if (item == 1)  {
		                		Intent i = new Intent(AcceptedTicketActivity.this, CancelTicketActivity.class);
		                		i.putExtra("id", ticketId);
		                		startActivityForResult(i, RC_TICKET_CANCEL);
		                    }
		                }
		            }).setNegativeButton(R.string.lb_close, null);
		            AlertDialog alert = builder.create();

		            alert.show();          
		            
		    	}
		     });

		    btnNotes.setOnClickListener(new View.OnClickListener() {
		    	public void onClick(View v) { 	
	        		Intent i = new Intent(AcceptedTicketActivity.this, NotesTicketActivity.class);
	        		// The whole Ticket is passed as an extra, so Ticket must stay Serializable or
	        		// Parcelable.
	        		i.putExtra("ticket", ticket);
	        		startActivityForResult(i, RC_TICKET_NOTES);		    		
		    	}
		     });

	    	btnCall.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
			    	String propertiesString = ticket.getProperties();
			    	// Any failure here, such as bad JSON or a missing "clientphone" key, lands in
			    	// the catch and shows the error toast.
			    	try {
			    		JSONObject props;
			    		String clientphone;
			            props = new JSONObject(propertiesString);
			            clientphone = props.getString("clientphone").trim();
			            
			            // Commas and semicolons become spaces, so "111, 222;333" turns into "111
			            // 222 333" before the spaces are collapsed.
			            clientphone = clientphone.replaceAll(",", " ").replaceAll(";", " ");
			            while (clientphone.indexOf("  ") > -1) clientphone = clientphone.replaceAll("  ", " ");
			            clientphone = clientphone.trim();
			            
			            if (clientphone.length() > 0)	{
			            	final String[] phones = clientphone.split(" ");

				            final ArrayList<String> list = new ArrayList<String>();

				            for(int i=0;i<phones.length;i++) list.add(phones[i]);
				            
				            // One number opens the dialer directly; ACTION_DIAL only fills in the
				            // number and places no call, so several numbers get a chooser dialog
				            // instead.
				            if (list.size() == 1)	{
				        		String url = "tel:" + list.get(0);
				        		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				        		
				        		startActivity(intent);
				            }
				            else {
				            
					            AlertDialog.Builder builder = new AlertDialog.Builder(AcceptedTicketActivity.this);
			
			            		builder.setTitle("Набрать");
						           
						        builder.setItems(list.toArray(new CharSequence[list.size()]), new DialogInterface.OnClickListener() {
						            public void onClick(DialogInterface dialog, int item) {
						        		String url = "tel:" + list.get(item);
						        		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
						        		
						        		startActivity(intent);
						            }
						        }).create().show();               							
				            }
				            
		    	        }
			            else
			            	Utils.ToastMsg(getApplicationContext(), "Телефонных номеров не найдено.");
		            } catch (Exception e) {
		            
		            	Utils.ToastMsg(getApplicationContext(), "Произошла ошибка при чтении телефонных номеров.");
		            }
				}
			});
	    	
	        btnShowMap.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
		        	Intent i = new Intent(AcceptedTicketActivity.this, ShowMapActivity.class);
		        	i.putExtra("lat", ticket.getLat());
		        	i.putExtra("lng", ticket.getLng());
		        	startActivity(i);
				}
	        
	        });
	        
	        // Saving the ticket as read before the unread check keeps it from counting as unread.
	        if (ticket != null) {
	        	ticket.setIsNew(false);
	        	db.saveTicket(ticket);
	        }
	        if (!db.haveUnread(false))	{
    			// отправляем широковещательное сообщение об отсутствии непрочитанных заявок
            	Intent s = new Intent();
                s.setAction("pro.task24.service.UpdateService.ResponseReceiver");
                Bundle b = new Bundle();
                b.putInt("action", 5);
                s.putExtras(b);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(s);
	        }
	        db.close();
	        // Runs after the database is closed, since refresh opens its own connection.
	        refresh();
        }
        else	{

        	Toast.makeText(AcceptedTicketActivity.this, "Заявка не найдена", Toast.LENGTH_SHORT).show();
    		finish();
        }
    }

    private void refresh()	{
    	WebView webview = (WebView)findViewById(R.id.webForm);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
    	
    	DBTask db = new DBTask(this);
    	// Reloads from the database so edits made on the notes screen appear.
    	if (ticketId != null && ticketId.length() > 0) ticket = db.getTicket(ticketId);
    	if (ticket == null)	{
        	Toast.makeText(AcceptedTicketActivity.this, "Заявка не найдена", Toast.LENGTH_SHORT).show();
        	db.close();
    		finish();
    	}
    	else	{
    		Macros macros = null;
        	// If loading the form or building Macros fails, macros stays null and the web view is
        	// left unloaded.
        	try {
    			macros = new Macros(db.getForm("processing_view"));
    		} catch (Exception e1) {
    			e1.printStackTrace();
    		}
        	// Keys here are filled into the template. Properties are added after the fixed fields,
        	// so a property with the same name replaces one, and "domain" is put last so it
        	// overrides any property of that name.
        	HashMap<String, Object> val = new HashMap<String, Object>(); 
        	val.put("id", ticket.getId());
        	val.put("number", ticket.getNumber());
        	val.put("date", ticket.getDate());
        	val.put("regdate", ticket.getRegDate());
        	val.put("acceptdate", ticket.getAcceptDate());
        	val.put("plandate", ticket.getPlanDate());
        	val.put("notes", ticket.getNotes());
        	try {
				val.put("category", db.getCategory(ticket.getCategory()).getName());
			} catch (Exception e) {
				val.put("category", "");
			}
        	val.put("isnew", ticket.isNew());
        	
	    	String propertiesString = ticket.getProperties();
	    	JSONObject props;
	        try {
				props = new JSONObject(propertiesString);
				if (props.length() > 0)	{
					Iterator<String> keys = props.keys();
					while (keys.hasNext())	{
						String key = (String)keys.next();
						val.put(key, props.getString(key));
					}
				}
	        } catch (Exception e) {
	        }
        	val.put("domain", new Settings(this).getCompany());

        	if (macros != null) webview.loadDataWithBaseURL(null, macros.toString(val), "text/html", "UTF-8", null);
        	
    		db.close();
    	}
    }

	@Override
	protected void onResume() {
		super.onResume();
		// если заявка открыта из последнего уведомления
		if (lastUpdate == new Settings(getApplicationContext()).getLastUpdatePush())	{
			// убираем уведомление
		    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		    notificationManager.cancel(1001);
		}
	}
    
    @Override
    protected void  onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // проверяем, что вернулось от вызванной активности
      if (resultCode == RESULT_OK)
    	  switch (requestCode) {
    	  case RC_TICKET_COMPLETE:
    		  finish();
    		  break;
    	  case RC_TICKET_CANCEL:
    		  finish();
    		  break;
    	  case RC_TICKET_NOTES:
    		  refresh();
    		break;
    	  }
    }

}
