/*
 * Wraps four SharedPreferences stores behind typed getters and setters: the default store holds
 * user settings, with numbers kept as strings and parsed on each read, and three private stores
 * hold registration data, exchange timestamps and app data. Every key is resolved from a string
 * resource through the held Context, so that Context must stay usable for as long as the object
 * lives. Each write goes through one of four private helpers that apply the change and log it.
 * registrationClear ties the stores to the task database to return the app to an unregistered
 * state.
 */
package pro.task24worker;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pro.task24worker.db.DBTask;
import pro.task24worker.utils.Logs;
import pro.task24worker.utils.Utils;

public class Settings {

	private final static String LOG_TAG = "Settings";
	/**
	 * File names of the private stores; renaming one leaves the data already saved under the old
	 * name unreachable.
	 */
	private final static String PREFS_REGISTRATION = "pro.task24_registration";
	private final static String PREFS_COUNTERS = "pro.task24_counters";
	private final static String PREFS_APP = "pro.task24_app";


	/**
	 * Needed on every call, both to resolve keys from resources and to open the database in
	 * registrationClear.
	 */
	private Context context = null;
	
	private SharedPreferences prefsDef = null;
	private SharedPreferences prefsRegistration = null;
	private SharedPreferences prefsCounters = null;
	private SharedPreferences prefsApp = null;


	
	/**
	 * Opens all four stores once, so later reads and writes only look up keys.
	 */
	public Settings(Context context) {
		this.context = context;
		prefsDef = PreferenceManager.getDefaultSharedPreferences(context);
		prefsRegistration = context.getSharedPreferences(PREFS_REGISTRATION, Context.MODE_PRIVATE);
		prefsCounters = context.getSharedPreferences(PREFS_COUNTERS, Context.MODE_PRIVATE);
		prefsApp = context.getSharedPreferences(PREFS_APP, Context.MODE_PRIVATE);
	}	
	
	/**
	 * apply() updates the in-memory store at once and writes to disk in the background, so a
	 * getter called right after already sees the new value; the key and value both go to the log.
	 */
	private void setPrefDef(String key, String val)	{
	    SharedPreferences.Editor settings_editor = prefsDef.edit(); 		
	    settings_editor.putString(key, val);
	    settings_editor.apply();
	    Logs.log(LOG_TAG, "Set ".concat(key).concat("=".concat(val)));
	}

	/**
	 * Writes to the app store, where the client version is kept.
	 */
	private void setPrefTask(String key, String val)	{
	    SharedPreferences.Editor settings_editor = prefsApp.edit(); 		
	    settings_editor.putString(key, val);
	    settings_editor.apply();
	    Logs.log(LOG_TAG, "Set ".concat(key).concat("=".concat(val)));
	}
	
	/**
	 * Counters are stored as long, unlike the string settings in the default store.
	 */
	private void setPrefCounters(String key, long val)	{
	    SharedPreferences.Editor settings_editor = prefsCounters.edit(); 		
	    settings_editor.putLong(key, val);
	    settings_editor.apply();
	    Logs.log(LOG_TAG, "Set ".concat(key).concat("=".concat(Long.toString(val))));
	}

	private void setPrefRegistration(String key, String val)	{
	    SharedPreferences.Editor settings_editor = prefsRegistration.edit(); 		
	    settings_editor.putString(key, val);
	    settings_editor.apply();
	    Logs.log(LOG_TAG, "Set ".concat(key).concat("=".concat(val)));
	}

    public String getSID() {
    	// Returns an empty string when no SID has been stored, as do the other registration
    	// getters.
    	return prefsRegistration.getString(context.getString(R.string.SID), "");
    }

    public void setSID(String sid) {
        setPrefRegistration(context.getString(R.string.SID), sid);
    }
    
    public String getCompany() {
    	return prefsRegistration.getString(context.getString(R.string.COMPANY), "");
    }

    public void setCompany(String company) {
        setPrefRegistration(context.getString(R.string.COMPANY), company);
    }

    public String getCID() {
    	return prefsRegistration.getString(context.getString(R.string.CID), "");
    }

    public void setCID(String cid) {
        setPrefRegistration(context.getString(R.string.CID), cid);
    }
    
    public String getRegistrationName() {
    	return prefsRegistration.getString(context.getString(R.string.REGISTRATION_NAME), "");
    }

    public void setRegistrationName(String registrationName) {
        setPrefRegistration(context.getString(R.string.REGISTRATION_NAME), registrationName);
    }
    
    public String getGCMId() {
        return prefsRegistration.getString(context.getString(R.string.GCMID), "");
    }

    public void setGCMId(String id) {
        setPrefRegistration(context.getString(R.string.GCMID), id);
    }
    
    /**
     * Registration is judged by a non-empty CID alone; SID, name and push id are not checked.
     */
    public boolean isRegistered() {
    	return getCID().length() > 0;
    }
    
