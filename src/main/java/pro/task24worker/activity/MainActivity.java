/*
 * Main screen of the worker app. It lists ticket categories from the local database with counters,
 * shows the user's own and new ticket counts and the profile balance, and drives registration and
 * data exchange. It talks to the background TaskService only through broadcasts limited to this
 * package, each carrying an integer "action" extra: 1 requests data with pin and company, 4
 * announces changed settings and 8 forces an exchange. The service answers through the inner
 * ResponseReceiver, which redraws the list, resends settings, shows the last exchange time or
 * opens the registration dialog. onCreate opens the database, registers the receiver and starts
 * the service, and onDestroy undoes all three.
 */
package pro.task24worker.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import pro.task24worker.Category;
import pro.task24worker.Profile;
import pro.task24worker.R;
import pro.task24worker.Settings;
import pro.task24worker.adapter.CategoriesAdapter;
import pro.task24worker.db.DBTask;
import pro.task24worker.service.task.TaskService;
import pro.task24worker.utils.Logs;
import pro.task24worker.utils.RoboErrorReporter;
import pro.task24worker.utils.SMSParser;
import pro.task24worker.utils.Utils;
import pro.task24worker.utils.view.CircleTransformation;

public class MainActivity extends Activity {

    /**
     * Request code for SetupActivity; onActivityResult matches it to resend the settings to the
     * service after the user leaves that screen.
     */
    private final int SETUP_ACTIVITY = 1;
    private final String LOG_TAG = "MainActivity";
    private final String LOG_TAG_GCM = "GCM";
    private ListView listCategories;
    private DBTask db;
    private Cursor cursor = null;
    /**
     * The single registration dialog; showRegistrationDialog checks it so a second broadcast or
     * button press does not stack another dialog while one is showing.
     */
    private AlertDialog ad;
    /**
     * Kept as a field so onDestroy can unregister the same instance registered in onCreate.
     */
    ResponseReceiver receiver;
    private TextView txtTicketQuantity;
    private TextView txtLastUpdateTime;
    private TextView tvMyTickets;
    private TextView tvMyNewTickets;
    private Settings settings;
    /**
     * Set by the first Back press and cleared in onResume; only a Back press while it is set moves
     * the task to the background.
     */
    private boolean isExitFlag;
    private static final int DLG_QUERY_FILTER = 0;
    /**
     * Request code passed to the Play services error dialog, which can return its result to this
     * activity.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logs.log(LOG_TAG, "onCreate");
        Logs.logExchange(LOG_TAG, "onCreate");
        Fabric.with(this, new Crashlytics());
        Logs.logCrashlytics(LOG_TAG, "onCreate");
        RoboErrorReporter.bindReporter(this);
        // Database and settings are created before any listener, setupChanged or the receiver
        // exists, because all of them read these two fields.
        db = new DBTask(MainActivity.this);
        Logs.log(LOG_TAG, "create DBTask");
        settings = new Settings(MainActivity.this);
        Logs.log(LOG_TAG, "create Settings");
        setContentView(R.layout.activity_main);
        listCategories = (ListView) findViewById(R.id.listCategories);
        txtTicketQuantity = (TextView) findViewById(R.id.txtTicketQuantity);
        txtLastUpdateTime = (TextView) findViewById(R.id.txtLastUpdateTime);
        TextView versionTextView = (TextView) findViewById(R.id.txtVersion);
        // Shows the app name followed by " v" and the version string from Settings.
        versionTextView.setText(getString(R.string.app_name)+" v"+settings.getClientVersionView());
        ImageButton btnRefresh = (ImageButton) findViewById(R.id.btnRefresh);
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataServerRequest();
            }
        });
        LinearLayout btnMyTickets = (LinearLayout) findViewById(R.id.btnMyTickets);
        tvMyTickets = (TextView) findViewById(R.id.tvMyTickets);
        tvMyNewTickets = (TextView) findViewById(R.id.tvMyNewTickets);
        btnMyTickets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the user's tickets requires completed registration; otherwise only a
                // short toast is shown.
                if (!settings.isRegistered()) {
                    Toast.makeText(getApplicationContext(), "Не пройдена регистрация", Toast.LENGTH_SHORT).show();
                } else {
                    Intent i = new Intent(MainActivity.this, MyTicketsActivity.class);
                    startActivity(i);
                }
            }
        });
        LinearLayout btnProfile = (LinearLayout) findViewById(R.id.btnProfile);
        btnProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!settings.isRegistered()) {
                    Toast.makeText(getApplicationContext(), "Не пройдена регистрация", Toast.LENGTH_SHORT).show();
                } else {
                    // The profile screen needs both registration and a profile row in the
                    // database; each missing condition gets its own toast.
                    if (db.getProfile() == null) {
                        Toast.makeText(getApplicationContext(), "Профиль пуст", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent i = new Intent(MainActivity.this, ProfileActivity.class);
                        startActivity(i);
                    }
                }
            }
        });
        ImageButton btnMenu = (ImageButton) findViewById(R.id.btnMenu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOptionsMenu();
            }
        });
        Logs.log(LOG_TAG,"before setupChanged");
        // Sends action 4 so the service picks up the current settings at every start of this
        // screen.
        setupChanged();
        Logs.log(LOG_TAG,"setupChanged");
        // The filter matches ResponseReceiver.ID with the default category, and
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        IntentFilter filter = new IntentFilter(ResponseReceiver.ID);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        receiver = new ResponseReceiver();
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        Logs.log(LOG_TAG,"registerReceiver");
        // The service is started only if it reports itself not running, so reopening this screen
        // does not start it twice.
        if (!TaskService.Companion.isRunning()) {
            Logs.log(LOG_TAG,"starting UpdateService");
            Intent s = new Intent(this, TaskService.class);
            startService(s);
            Logs.log(LOG_TAG,"UpdateService started");
        }
        // разбираемся с push - сервисами
        if (!checkPlayServices()) {
            // android.device не поддерживающие Google Play
            Logs.log(LOG_TAG_GCM, "No valid Google Play Services APK found.");
        }
        Logs.log(LOG_TAG,"Registration name: " + settings.getRegistrationName());
        Logs.log(LOG_TAG,"Company: " + settings.getCompany());
        Logs.log(LOG_TAG,"SID: " + settings.getSID());
        Logs.log(LOG_TAG,"CID: " + settings.getCID());
        Logs.log(LOG_TAG,"Last update exchange: " + settings.getLastUpdateExchange());
        // Without registration or a stored profile, the data request path runs, which may show the
        // registration dialog. Otherwise ProfileActivity opens straight on top of this screen.
        if (!settings.isRegistered() || db.getProfile() == null)
            dataServerRequest();
        else {
            Intent i = new Intent(this, ProfileActivity.class);
            startActivity(i);
        }
    }

    /**
     * Returns true only when Play services report SUCCESS. A recoverable error shows the library's
     * error dialog. Any other error logs and finishes the activity. Both failure paths return
     * false.
     */
    private boolean checkPlayServices() {
        Logs.log(LOG_TAG,"before isGooglePlayServicesAvailable");
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        Logs.log(LOG_TAG,"isGooglePlayServicesAvailable resultCode " + resultCode);
        if (resultCode != ConnectionResult.SUCCESS) {
            Logs.log(LOG_TAG,"before isUserRecoverableError");
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                Logs.log(LOG_TAG,"before getErrorDialog");
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Logs.log(LOG_TAG_GCM, "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logs.log(LOG_TAG,"onDestroy");
        // Stops the service only if it is running; its lifetime is tied to this activity, which
        // started it in onCreate.
        if (TaskService.Companion.isRunning()) {
            Intent s = new Intent(this, TaskService.class);
            stopService(s);
        }
        // Must match the registerReceiver call in onCreate; the database is closed last, after
        // nothing in this activity can query it.
        unregisterReceiver(receiver);
        db.close();
    }

    public class ResponseReceiver extends BroadcastReceiver {

        /**
         * Action string that the service's broadcasts must use to reach this receiver.
         */
        public static final String ID = "pro.task24.activity.MainActivity.ResponseReceiver";
        public static final int REFRESH_CATEGORIES = 1;
        public static final int SETUP_CHANGED = 2;
        public static final int REFRESH_TIME_EXCHANGE = 3;
        public static final int SHOW_REGISTRATION_DIALOG = 4;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each received intent must carry an extras bundle. A missing "action" reads as 0,
            // which matches no case, so the broadcast is ignored.
            int action = intent.getExtras().getInt("action");
            switch (action) {
                case REFRESH_CATEGORIES:
                    Logs.log(LOG_TAG,"ResponseReceiver: REFRESH_CATEGORIES");
                    // When "update" is true, a new server request is sent first; the list is then
                    // redrawn from the local database either way.
                    boolean update = intent.getExtras().getBoolean("update");
                    if (update)
                        dataServerRequest();
                    refresh();
                    break;
                case SETUP_CHANGED:
                    Logs.log(LOG_TAG,"ResponseReceiver: SETUP_CHANGED");
                    setupChanged();
                    break;
                case REFRESH_TIME_EXCHANGE:
                    Logs.log(LOG_TAG,"ResponseReceiver: REFRESH_TIME_EXCHANGE");
                    // The stored exchange time is read as epoch milliseconds and shown as
                    // day.month.two-digit-year and 24-hour time with seconds in the device locale.
                    Date date = new Date(settings.getLastTimeExchange());
                    txtLastUpdateTime.setText(new SimpleDateFormat("dd.MM.yy HH:mm:ss", Locale.getDefault()).format(date));
                    break;
                case SHOW_REGISTRATION_DIALOG:
                    Logs.log(LOG_TAG,"ResponseReceiver: SHOW_REGISTRATION_DIALOG");
                    showRegistrationDialog();
                    break;
            }
        }
    }

    /**
     * Action 1 asks the service for data. Empty pin and company mean the stored registration is
     * used, as dataServerRequest sends for registered users. setPackage keeps the broadcast inside
     * this app.
     */
    private void dataServerRequestSendBroadcast(String pin, String company) {
        Intent s = new Intent();
        s.setAction("pro.task24.service.UpdateService.ResponseReceiver");
        Bundle b = new Bundle();
        b.putInt("action", 1);
        b.putString("pin", pin);
        b.putString("company", company);
        s.putExtras(b);
        s.setPackage(getPackageName());
        sendBroadcast(s);
    }

    /**
     * Action 8 forces an exchange and carries no other extras; onResume sends it when a push is
     * newer than the last exchange.
     */
    private void dataServerRequestForceExchange() {
        Intent s = new Intent();
        s.setAction("pro.task24.service.UpdateService.ResponseReceiver");
        Bundle b = new Bundle();
        b.putInt("action", 8);
        s.putExtras(b);
        s.setPackage(getPackageName());
        sendBroadcast(s);
    }

    /**
     * The balance view may be absent from the layout, so every step is skipped when it is null.
     * Registered users with a profile get the balance. Unregistered users get the plain label.
     * Registered users without a profile leave the view unchanged.
     */
    private void updateProfileButtonText() {
        final TextView tvProfileBalance = (TextView) findViewById(R.id.tvProfileBalance);
        if (tvProfileBalance != null) {
            Settings settings = new Settings(getApplicationContext());
            if (settings.isRegistered()) {
                Profile profile = db.getProfile();
                if (profile != null) {
                    HashMap<String, Object> values = profile.getValues();
                    try {
                        // A missing "balance" key or non-numeric text throws, and the catch falls
                        // back to the plain label. For "12.5" the text becomes "12.50", in green
                        // because it is above zero; zero or a negative value shows orange-red.
                        // Locale.US keeps the decimal point a dot.
                        float balance = Float.parseFloat(values.get("balance").toString());
                        if (balance > 0)
                            tvProfileBalance.setTextColor(Color.parseColor("#32cd32"));
                        else
                            tvProfileBalance.setTextColor(Color.parseColor("#ff4500"));
                        tvProfileBalance.setTextSize(20);
                        tvProfileBalance.setTypeface(Typeface.DEFAULT_BOLD);
                        tvProfileBalance.setText(String.format(Locale.US, "%.2f", balance));
                    } catch (Exception e) {
                        tvProfileBalance.setTextColor(Color.rgb(0, 0, 0));
                        tvProfileBalance.setTextSize(14);
                        tvProfileBalance.setTypeface(Typeface.DEFAULT);
                        tvProfileBalance.setText("Профиль");
                    }
                }
            } else {
                tvProfileBalance.setTextColor(Color.rgb(0, 0, 0));
                tvProfileBalance.setTextSize(14);
                tvProfileBalance.setTypeface(Typeface.DEFAULT);
                tvProfileBalance.setText("Профиль");
            }
        }
    }

    private void showRegistrationDialog() {
        // показываем диалог
        if (ad == null || !ad.isShowing()) {
            // The three buttons get null listeners here and real ones in the show listener.
            // Buttons replaced after show do not auto-dismiss, so a failed validation leaves the
            // dialog open.
            ad = new AlertDialog.Builder(this)
                    .setTitle("Не найден company и/или pin")
                    .setMessage("Введите здесь значения вручную, либо получите их при помощи SMS")
                    .setView(getLayoutInflater().inflate(R.layout.register, null))
                    .setPositiveButton(R.string.lb_ok, null)
                    .setNegativeButton(R.string.lb_demo, null)
                    .setNeutralButton(R.string.lb_cancel, null)
                    .create();
            ad.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    Button buttonOk = ad.getButton(AlertDialog.BUTTON_POSITIVE);
                    buttonOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Both inputs are trimmed and lowercased with Locale.US. For example "
                            // AB12CD " becomes "ab12cd" and passes, because the pin must be
                            // exactly 6 characters after trimming; company just has to be
                            // non-empty.
                            String pin = ((EditText) ad.findViewById(R.id.etPIN)).getText().toString().trim().toLowerCase(Locale.US);
                            String company = ((EditText) ad.findViewById(R.id.etCompany)).getText().toString().trim().toLowerCase(Locale.US);
                            if (pin.length() != 6) {
                                Toast t = Toast.makeText(MainActivity.this.getApplicationContext(), "Значение pin должно быть ровно 6 символов", Toast.LENGTH_SHORT);
                                t.setGravity(Gravity.CENTER, 0, 0);
                                t.show();
                            } else if (company.length() == 0) {
                                Toast t = Toast.makeText(MainActivity.this.getApplicationContext(), "Не указано значение company", Toast.LENGTH_SHORT);
                                t.setGravity(Gravity.CENTER, 0, 0);
                                t.show();
                            } else {
                                // The dialog closes only after both checks pass, then the entered
                                // pin and company are sent to the service with action 1.
                                ad.dismiss();
                                dataServerRequestSendBroadcast(pin, company);
                            }
                        }
                    });
                    Button buttonDemo = ad.getButton(AlertDialog.BUTTON_NEGATIVE);
                    buttonDemo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Demo mode writes fixed demo company, SID, CID and name into
                            // settings, then sends a request with empty pin and company so the
                            // service uses those stored values.
                            ad.dismiss();
                            // пишем настройки для демо пользователя
                            settings.setCompany("demo");
                            settings.setSID("worker");
                            settings.setCID("worker");
                            settings.setRegistrationName("Демо");
                            dataServerRequestSendBroadcast("", "");
                        }
                    });
                }
            });
            ad.show();
        }
    }

    /**
     * Registered users always send empty credentials. Unregistered users get company and pin read
     * from SMS; if either is empty, the manual registration dialog is shown instead of a request.
     */
    private void dataServerRequest() {
        if (!settings.isRegistered()) {
            // ищем настройки в SMS
            String company = new SMSParser(getApplicationContext()).getCompany();
            String pin = new SMSParser(getApplicationContext()).getPIN();
            if (pin.length() == 0 || company.length() == 0) {
                showRegistrationDialog();
            } else {
                dataServerRequestSendBroadcast(pin, company);
            }
        }
        else {
            dataServerRequestSendBroadcast("","");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logs.log(LOG_TAG,"onResume");
        Logs.logExchange(LOG_TAG,"onResume");
        Logs.logCrashlytics(LOG_TAG,"onResume");
        // Reset so that, after returning to the screen, Back again needs a confirming second
        // press.
        isExitFlag = false;
        refresh();
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1001);
        if (settings.isRegistered()) {
            // A forced exchange is requested only for registered users whose last push time is
            // later than the last completed exchange time.
            if (new Settings(getApplicationContext()).getLastUpdatePush() > new Settings(getApplicationContext()).getLastUpdateExchange())
                dataServerRequestForceExchange();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logs.log(LOG_TAG,"onPause");
    }

    /**
     * Each call queries a fresh categories cursor, hands it to the activity to manage, and builds
     * a new adapter binding name, qty and qtynew to the three row views. It then recomputes all
     * counters and the profile label. Called from onResume, from the receiver and after the filter
     * changes.
     */
    protected void refresh() {
        cursor = db.getCategoriesCursor();
        startManagingCursor(cursor);
        String[] from = new String[] {"name", "qty", "qtynew"};
        int[] to = new int[] {R.id.tvCategory, R.id.tvCounter, R.id.tvCounterNew};
        CategoriesAdapter categoryArrayAdapter = new CategoriesAdapter(this, R.layout.category_item, cursor, from, to);
        listCategories.setAdapter(categoryArrayAdapter);
        listCategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Reads the "id" column of the clicked row. A category with no tickets only shows
                // a toast; otherwise the full Category is loaded and passed as the "category"
                // extra.
                String categoryId = Utils.fieldByNameString((Cursor) parent.getItemAtPosition(position), "id");
                int count = db.getTicketsByCatCount(categoryId);
                if (count == 0) {
                    Utils.ToastMsg(getApplicationContext(), "В данной категории нет заявок");
                } else {
                    Category category = db.getCategory(categoryId);
                    Intent i = new Intent(MainActivity.this, TicketsActivity.class);
                    i.putExtra("category", category);
                    startActivity(i);
                }
            }
        });
        Integer count = db.getAllTicketsCount();
        // Total ticket count is shown in parentheses, e.g. "(7)".
        txtTicketQuantity.setText("("+count.toString()+")");
        Integer myTickets = db.getMyTicketsCount();
        Integer myNewTickets = db.getNewMyTicketsCount();
        tvMyTickets.setText("Делаю: "+myTickets.toString());
        // The new-tickets badge is shown as "+n" only when n is above zero and is removed from
        // layout otherwise.
        if (myNewTickets > 0) {
            tvMyNewTickets.setVisibility(View.VISIBLE);
            tvMyNewTickets.setText("+"+myNewTickets.toString());
        }
        else {
            tvMyNewTickets.setVisibility(View.GONE);
        }
        updateProfileButtonText();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Settings opens for a result so setupChanged runs on return. The filter needs
        // registration. Exit finishes this activity, which stops the service in onDestroy.
        if (item.getItemId() == R.id.menu_settings) {
            startActivityForResult(new Intent(MainActivity.this, SetupActivity.class), SETUP_ACTIVITY);
        } else if (item.getItemId() == R.id.menu_filter) {
            if (!settings.isRegistered()) {
                Toast.makeText(getApplicationContext(), "Не пройдена регистрация", Toast.LENGTH_SHORT).show();
            } else {
                showFilterDialog();
            }
        } else if (item.getItemId() == R.id.menu_exit) {
            finish();
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code from SetupActivity, including a cancel, resends the settings.
        switch (requestCode) {
            case SETUP_ACTIVITY:
                setupChanged();
        }
    }

    /**
     * Action 4 tells the service that settings changed; it carries no other extras.
     */
    private void setupChanged() {
        Intent s = new Intent();
        s.setAction("pro.task24.service.UpdateService.ResponseReceiver");
        Bundle b = new Bundle();
        b.putInt("action", 4);
        s.putExtras(b);
        s.setPackage(getPackageName());
        sendBroadcast(s);
    }

    @Override
    public void onBackPressed() {
        // Unlike the menu's exit, a confirmed Back press moves the task to the background without
        // finishing, so the service keeps running.
        if (!isExitFlag) {
            Toast.makeText(getApplicationContext(), "Чтобы свернуть приложение, нажмите кнопку Назад ещё раз", Toast.LENGTH_SHORT).show();
            isExitFlag = true;
        } else {
            moveTaskToBack(true);
        }
    }

    // элемент списка в диалоге фильтра
    private class Item {
        String name;
        boolean isFilter;
        String photoUrl;
        Item(String name, boolean isFilter, String photoUrl) {
            this.name = name;
            this.isFilter = isFilter;
            this.photoUrl = photoUrl;
        }
    }

    private void showFilterDialog() {
        // items is built in the same order as categories so the OK handler can pair them by index.
        final ArrayList<Category> categories = db.getCategories();
        final Item[] items = new Item[categories.size()];
        for (int i=0; i < categories.size(); i++) {
            final Category category = categories.get(i);
            items[i] = new Item(category.getName(), category.isFilter(), category.getPhotoUrl());
        }
        ListAdapter adapter =
                new ArrayAdapter<Item>(MainActivity.this, R.layout.filter_item, items) {
                    @NonNull
                    @Override
                    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                        // A new row view is inflated on every call, and its listeners capture
                        // position to reach the matching Item.
                        View v =  LayoutInflater.from(MainActivity.this.getApplicationContext())
                                .inflate(R.layout.filter_item, parent, false);
                        TextView tvFilterCategory = (TextView) v.findViewById(R.id.tvFilterCategory);
                        ImageView ivFilterCategory = (ImageView) v.findViewById(R.id.ivFilterCategory);
                        LinearLayout rlItem = (LinearLayout) v.findViewById(R.id.llItem);
                        tvFilterCategory.setText(items[position].name);
                        // A photo URL counts as missing when it is null, empty or the literal text
                        // "null"; then a placeholder image is loaded. Both paths fall back to the
                        // circle drawable if loading fails.
                        if (items[position].photoUrl != null && !items[position].photoUrl.equals("null") && !items[position].photoUrl.isEmpty()) {
                            Picasso.with(MainActivity.this.getApplicationContext()).load(items[position].photoUrl).transform(new CircleTransformation()).error(R.drawable.circle).into(ivFilterCategory);
                        } else {
                            Picasso.with(MainActivity.this.getApplicationContext()).load("http://app.example/images/empty-category.png").transform(new CircleTransformation()).error(R.drawable.circle).into(ivFilterCategory);
                        }
                        final CheckBox isFilter = (CheckBox) v.findViewById(R.id.isFilter);
                        isFilter.setChecked(items[position].isFilter);
                        // Both the checkbox and the whole row toggle the flag stored in items, not
                        // just the view, so the choice survives rows being rebuilt while
                        // scrolling.
                        isFilter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (items[position].isFilter) {
                                    isFilter.setChecked(false);
                                    items[position].isFilter = false;
                                }
                                else {
                                    isFilter.setChecked(true);
                                    items[position].isFilter = true;
                                }
                            }

                        });
                        rlItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (items[position].isFilter) {
                                    isFilter.setChecked(false);
                                    items[position].isFilter = false;
                                }
                                else {
                                    isFilter.setChecked(true);
                                    items[position].isFilter = true;
                                }
                            }

                        });
                        return v;
                    }
                };
        ListView listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Фильтр по категориям")
                .setView(listView)
                .setPositiveButton(R.string.lb_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Only categories whose flag differs from the database value are written.
                        // If any changed, the last-exchange time is cleared, a new server request
                        // is sent and the list is redrawn. Cancel discards the edits because
                        // categories was never modified.
                        boolean refresh = false;
                        for (int i = 0; i < items.length; i++) {
                            boolean isFilter = items[i].isFilter;
                            Category category = categories.get(i);
                            if (category.isFilter() != isFilter) {
                                category.setFilter(isFilter);
                                db.updateCategory(category);
                                refresh = true;
                            }
                        }
                        if (refresh) {
                            settings.lastUpdateExchangeClear();
                            dataServerRequest();
                            refresh();
                        }
                    }
                }).setNegativeButton(R.string.lb_cancel, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
