/*
 * Wraps the update-ticket reply by logging the raw JSON and leaving all status and error handling
 * to the base ServerResponse.
 */
package pro.task24worker.server;

import org.json.JSONObject;

import pro.task24worker.utils.Logs;

/**
 * Представляет собой класс ответа обновления заявки.
 *
 */
public class DataServerResponseUpdateTicket extends ServerResponse {

    private final static String LOG_TAG = "DataServerResponseUpdateTicket";

    public DataServerResponseUpdateTicket(JSONObject jo) {
        super(jo);
        Logs.log(LOG_TAG, "Response: " + jo.toString());
    }
}