    /**
     * True only when registered and the stored company equals a fixed literal; after
     * registrationClear it turns false because the CID is emptied, even though the company itself
     * is kept.
     */
    public boolean isTest() {
    	return (isRegistered() && "agenta".equals(getCompany()));
    }
    
	public String getClientVersion() {
		return prefsApp.getString(context.getString(R.string.CLIENT_VERSION), "");
	}
	
	/**
	 * Keeps the first two numbers and adds the third only when it is non-zero: "2.1.0" gives
	 * "2.1", "2.1.5" gives "2.1.5". find() allows text around the match, so "v2.1.5-b" also gives
	 * "2.1.5"; a value with fewer than three numbers gives "".
	 */
	public String getClientVersionView() {
		String v = getClientVersion(), s = "", b = "";
		Pattern pattern = Pattern.compile("([0-9]+\\.[0-9]+)\\.([0-9]+)");
		Matcher matcher = pattern.matcher(v);
		boolean result = matcher.find();
		if (result) {
			s = matcher.group(1);
			b = matcher.group(2);
			if (Utils.parseInt(b, 0) != 0) s = s.concat(".").concat(b);
		}
		return s;
	}
	
	public void setClientVersion(String clientVersion) {
		setPrefTask(context.getString(R.string.CLIENT_VERSION), clientVersion);
	}
	
	/**
	 * Returns a constant and reads no stored preference.
	 */
	public int getGMT() {
		int gmt;
		gmt = 240;
		return gmt;
	}
	
	public String getAutoupdateType() {
		// The first entry of the values array serves as the default type.
		String defaultValue = context.getResources().getStringArray(R.array.entryvalues_autoupdate_types_values)[0];
		return prefsDef.getString(context.getString(R.string.SETUP_AUTOUPDATE_TYPE), defaultValue);
	}

	public boolean isAutoupdate() {
		// Off whenever the stored type equals the first entry, including when nothing has been
		// stored yet.
		return !getAutoupdateType().equals(context.getResources().getStringArray(R.array.entryvalues_autoupdate_types_values)[0]);
	}

    public int getAutoupdateInterval() {
    	// Parses the stored string with 1 as fallback and returns 1 for anything below 1, so "0"
    	// gives 1 and "15" gives 15; the same lookup and parse run twice. The other interval
    	// getters follow this pattern.
    	return Utils.parseInt(prefsDef.getString(context.getString(R.string.SETUP_AUTOUPDATE_INTERVAL), Integer.toString(1)), 1) >= 1 ? Utils.parseInt(prefsDef.getString(context.getString(R.string.SETUP_AUTOUPDATE_INTERVAL), Integer.toString(1)), 1) : 1;
    }
    
    public boolean isPlandateReminder() {
    	return prefsDef.getBoolean(context.getString(R.string.SETUP_PLANDATE_REMINDER_ON), true);
    }

    public int getPlandateReminderInterval() {
    	// The lower bound is 5 but the replacement is 30, so "3" gives 30, not 5, while "10" gives
    	// 10.
    	return Utils.parseInt(prefsDef.getString(context.getString(R.string.SETUP_PLANDATE_REMINDER_INTERVAL), Integer.toString(30)), 30) >= 5 ? Utils.parseInt(prefsDef.getString(context.getString(R.string.SETUP_PLANDATE_REMINDER_INTERVAL), Integer.toString(30)), 30) : 30;
    }

    public boolean isReminder() {
    	return prefsDef.getBoolean(context.getString(R.string.SETUP_REMINDER_ON), true);
    }

    public int getReminderInterval() {
    	return Utils.parseInt(prefsDef.getString(context.getString(R.string.SETUP_REMINDER_INTERVAL), Integer.toString(5)), 5) >= 1 ? Utils.parseInt(prefsDef.getString(context.getString(R.string.SETUP_REMINDER_INTERVAL), Integer.toString(5)), 5) : 5;
    }

    public int getReminderCount() {
    	// No lower bound here: zero or a negative value is returned as parsed.
    	return Utils.parseInt(prefsDef.getString(context.getString(R.string.SETUP_REMINDER_COUNT), Integer.toString(5)), 5);
    }

    public String getReminderRingtone() {
    	String defaultValue = context.getResources().getStringArray(R.array.entryvalues_ringtones_values)[0];
    	return prefsDef.getString(context.getString(R.string.SETUP_REMINDER_RINGTONE), defaultValue);
    }

    /**
     * Wipes the database first, then empties SID, CID, push id and name, then zeroes the last
     * exchange timestamp. Company is not cleared, and the push, tickets, time and locate counters
     * keep their values.
     */
    public void registrationClear() {
    	//удаление всех данных
        DBTask db = new DBTask(context);
        db.resetData();
        db.close();
        
        //удаление данных регистрации
        setSID("");
        setCID("");
        setGCMId("");
        setRegistrationName("");
    	lastUpdateExchangeClear();
    }

    public void lastUpdateExchangeClear() {
        // Zero equals the default returned when the key is missing, so readers cannot tell a reset
        // from a value never set.
        setLastUpdateExchange(0);
    }

