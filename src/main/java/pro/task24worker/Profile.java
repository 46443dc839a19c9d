/*
 * Flattens a profile JSON object into one map of names to string values. The key "properties"
 * holds a JSON object encoded as a string; it is parsed, and its members are merged in at the top
 * level. Every other key is stored as is.
 */
package pro.task24worker;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Profile {
    private final String LOG_TAG = "Profile";

    private HashMap<String, Object> values;
    private JSONObject jo;

    public Profile(JSONObject jo) throws JSONException {
        values = new HashMap<String, Object>();

        this.jo = jo;

        String key;
        Iterator<String> i = jo.keys();
        while (i.hasNext()) {
            key = i.next();

            if ("properties".equals(key)) {
                // Property names share the map with top-level keys, so on a name clash the entry
                // read later, in key iteration order, wins.
                JSONObject joProperties = new JSONObject(jo.getString(key));
                Iterator<String> i2 = joProperties.keys();
                String key2;
                while (i2.hasNext()) {
                    key2 = i2.next();

                    values.put(key2, joProperties.getString(key2));
                }
            } else {
                values.put(key, jo.getString(key));
            }
        }
    }

    public HashMap<String, Object> getValues() {
        return values;
    }

    public Object getValue(String key) {
        return values.get(key);
    }

    @Override
    public String toString() {
        // Gives back the original JSON, not the flattened values.
        return jo.toString();
    }
}
