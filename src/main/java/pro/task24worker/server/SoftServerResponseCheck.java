/*
 * Reads the latest and the minimum version strings from the "data" object of a check reply, after
 * ServerResponse has mapped the error fields.
 */
package pro.task24worker.server;

import org.json.JSONException;
import org.json.JSONObject;

import pro.task24worker.utils.Logs;

public class SoftServerResponseCheck extends ServerResponse {

    private static final String LOG_TAG = "SoftServerResponseCheck";

    private String version = "";
    private String minVersion = "";

    public SoftServerResponseCheck(JSONObject jo) {
        super(jo);
        String logStr = "Response: " + jo.toString();
        Logs.log(LOG_TAG, logStr);
        // A JSONException leaves the unread fields as empty strings. If "version" reads but
        // "minversion" does not, only version is set.
        try {
            JSONObject data = super.getDataAsObject();
            version = data.getString("version");
            minVersion = data.getString("minversion");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getVersion() {
        return version;
    }

    public String getMinVersion() {
        return minVersion;
    }
}
