/*
 * Reply to an error report. It reads no payload and logs the raw JSON only when the server
 * reported no error.
 */
package pro.task24worker.server;

import org.json.JSONObject;

import pro.task24worker.utils.Logs;

public class SoftServerResponseSendErrorReport extends ServerResponse {

    private static final String LOG_TAG = "SoftServerResponseSendErrorReport";

    public SoftServerResponseSendErrorReport(JSONObject jo) {
        super(jo);
        if (!super.isError()) {
            String logStr = "Response: " + jo.toString();
            Logs.log(LOG_TAG, logStr);
        }
    }

}
