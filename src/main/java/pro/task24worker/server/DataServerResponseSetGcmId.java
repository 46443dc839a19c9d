/*
 * Wraps the reply to sending the device's push id. Beyond the base ServerResponse handling, it
 * only logs the reply and reads the data object.
 */
package pro.task24worker.server;

import org.json.JSONException;
import org.json.JSONObject;

import pro.task24worker.utils.Logs;

/**
 * Десериализует ответ об установке идентификатора Gcm для получения PUSH сообщений.
 *
 */
public class DataServerResponseSetGcmId extends ServerResponse {


    private final static String LOG_TAG = "DataServerSetGcmId";

    public DataServerResponseSetGcmId(JSONObject jo) {
        super(jo);
        try {
            Logs.log(LOG_TAG, "Response: " + jo.toString());
            // The returned object is discarded and a JSONException is only printed, so the error
            // state is whatever the base constructor set.
            super.getDataAsObject();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
