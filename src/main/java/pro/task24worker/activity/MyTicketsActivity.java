/*
 * Lists the worker's own accepted tickets from a database cursor, with a header of ticket counts
 * and a profile button that shows the balance. onCreate wires the buttons, registers a
 * non-exported ResponseReceiver and calls refresh(), which builds the adapter, the header and the
 * balance text. onResume repeats that, and it may broadcast a request for a forced exchange when a
 * push is newer than the last exchange. Other components broadcast REFRESH or REFRESH_HEADER to
 * redraw the whole list or only the header. onDestroy closes the shared DBTask and unregisters the
 * receiver, so both must have been created in onCreate.
 */
package pro.task24worker.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Locale;

import pro.task24worker.Profile;
import pro.task24worker.R;
import pro.task24worker.Settings;
import pro.task24worker.adapter.TicketsAdapter;
import pro.task24worker.db.DBTask;
import pro.task24worker.utils.Logs;
import pro.task24worker.utils.Utils;

public class MyTicketsActivity extends Activity {
	
	private final String LOG_TAG = "MyTicketsActivity";

	
	/**
	 * Registered in onCreate and unregistered in onDestroy; it only hears broadcasts whose action
	 * equals ResponseReceiver.ID.
	 */
	ResponseReceiver receiver;
	/**
	 * Gets the activity's own touch events through onTouchEvent.
	 */
	protected MyGestureListener 	myGestureListener;
    /**
     * One DBTask opened in onCreate serves every query here and is closed in onDestroy, so no
     * query may run after that.
     */
    private DBTask db;
    private Settings settings;
    /**
     * Request code that routes the result of SetupActivity, started from either the menu button or
     * the options menu, to onActivityResult.
     */
    private final int SETUP_ACTIVITY = 1;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_tickets);

		myGestureListener = new MyGestureListener(this);
		
		settings = new Settings(MyTicketsActivity.this);
		db = new DBTask(MyTicketsActivity.this);		
	
		Button btnAllTickets = (Button)findViewById(R.id.btnAllTickets);
		btnAllTickets.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishing returns to whichever activity started this one instead of opening a
				// new all-tickets screen.
				MyTicketsActivity.this.finish();
					
			}
		});

		ImageButton btnMenu = (ImageButton)findViewById(R.id.btnMenu);
		btnMenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), SetupActivity.class);
				startActivityForResult(intent, SETUP_ACTIVITY);
			}
		});
		
		LinearLayout btnProfile = (LinearLayout)findViewById(R.id.btnProfile);
		btnProfile.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                // The profile opens only after registration and only if a profile row exists;
                // otherwise a short toast explains which check failed.
                if (!settings.isRegistered()) {
                    Toast.makeText(getApplicationContext(), "Не пройдена регистрация", Toast.LENGTH_SHORT).show();
                } else {

                    Profile profile = db.getProfile();
                    if (profile == null) {
                        Toast.makeText(getApplicationContext(), "Профиль пуст", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(MyTicketsActivity.this, ProfileActivity.class);
                        startActivity(intent);
                    }
                }
			}
		});
		
		
        IntentFilter intentFilter = new IntentFilter(ResponseReceiver.ID);
        // The default category matches implicit broadcasts that carry no category, and
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
		receiver = new ResponseReceiver();
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        Logs.log(LOG_TAG, "registerReceiver");

		
		refresh();


	
	};

    /**
     * Builds the header as "Делаю N (M)", where N is all own tickets and M is the new ones; for
     * example, 5 tickets with 2 new show "Делаю 5 (2)".
     */
    private void refreshHeader() {
	    TextView tv = (TextView)findViewById(R.id.txtTicketQuantity);
        Integer newMyTickets = db.getNewMyTicketsCount();
        Integer myTickets = db.getMyTicketsCount();
		tv.setText("Делаю " + myTickets.toString() + " (" + newMyTickets.toString() + ")");

    }

	/**
	 * Each call runs a new query and makes a new adapter and click listener, then redraws the
	 * header and the profile button; startManagingCursor ties the cursor to the activity
	 * lifecycle.
	 */
	private void refresh() {

        Cursor cursor = db.getMyTicketsCursor();
		startManagingCursor(cursor);
	
		// The from names and the view ids pair up by index, 15 of each; only tvCategory gets
		// categoryname, and for the rest TicketsAdapter decides what each view shows.
		String[] from = new String[]{"number","number","number","number","number","number","number","number","categoryname","number","number","number","number","number","number"};
				
		TicketsAdapter adapter = new TicketsAdapter(this, R.layout.ticket_item, cursor, from, 
				new int[] {R.id.tvNumber, R.id.tvPlansum, R.id.imgTime, R.id.tvDate, R.id.tvNotes,  
				R.id.imgAddress, R.id.imgContact, R.id.imgPhone, R.id.tvCategory, R.id.tvDescription, R.id.tvAddress, R.id.tvContact, R.id.tvPhone, R.id.llClient, R.id.ivIsNew});


		ListView listTickets = (ListView)findViewById(R.id.listTickets);
		listTickets.setAdapter(adapter);
    		
		listTickets.setOnItemClickListener(new AdapterView.OnItemClickListener() {


		    @Override
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		    	// With a cursor adapter the item is the cursor moved to the tapped row, so its
		    	// "id" column is read there and passed as the String extra "id".
		    	Cursor ticketCursor = (Cursor) parent.getItemAtPosition(position);
		    	String ticketId = Utils.fieldByNameString(ticketCursor, "id");
		    	
		    	Intent intent = new Intent(MyTicketsActivity.this, AcceptedTicketActivity.class);
		    	intent.putExtra("id", ticketId);
		    	
				startActivity(intent);
	                
		    }

		});

        refreshHeader();

        updateProfileButtonText();


    }

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on resume shows changes made while another screen was on top.
		refresh();
        refreshHeader();
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Clears the status-bar notification with id 1001 when the list is in view.
		mNotificationManager.cancel(1001);

		Settings settings = new Settings(MyTicketsActivity.this);

		if (settings.isRegistered()) {
			// A registered worker triggers the forced exchange only when the last push time is
			// strictly later than the last exchange time; for example, push 200 and exchange 150
			// sends it, but equal values do not.
			if (settings.getLastUpdatePush() > settings.getLastUpdateExchange())
				dataServerRequestForceExchange();
		}

    };

	@Override
    protected void onDestroy() {
        super.onDestroy();
        // The database closes before the receiver is removed.
        db.close();
        unregisterReceiver(receiver);

    };


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tickets, menu);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // After SetupActivity is started, control goes on to the superclass handler, and its
            // result is what gets returned.
            case R.id.menu_settings:
                Intent intent = new Intent(MyTicketsActivity.this, SetupActivity.class);
                startActivityForResult(intent, SETUP_ACTIVITY);
            default:
                return super.onMenuItemSelected(featureId, item);
        }
    };

    /**
     * Any return from SetupActivity, whatever its result code, broadcasts action 2 to the
     * MainActivity receiver action; other request codes are ignored.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch(requestCode) {

            case SETUP_ACTIVITY:
                Intent s = new Intent();
                s.setAction("pro.task24.activity.MainActivity.ResponseReceiver");
                Bundle b = new Bundle();
                b.putInt("action", 2);
                s.putExtras(b);
                sendBroadcast(s);

                break;
        }
    }



    /**
     * Being an inner class lets it call refresh() and refreshHeader() on this activity; any other
     * action value does nothing.
     */
    public class ResponseReceiver extends BroadcastReceiver {
        public static final String ID = "pro.task24.activity.MyTicketsActivity.ResponseReceiver";

        public static final int REFRESH = 1;
        public static final int REFRESH_HEADER = 2;


        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // The intent must carry extras, because getExtras() is dereferenced; a missing
            // "action" key reads as 0, which matches no case.
            int action = extras.getInt("action");

            switch (action) {

                case REFRESH:
                    Logs.log(LOG_TAG, "ResponseReceiver: REFRESH");
                    refresh();
                    break;

                case REFRESH_HEADER:
                    refreshHeader();
                    break;

            }

        }

    }





    /**
     * Broadcasts action 8 to the update service's receiver action.
     */
    private void dataServerRequestForceExchange() {

        Intent s = new Intent();
        s.setAction("pro.task24.service.UpdateService.ResponseReceiver");
        Bundle b = new Bundle();
        b.putInt("action", 8);
        s.putExtras(b);
        sendBroadcast(s);

    }

    /**
     * Shows a parsed balance in bold 20sp with two decimals: green above zero, orange-red at zero
     * or below. For example, 12.5 gives a green "12.50" and -3 gives an orange-red "-3.00". A
     * balance that fails to parse, including a missing key, falls back to the plain "Профиль"
     * label, and so does an unregistered worker; a registered worker with no profile leaves the
     * view unchanged.
     */
    private void updateProfileButtonText() {
		TextView tvProfileBalance = (TextView)findViewById(R.id.tvProfileBalance);

        float balance;

        if (settings.isRegistered()) {
            Profile profile = db.getProfile();
            if (profile != null) {
                HashMap<String, Object> values = profile.getValues();
                try {
                    balance = Float.parseFloat(values.get("balance").toString());
                    if (balance > 0)
                        tvProfileBalance.setTextColor(Color.parseColor("#32cd32"));
                    else
                        tvProfileBalance.setTextColor(Color.parseColor("#ff4500"));

                    tvProfileBalance.setTextSize(20);
                    tvProfileBalance.setTypeface(Typeface.DEFAULT_BOLD);
                    // Locale.US keeps a dot as the decimal separator on any device locale.
                    tvProfileBalance.setText(String.format(Locale.US, "%.2f", balance));
                } catch (Exception e) {

                    tvProfileBalance.setTextColor(Color.BLACK);
                    tvProfileBalance.setTextSize(14);
                    tvProfileBalance.setTypeface(Typeface.DEFAULT);
                    tvProfileBalance.setText("Профиль");

                }
            }
        } else {
            tvProfileBalance.setTextColor(Color.BLACK);
            tvProfileBalance.setTextSize(14);
            tvProfileBalance.setTypeface(Typeface.DEFAULT);
            tvProfileBalance.setText("Профиль");
        }

    }




	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    // Only touches that no child view consumed arrive here, and the detector's return value
	    // reports whether the event was handled.
	    return myGestureListener.getDetector().onTouchEvent(event);
	}


    /**
     * Wraps a GestureDetector whose callbacks come back to this listener; fling and confirmed
     * single tap are only logged before deferring to the default behavior.
     */
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    	Context context;
    	GestureDetector gDetector;

    	public MyGestureListener(){
    	}

    	public MyGestureListener(Context context){
    		this(context, null);
    	}

    	/**
    	 * When no detector is passed, one is made with this listener as its callback; the
    	 * no-argument constructor leaves gDetector null.
    	 */
    	public MyGestureListener(Context context, GestureDetector gDetector) {
    	    if (gDetector == null)
    	        gDetector = new GestureDetector(context, this);

    	    this.context = context;
    	    this.gDetector = gDetector;
    	}

    	@Override
    	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    		Log.d("MyGestureListener", "onFling");
    	    return super.onFling(e1, e2, velocityX, velocityY);
    	}

    	@Override
    	public boolean onSingleTapConfirmed(MotionEvent e) {
    		Log.d("MyGestureListener", "onSingleTapConfirmed");
    	    return super.onSingleTapConfirmed(e);
    	}

    	@Override
    	public boolean onTouch(View v, MotionEvent event) {
    		Log.d("MyGestureListener", "onTouch " + v);
    	    return gDetector.onTouchEvent(event);
    	}

    	public GestureDetector getDetector() {
    	    return gDetector;
    	}

    }


}
