/*
 * Shows the settings screen loaded from the setup preference XML and keeps each entry's title in
 * step with the stored value. onCreate looks up the preferences and wires click handlers for
 * removing the registration, resetting data, a manual update, the two schedule time pickers and
 * the log screen. It also registers for shared preference changes and attaches minimum-value
 * checks to the numeric entries. Every stored change reaches updateInfo through
 * onSharedPreferenceChanged, and updateInfo rebuilds the titles from a fresh Settings object.
 * Requests to other parts of the app go out as broadcasts whose bundles carry an integer action
 * code, and onResume sends one when the last push is newer than the last exchange.
 */
package pro.task24worker.activity;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import pro.task24worker.R;
import pro.task24worker.Settings;
import pro.task24worker.db.DBTask;
import pro.task24worker.presentation.log.LogActivity;
import pro.task24worker.utils.Utils;

public class SetupActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Preferences whose titles updateInfo rewrites with the current value. They are filled in
     * onCreate before updateInfo first runs, so updateInfo must not be called any earlier.
     */
    private Preference setupAutoupdateType;
    private Preference setupAutoupdateInterval;
    private Preference setupAutoupdateScheduleStarttime;
    private Preference setupAutoupdateScheduleEndtime;
    private Preference setupPlandateReminderInterval;
    private Preference setupReminderCount;
    private Preference setupReminderInterval;
    private Preference setupReminderRingtone;
    private Preference setupLocationDistance;
    private Preference setupLocationTimeinterval;

    /**
     * Placeholder title shown when no registration exists. It is read from resources in onCreate
     * because getString needs the activity's context.
     */
    private String NO_REGISTRATION_VIEW;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NO_REGISTRATION_VIEW = getString(R.string.lb_no_registration);

        // Must come before every findPreference call below, since until the XML is loaded those
        // lookups would find nothing.
        addPreferencesFromResource(R.xml.setup);

        final Preference registrationPreference = findPreference(getString(R.string.REGISTRATION_NAME));
        Preference updatePreference = findPreference(getString(R.string.SETUP_SERVICE_UPDATE));
        Preference resetPreference = findPreference(getString(R.string.SETUP_SERVICE_RESET));
        Preference viewLogPreference = findPreference(getString(R.string.SETUP_SERVICE_VIEWLOG));
        Preference startTimePreference = findPreference(getString(R.string.SETUP_AUTOUPDATE_SCHEDULE_STARTTIME));
        Preference endTimePreference = findPreference(getString(R.string.SETUP_AUTOUPDATE_SCHEDULE_ENDTIME));
        setupAutoupdateType = findPreference(getString(R.string.SETUP_AUTOUPDATE_TYPE));
        setupAutoupdateInterval = findPreference(getString(R.string.SETUP_AUTOUPDATE_INTERVAL));
        setupAutoupdateScheduleStarttime = findPreference(getString(R.string.SETUP_AUTOUPDATE_SCHEDULE_STARTTIME));
        setupAutoupdateScheduleEndtime = findPreference(getString(R.string.SETUP_AUTOUPDATE_SCHEDULE_ENDTIME));
        setupPlandateReminderInterval = findPreference(getString(R.string.SETUP_PLANDATE_REMINDER_INTERVAL));
        setupReminderCount = findPreference(getString(R.string.SETUP_REMINDER_COUNT));
        setupReminderInterval = findPreference(getString(R.string.SETUP_REMINDER_INTERVAL));
        setupReminderRingtone = findPreference(getString(R.string.SETUP_REMINDER_RINGTONE));
        setupLocationDistance = findPreference(getString(R.string.SETUP_LOCATION_DISTANCE));
        setupLocationTimeinterval = findPreference(getString(R.string.SETUP_LOCATION_TIMEINTERVAL));

        final Settings settings = new Settings(this);
        String registrationName;
        // Without a registration, the entry shows the placeholder title and is disabled, so the
        // delete dialog below cannot be opened.
        if (settings.isRegistered()) {
            registrationName = settings.getRegistrationName();
        } else {
            registrationName = NO_REGISTRATION_VIEW;
            registrationPreference.setEnabled(false);
        }
        registrationPreference.setTitle(registrationName);
        // A final copy is needed because the anonymous listeners below capture it. It holds the
        // name as of onCreate and is not changed when the registration is cleared.
        final String registrationTitle = registrationName;
        registrationPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference arg0) {
                new AlertDialog.Builder(SetupActivity.this)
                    .setTitle(registrationTitle)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage(R.string.msg_QyeryDeleteRegistration)
                    .setPositiveButton(R.string.lb_yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The stored registration is cleared first. Then this entry is updated
                            // and the rest of the app is notified by broadcasts carrying action
                            // codes 4, 6 and 9, in that order.
                            settings.registrationClear();
                            registrationPreference.setTitle(NO_REGISTRATION_VIEW);
                            registrationPreference.setEnabled(false);
                            sendShowRegistrationDialogEvent();
                            sendNotificationUpdateEvent();
                            sendRegistrationResetEvent();
                            Utils.ToastMsg(getApplicationContext(), R.string.msg_RegistrationDeleted);
                        }
                    })
                    .setNegativeButton(R.string.lb_no,null)
                    .show();
                // Returning true tells the preference framework the click was handled, so no
                // default behaviour runs.
                return true;
            }
        });

        updatePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference arg0) {
                // Broadcasts action 3 to the UpdateService receiver action and returns at once;
                // nothing here waits for a result.
                softServerRequestSendBroadcast();
                return true;
            }
        });

        resetPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference arg0) {
                new AlertDialog.Builder(SetupActivity.this)
                        .setTitle(registrationTitle)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setMessage(R.string.msg_reset)
                        .setPositiveButton(R.string.lb_yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The database helper is opened only for this reset and closed
                                // right after it.
                                DBTask db = new DBTask(getApplicationContext());

                                db.resetData();

                                db.close();

                                // The last exchange time in Settings is cleared too, so both the
                                // stored data and the record of the last exchange start over
                                // before the request below is broadcast.
                                settings.lastUpdateExchangeClear();

                                //запрос приложению на обновление данных
                                Intent s = new Intent();
                                s.setAction("pro.task24.activity.MainActivity.ResponseReceiver");
                                Bundle b = new Bundle();
                                // Action 1 together with update set to true goes to the
                                // MainActivity receiver action.
                                b.putInt("action", 1);
                                b.putBoolean("update", true);
                                s.putExtras(b);
                                sendBroadcast(s);

                                Utils.ToastMsg(getApplicationContext(), R.string.msg_reset_complete);
                            }
                        })
                        .setNegativeButton(R.string.lb_no,null)
                        .show();
                return true;
            }
        });

        startTimePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference arg0) {
                String time = settings.getAutoupdateScheduleStartTime();
                int hour = 0;
                int min = 0;
                // The stored time is read as HH:MM: five characters, with hours at 0-2 and minutes
                // at 3-5, so "08:30" opens the picker at 8 and 30. Any other length opens it at
                // 0:00.
                if (time.length() == 5) {
                    hour = Utils.parseInt(time.substring(0, 2), 0);
                    min = Utils.parseInt(time.substring(3, 5), 0);
                }
                // The final true argument puts the picker in 24-hour mode. The chosen time is
                // stored, formatted by Utils.formatTime, only when the user confirms through
                // onTimeSet.
                TimePickerDialog mTimePicker = new TimePickerDialog(SetupActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        settings.setAutoupdateScheduleStartTime(Utils.formatTime(selectedHour, selectedMinute));
                    }
                }, hour, min, true);
                mTimePicker.show();
                return true;
            }
        });

        endTimePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference arg0) {
                String time = settings.getAutoupdateScheduleEndTime();
                int hour = 0;
                int min = 0;
                // Same HH:MM parsing as the start time picker, applied to the end time.
                if (time.length() == 5) {
                    hour = Utils.parseInt(time.substring(0, 2), 0);
                    min = Utils.parseInt(time.substring(3, 5), 0);
                }
                TimePickerDialog mTimePicker = new TimePickerDialog(SetupActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        settings.setAutoupdateScheduleEndTime(Utils.formatTime(selectedHour, selectedMinute));
                    }
                }, hour, min, true);
                mTimePicker.show();
                return true;
            }
        });

        viewLogPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference arg0) {
                // Delegates to viewLog, which catches a failure to open the log screen.
                viewLog();
                return true;
            }
        });

        // Set up a listener whenever a key changes
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        // Runs once after the listener is registered, so the titles show the current values before
        // any change happens.
        updateInfo();

        // Minimum accepted values for the numeric entries: 1 for the update, reminder and location
        // time intervals, 5 for the plan date reminder interval and 10 for the location distance.
        setListener(setupAutoupdateInterval, 1);
        setListener(setupPlandateReminderInterval, 5);
        setListener(setupReminderInterval, 1);
        setListener(setupLocationTimeinterval, 1);
        setListener(setupLocationDistance, 10);
    }


    @Override
    protected void onResume() {
        super.onResume();

        //запрос приложению на принудительное обновление данных, если был нарушен обмен
        Settings settings = new Settings(this);
        // Action 8 is requested only when registered and the last push time is greater than the
        // last exchange time. For example, a push at 200 with an exchange at 150 triggers it,
        // while equal values do not.
        if (settings.isRegistered() &&
                settings.getLastUpdatePush() > settings.getLastUpdateExchange()) {
            dataServerRequestForceExchange();
        }

    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDestroy() {
        // Unregisters the listener registered in onCreate, before the superclass teardown runs.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    private static String convertStreamToString(InputStream is) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    private void viewLog() {
        // Starting LogActivity is wrapped so that an exception shows a toast and prints a stack
        // trace instead of propagating.
        try {
            Intent i = new Intent(this,LogActivity.class);
            startActivity(i);
        } catch (Exception e) {
            Utils.ToastMsg(getApplicationContext(), "Не найден лог-файл");
            e.printStackTrace();
        }
    }


    public void updateInfo(){
        Settings settings = new Settings(this);

        // Stored values and their display labels sit in two parallel resource arrays, and the
        // label is taken at the index where the value matches. If the stored type equals the
        // second value entry, the second label is shown; with no match the label stays empty.
        String autoUpdateType = settings.getAutoupdateType();
        String autoUpdateTypeView = "";
        String[] types = getResources().getStringArray(R.array.entryvalues_autoupdate_types_values);
        for (int i=0; i<types.length; i++) {
            if (types[i].equals(autoUpdateType)) {
                autoUpdateTypeView = getResources().getStringArray(R.array.entries_autoupdate_types)[i];
                break;
            }
        }

        // Same index lookup between parallel arrays, this time for the ringtone.
        String reminderRingtone = settings.getReminderRingtone();
        String reminderRingtoneView = "";
        String[] ringtones = getResources().getStringArray(R.array.entryvalues_ringtones_values);
        for (int i=0; i<ringtones.length; i++) {
            if (ringtones[i].equals(reminderRingtone)) {
                reminderRingtoneView = getResources().getStringArray(R.array.entries_ringtones)[i];
                break;
            }
        }

        setupAutoupdateType.setTitle(getString(R.string.lb_setup_autoupdate_type) +": "+ autoUpdateTypeView);
        setupAutoupdateInterval.setTitle(getString(R.string.lb_setup_autoupdate_interval) +": "+ Integer.toString(settings.getAutoupdateInterval()));
        setupAutoupdateScheduleStarttime.setTitle(getString(R.string.lb_setup_autoupdate_schedule_starttime) +": "+ settings.getAutoupdateScheduleStartTime());
        setupAutoupdateScheduleEndtime.setTitle(getString(R.string.lb_setup_autoupdate_schedule_endtime) +": "+ settings.getAutoupdateScheduleEndTime());
        setupPlandateReminderInterval.setTitle(getString(R.string.lb_setup_plandate_reminder_interval) +": "+ settings.getPlandateReminderInterval());
        setupReminderCount.setTitle(getString(R.string.lb_setup_reminder_count) +": "+ settings.getReminderCount());
        setupReminderInterval.setTitle(getString(R.string.lb_setup_reminder_interval) +": "+ settings.getReminderInterval());
        setupReminderRingtone.setTitle(getString(R.string.lb_setup_reminder_ringtone) +": "+ reminderRingtoneView);
        setupLocationDistance.setTitle(getString(R.string.lb_setup_location_distance) +": "+ settings.getLocationDistance());
        setupLocationTimeinterval.setTitle(getString(R.string.lb_setup_location_timeinterval) +": "+ settings.getLocationTimeinterval());

        // The interval entry is editable only while autoupdate is on. Because updateInfo runs from
        // onSharedPreferenceChanged, this is re-evaluated on every preference change.
        setupAutoupdateInterval.setEnabled(settings.isAutoupdate());

    }

    private void softServerRequestSendBroadcast() {
        Intent s = new Intent();
        s.setAction("pro.task24.service.UpdateService.ResponseReceiver");
        Bundle b = new Bundle();
        b.putInt("action", 3);
        s.putExtras(b);
        sendBroadcast(s);
    }

    private void sendShowRegistrationDialogEvent() {
        Intent s = new Intent();
        s.setAction("pro.task24.activity.MainActivity.ResponseReceiver");
        Bundle b = new Bundle();
        b.putInt("action", 4);
        s.putExtras(b);
        sendBroadcast(s);
    }

    private void sendNotificationUpdateEvent() {
        Intent s = new Intent();
        s.setAction("pro.task24.service.UpdateService.ResponseReceiver");
        Bundle b = new Bundle();
        b.putInt("action", 6);
        s.putExtras(b);
        sendBroadcast(s);
    }

    private void sendRegistrationResetEvent() {
        // Closes the GoogleCloudMessaging instance, when one is returned, before broadcasting
        // action 9 to the UpdateService receiver action.
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
        if (gcm != null) {
            gcm.close();
        }

        Intent s = new Intent();
        s.setAction("pro.task24.service.UpdateService.ResponseReceiver");
        Bundle b = new Bundle();
        b.putInt("action", 9);
        s.putExtras(b);
        sendBroadcast(s);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Refreshes all titles whatever the key, so any change to these shared preferences updates
        // the display, not only one made on this screen.
        updateInfo();
    }

    /**
     * Attaches a validator to a numeric entry. Returning false from onPreferenceChange rejects the
     * new value so that it is not saved.
     */
    private void setListener(final Preference preference, final int minValue) {
        preference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Null or empty input is rejected with its own message before any parsing.
                if (newValue==null || newValue.toString().length()==0) {
                    Toast.makeText(getApplicationContext(), "Значение не введено", Toast.LENGTH_SHORT).show();
                    return false;
                }
                // minValue - 1 is the fallback passed to Utils.parseInt, so whenever that fallback
                // comes back the check fails. With minValue 5, input "7" passes and "3" is
                // rejected.
                if (Utils.parseInt(newValue.toString(), minValue - 1) < minValue) {
                    Toast.makeText(getApplicationContext(), "Значение должно быть не меньше "+Integer.toString(minValue), Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            }
        });
    }

    private void dataServerRequestForceExchange() {

        // Sends action 8 to the UpdateService receiver action; only onResume calls this.
        Intent s = new Intent();
        s.setAction("pro.task24.service.UpdateService.ResponseReceiver");
        Bundle b = new Bundle();
        b.putInt("action", 8);
        s.putExtras(b);
        sendBroadcast(s);
    }

}
