/*
 * Supplies the fields every request carries: sid, clientversion and gmt. A fresh Settings object
 * is created on each toMap call to read them.
 */
package pro.task24worker.server;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pro.task24worker.Settings;

public class DataServerParamsBase implements ServerParamsInterface {
	private Context context;
	
	public DataServerParamsBase(Context context) {
		this.context = context;
	}

	@Override
	public Map<String, String> toMap() {
		Settings settings = new Settings(context);
		
	   	// ConcurrentHashMap rejects null values, so a null from Settings throws
	   	// NullPointerException here. Subclasses inherit this rule for their own fields.
	   	Map<String, String> map = new ConcurrentHashMap<String, String>();
	   	map.put("sid", settings.getSID());
	   	map.put("clientversion", settings.getClientVersion());
	   	map.put("gmt", String.valueOf(settings.getGMT()));
    	return map;
    }
	
}