	public boolean getAutoupdateScheduleDay(int dayOfWeek) {
		boolean v;
		// Days 1 to 7 each read their own key with true as default; any other number also returns
		// true, so every day counts as scheduled unless switched off.
		switch (dayOfWeek)	{
		case 1:
			v = prefsDef.getBoolean(context.getString(R.string.SETUP_AUTOUPDATE_SCHEDULE_DAY1), true);
			break;
		case 2:
			v = prefsDef.getBoolean(context.getString(R.string.SETUP_AUTOUPDATE_SCHEDULE_DAY2), true);
			break;
		case 3:
			v = prefsDef.getBoolean(context.getString(R.string.SETUP_AUTOUPDATE_SCHEDULE_DAY3), true);
			break;
		case 4:
			v = prefsDef.getBoolean(context.getString(R.string.SETUP_AUTOUPDATE_SCHEDULE_DAY4), true);
			break;
		case 5:
			v = prefsDef.getBoolean(context.getString(R.string.SETUP_AUTOUPDATE_SCHEDULE_DAY5), true);
			break;
		case 6:
			v = prefsDef.getBoolean(context.getString(R.string.SETUP_AUTOUPDATE_SCHEDULE_DAY6), true);
			break;
		case 7:
			v = prefsDef.getBoolean(context.getString(R.string.SETUP_AUTOUPDATE_SCHEDULE_DAY7), true);
			break;
		default:
			v = true;
			break;
		}
		return v;
	}

	public String getAutoupdateScheduleStartTime() {
		// With the defaults "00:00" and "23:59" the window spans the whole day until a user sets
		// it.
		return prefsDef.getString(context.getString(R.string.SETUP_AUTOUPDATE_SCHEDULE_STARTTIME), "00:00");
	}

	public void setAutoupdateScheduleStartTime(String startTime) {
		setPrefDef(context.getString(R.string.SETUP_AUTOUPDATE_SCHEDULE_STARTTIME), startTime);
	}

	public String getAutoupdateScheduleEndTime() {
		return prefsDef.getString(context.getString(R.string.SETUP_AUTOUPDATE_SCHEDULE_ENDTIME), "23:59");
	}

	public void setAutoupdateScheduleEndTime(String endTime) {
		setPrefDef(context.getString(R.string.SETUP_AUTOUPDATE_SCHEDULE_ENDTIME), endTime);
	}
	
    public boolean isLocationOn() {
    	return prefsDef.getBoolean(context.getString(R.string.SETUP_LOCATION_ON), true);
    }

    public int getLocationDistance() {
    	// Values below 10 are replaced with 10, so "5" gives 10.
    	return Utils.parseInt(prefsDef.getString(context.getString(R.string.SETUP_LOCATION_DISTANCE), Integer.toString(10)), 10) >= 10 ? Utils.parseInt(prefsDef.getString(context.getString(R.string.SETUP_LOCATION_DISTANCE), Integer.toString(10)), 10) : 10;
    }

    public int getLocationTimeinterval() {
    	return Utils.parseInt(prefsDef.getString(context.getString(R.string.SETUP_LOCATION_TIMEINTERVAL), Integer.toString(1)), 1) >= 1 ? Utils.parseInt(prefsDef.getString(context.getString(R.string.SETUP_LOCATION_TIMEINTERVAL), Integer.toString(1)), 1) : 1;
    }

	public long getLastUpdateExchange() {
		// Each counter reads 0 until first written.
		return prefsCounters.getLong(context.getString(R.string.LAST_UPDATE_EXCHANGE), 0);
	}

	public void setLastUpdateExchange(long value) {
		setPrefCounters(context.getString(R.string.LAST_UPDATE_EXCHANGE), value);
	}

	public long getLastUpdatePush() {
		return prefsCounters.getLong(context.getString(R.string.LAST_UPDATE_PUSH), 0);
	}

	public void setLastUpdatePush(long value) {
		setPrefCounters(context.getString(R.string.LAST_UPDATE_PUSH), value);
	}

	public long getLastUpdateTickets() {
		return prefsCounters.getLong(context.getString(R.string.LAST_UPDATE_TICKETS), 0);
	}

	public void setLastUpdateTickets(long value) {
		setPrefCounters(context.getString(R.string.LAST_UPDATE_TICKETS), value);
	}

	public long getLastTimeExchange() {
		return prefsCounters.getLong(context.getString(R.string.LAST_TIME_EXCHANGE), 0);
	}

	public void setLastTimeExchange(long value) {
		setPrefCounters(context.getString(R.string.LAST_TIME_EXCHANGE), value);
	}

	public long getLastLocateExchange() {
		return prefsCounters.getLong(context.getString(R.string.LAST_LOCATE_EXCHANGE), 0);
	}

	public void setLastLocateExchange(long value) {
		setPrefCounters(context.getString(R.string.LAST_LOCATE_EXCHANGE), value);
	}
    
	
}
