/*
 * Shows the tickets of one category, taken from the launching intent, as a list backed by a
 * database cursor, along with counters for the user's own tickets and a profile button that can
 * show the balance. onCreate wires the buttons and registers an inner broadcast receiver. onResume
 * calls refresh, which rebuilds the adapter, the counters, the header and the profile text.
 * Broadcasts to the receiver trigger either a full refresh or only a header refresh. The header
 * reads the cursor that refresh stores, so refresh must run first. The screen also broadcasts
 * numeric actions to other receivers after settings close and when a forced exchange is due.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Locale;

import pro.task24worker.Category;
import pro.task24worker.Profile;
import pro.task24worker.R;
import pro.task24worker.Settings;
import pro.task24worker.Ticket;
import pro.task24worker.adapter.TicketsAdapter;
import pro.task24worker.db.DBTask;
import pro.task24worker.utils.Utils;

public class TicketsActivity extends Activity {
	
	private ListView listTickets;
	private TextView txtCategoryName;
	private TextView tvMyTickets;
	private TextView tvMyNewTickets;
	
	private DBTask db;
	private Settings settings;

	
	private Category category;
	
	/**
	 * Set to 1 in the constructor; onActivityResult matches the literal 1, so the two values must
	 * stay equal.
	 */
	private final int SETUP_ACTIVITY;
	
	public TicketsActivity() {
		SETUP_ACTIVITY = 1;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alltickets);
		
		db = new DBTask(this);
		settings = new Settings(this);
		
		// The category is used by refresh and refreshHeader, and refreshHeader calls getName on
		// it, so the intent must carry a non-null "category" extra.
		category = getIntent().getParcelableExtra("category");
		
		listTickets = (ListView) findViewById(R.id.listTickets);
		txtCategoryName = (TextView) findViewById(R.id.txtCategoryName);
		tvMyTickets = (TextView) findViewById(R.id.tvMyTickets);
		tvMyNewTickets = (TextView) findViewById(R.id.tvMyNewTickets);
		
		LinearLayout btnMyTickets = (LinearLayout) findViewById(R.id.btnMyTickets);
		btnMyTickets.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TicketsActivity.this, MyTicketsActivity.class);
				startActivity(intent);			}
		});
		
		
		ImageButton btnMenu = (ImageButton) findViewById(R.id.btnMenu);
		btnMenu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent setup = new Intent(getApplicationContext(), SetupActivity.class);
				startActivityForResult(setup, SETUP_ACTIVITY);
			}
		});
		
		LinearLayout btnProfile = (LinearLayout) findViewById(R.id.btnProfile);
		btnProfile.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The profile screen opens only when registration is done and the database holds a
				// profile; otherwise a toast explains which condition failed.
				if (!settings.isRegistered()) {
					Toast.makeText(getApplicationContext(), "Не пройдена регистрация", Toast.LENGTH_SHORT).show();
				}
				else {
					Profile prof = db.getProfile();
					if (prof == null)
						Toast.makeText(getApplicationContext(), "Профиль пуст", Toast.LENGTH_SHORT).show();
					else {
						Intent profile = new Intent(TicketsActivity.this, ProfileActivity.class);
						startActivity(profile);
					}
				}
			}
		});
		
		// Listens only for the ID action and, being not exported, only for broadcasts from this
		// app; onDestroy unregisters the same receiver object.
		IntentFilter filter = new IntentFilter(ResponseReceiver.ID);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		receiver = new ResponseReceiver();
		ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the database and removes the receiver registered in onCreate.
		db.close();
		unregisterReceiver(receiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh();
		
		//Удаление оповещения
		NotificationManager notif = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Clears notification 1001 every time the screen returns to the foreground.
		notif.cancel(1001);
		
		// This local Settings hides the field. An exchange is forced only for a registered user
		// whose last push time is later than the last exchange time.
		Settings settings = new Settings(this);
        if (settings.isRegistered()) {
        	if (settings.getLastUpdatePush() > settings.getLastUpdateExchange()) dataServerRequestForceExchange();
        }
	}
	
	private Cursor cursor = null;
	
	/**
	 * Each call runs a fresh query and a new adapter, and startManagingCursor ties the cursor's
	 * lifecycle to the activity. It also stores the cursor in the field that refreshHeader reads.
	 */
	private void refresh() {
		cursor = db.getTicketsByCatCursor(category);
		startManagingCursor(cursor);
		
		// Pairs by index with to, so both arrays must keep the same length (16) and order. The
		// ninth entry, tvCategory, is the only view paired with "categoryname".
		String[] from =
			{ 
				"number", "number",
				"number", "number",
				"number", "number",
				"number", "number",
				"categoryname",
				
				"number", "number",
				"number", "number",
				"number", "number",
				"number"
			};
		int[] to = { R.id.tvNumber, R.id.tvPlansum,
					R.id.imgTime, R.id.tvDate,
					R.id.tvNotes, R.id.imgAddress,
					R.id.imgContact, R.id.imgPhone, R.id.tvCategory,
					
					R.id.tvDescription, R.id.tvAddress,
					R.id.tvContact, R.id.tvPhone, R.id.llClient,
					R.id.vDate, R.id.ivIsNew
				};
		TicketsAdapter adapter = new TicketsAdapter(this, R.layout.ticket_item, cursor, from, to);
		listTickets.setAdapter(adapter);
		
		listTickets.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				// Reads the "id" column of the clicked cursor row and reloads the full Ticket from
				// the database before passing it as the "ticket" extra.
				String ticketId = Utils.fieldByNameString((Cursor) a.getItemAtPosition(position), "id");
				Ticket ticket = db.getTicket(ticketId);
				Intent i = new Intent(TicketsActivity.this, SelectTicketActivity.class);
				i.putExtra("ticket", ticket);
				startActivity(i);
			}
		});
		
		Integer myTickets = db.getMyTicketsCount();
		Integer myNewTickets = db.getNewMyTicketsCount();
		tvMyTickets.setText("Делаю: " + myTickets.toString());
		
		// The badge appears only for a positive count, for example 3 gives "+3". At 0, GONE hides
		// it and frees its space.
		if (myNewTickets > 0) {
			tvMyNewTickets.setVisibility(View.VISIBLE);
			tvMyNewTickets.setText("+" + myNewTickets.toString());
		}
		else {
			tvMyNewTickets.setVisibility(View.GONE);
		}
		
		refreshHeader();
		
		updateProfileButtonText();
	}
	
	/**
	 * Counts the rows of the cursor stored by the last refresh; for category "A" with 5 rows the
	 * header reads "Все заказы / A (5)".
	 */
	private void refreshHeader() {
		startManagingCursor(cursor);
		Integer count = cursor.getCount();
		txtCategoryName.setText("Все заказы / " + category.getName() + " (" + count.toString() + ")");
	}
	
	private void updateProfileButtonText() {
		// Обновим текст на кнопке Профиль. 
		TextView tvProfileBalance = (TextView) findViewById(R.id.tvProfileBalance);
		// Does nothing if the layout has no balance view. If registered but no profile is stored,
		// the view is left as it was.
		if (tvProfileBalance != null) {
			boolean reg = (new Settings(getApplicationContext())).isRegistered();
			if (reg) {
				Profile prof = db.getProfile();
				if (prof != null) {
					HashMap values = prof.getValues();
					try {
						// A missing "balance" entry or unparseable text throws here and falls
						// through to the plain "Профиль" label. Only balances above 0 are green,
						// so 0 and negatives are orange-red. Locale.US keeps a dot separator, so
						// 12.5 shows as "12.50".
						float balance = Float.parseFloat(values.get("balance").toString());
						if (balance > 0f)
							tvProfileBalance.setTextColor(Color.parseColor("#32cd32"));
						else 
							tvProfileBalance.setTextColor(Color.parseColor("#ff4500"));
						tvProfileBalance.setTextSize(20);
						tvProfileBalance.setTypeface(Typeface.DEFAULT_BOLD);
						tvProfileBalance.setText(String.format(Locale.US, "%.2f", balance));
					}
					catch (Exception e) {
						tvProfileBalance.setTextColor(Color.parseColor("#000000"));
						tvProfileBalance.setTextSize(14);
						tvProfileBalance.setTypeface(Typeface.DEFAULT);
						tvProfileBalance.setText("Профиль");
					}
				}
			}
			else {
				tvProfileBalance.setTextColor(Color.parseColor("#000000"));
				tvProfileBalance.setTextSize(14);
				tvProfileBalance.setTypeface(Typeface.DEFAULT);
				tvProfileBalance.setText("Профиль");
			}
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.tickets, menu);
		return true;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch(item.getItemId()) {
			// The menu entry opens SetupActivity with the same request code as the menu button, so
			// both paths reach the same onActivityResult branch.
			case R.id.menu_settings:
				Intent setup = new Intent(this, SetupActivity.class);
				startActivityForResult(setup, SETUP_ACTIVITY);
				break;
		}
		return super.onMenuItemSelected(featureId, item);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) {

			// Request 1 is SETUP_ACTIVITY. Whatever resultCode and data hold, closing settings
			// broadcasts action 2 to the MainActivity receiver action.
			case 1:
				Intent s = new Intent();
	        	s.setAction("pro.task24.activity.MainActivity.ResponseReceiver");
	        	Bundle b = new Bundle();
	        	b.putInt("action", 2);
	        	s.putExtras(b);
	            sendBroadcast(s);
				break;
			default:
		}
	}
	
	/**
	 * Sends action 8 to the UpdateService receiver action; called from onResume when a push is
	 * newer than the last exchange.
	 */
	private void dataServerRequestForceExchange() {
		Intent s = new Intent();
    	s.setAction("pro.task24.service.UpdateService.ResponseReceiver");
    	Bundle b = new Bundle();
    	b.putInt("action", 8);
    	s.putExtras(b);
        sendBroadcast(s);
	}
	
	ResponseReceiver receiver;
	/**
	 * An inner, non-static class, so it can call the enclosing activity's refresh methods. getInt
	 * returns 0 for a missing "action", and any value other than 1 or 2 is ignored.
	 */
	public class ResponseReceiver extends BroadcastReceiver {
        public static final String ID="pro.task24.activity.TicketsActivity.ResponseReceiver";
    	public static final int REFRESH = 1;
    	public static final int REFRESH_HEADER = 2;
        @Override
        public void onReceive(Context context, Intent intent) {
        	Bundle r = intent.getExtras();
            int action = r.getInt("action");

            switch (action) {
	    	case REFRESH:
	    		refresh();
	    		break;
	    	case REFRESH_HEADER:
	    		refreshHeader();
	    		break;
    	}
       }
    }
	
	/**
	 * Only passes on to the superclass; nothing is released here.
	 */
	@Override
	protected void onStop()
	{
	    super.onStop();
	    
	}
}
