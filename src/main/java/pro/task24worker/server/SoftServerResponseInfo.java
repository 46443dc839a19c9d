/*
 * Takes the date and the comment from the first element of the reply's "data" array.
 */
package pro.task24worker.server;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import pro.task24worker.utils.Logs;
import pro.task24worker.utils.Utils;

public class SoftServerResponseInfo extends ServerResponse {

    private static final String LOG_TAG = "SoftServerResponseInfo";

    /**
     * Epoch zero stands for no date. It is also passed as the fallback, so an unparseable date
     * string leaves it unchanged.
     */
    private Date date = new Date(0L);

    private String comment = "";

    public SoftServerResponseInfo(JSONObject jo) {
        super(jo);
        try {
            String logStr = "Response: " + jo.toString();
            Logs.log(LOG_TAG, logStr);
            // An empty or missing array throws JSONException here, which is caught below and
            // leaves both defaults.
            JSONObject info = super.getDataAsArray().getJSONObject(0);
            date = Utils.parseSQLDatetime(info.getString("date"), date);
            comment = info.getString("comment");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Date getDate() {
        return date;
    }

    public String getComment() {
        return comment;
    }
}
