/*
 * Parses the server's reply to cancelling a ticket. On a non-error response it reads the profile
 * if present. It then walks the tickets.cancelled array only to collect lastupdate, which
 * getLastUpdate exposes. The ticket list it builds stays empty or null and has no public getter.
 * JSON failures become an ERR_INVALID error.
 */
package pro.task24worker.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pro.task24worker.Profile;
import pro.task24worker.Ticket;
import pro.task24worker.utils.Logs;

/**
 * Класс предназначен для десерриализации ответа
 * от удалённого сервера об отмене заявки.
 */
public class DataServerResponseCancelTicket extends ServerResponse {

    private final static String LOG_TAG = "DataServerCancelTicket";

    private ArrayList<Ticket> tickets;
    private Profile profile;
    private long lastUpdate;

    private final HashSet<String> TICKET_FIELDS = new HashSet<String>(Arrays.asList("id", "number",
            "date", "regdate", "acceptdate", "category", "properties", "lat", "lng", "plandate", "notes"));

    public DataServerResponseCancelTicket(JSONObject jo) {
        super(jo);
        if (!isError()) {
            Logs.log(LOG_TAG, "Response: " + jo.toString());
            try {
                Logs.log(LOG_TAG, "Response: " + jo.toString());
                JSONObject data = jo.getJSONObject("data");
                if (data.has("profile")) {
                    this.profile = new Profile(data.getJSONObject("profile"));
                }
                JSONObject jsonTickets = data.optJSONObject("tickets");
                if (jsonTickets == null) {
                    this.tickets = null;
                } else {
                    // The cancelled array is passed with state 2, though getTickets does not use
                    // the state. A missing tickets object or array leaves tickets null.
                    this.tickets = getTickets(jsonTickets.optJSONArray("cancelled"), 2);
                }
            } catch (JSONException e) {
                // A profile parsed before the failure stays set alongside the error.
                this.setError(ERRORS.ERR_INVALID, "Ошибка получения переданного значения " + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * Десерриализация заявок из json: читается только время последнего обновления,
     * возвращаемый список остаётся пустым.
     *
     * @param jsonTickets
     * @return
     * @throws JSONException
     */
    private ArrayList<Ticket> getTickets(JSONArray jsonTickets, int state) throws JSONException {
        ArrayList<Ticket> tickets;
        if (jsonTickets == null) {
            tickets = null;
        } else {
            tickets = new ArrayList<Ticket>();

            for (int i = 0; i < jsonTickets.length(); i++) {
                JSONObject obj = jsonTickets.getJSONObject(i);
                // The id is fetched only so that an entry without one throws JSONException and
                // marks the response invalid. The value itself is discarded.
                obj.getString("id");
                // The last entry's value wins, and with no entries lastUpdate stays 0.
                this.lastUpdate = Long.parseLong(obj.getString("lastupdate"));
            }
        }
        return tickets;
    }

    /**
     * Метод возвращает последнее обновление данных с сервера.
     *
     * @return
     */
    public long getLastUpdate() {
        return lastUpdate;
    }
}
