/*
 * Parses the server's reply to accepting a ticket. When the base ServerResponse reports no error,
 * the constructor reads the data object and builds a Profile if one is present. It then turns the
 * tickets.processing array into Ticket objects in state 1 through the private getTickets, which
 * also records lastupdate. A JSONException turns the response into an ERR_INVALID error. The
 * getters return null or 0 for any part that was absent.
 */
package pro.task24worker.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pro.task24worker.Profile;
import pro.task24worker.Ticket;
import pro.task24worker.utils.Logs;
import pro.task24worker.utils.Utils;

/**
 * Класс предназначен для десерриализации ответа
 * от удалённого сервера о подтверждении взятия заявки
 * в обработку.
 *
 */
public class DataServerResponseAcceptTicket extends ServerResponse {

    private final static String LOG_TAG = "DataServerAcceptTicket";

    private ArrayList<Ticket> tickets;
    private Profile profile;
    private long lastUpdate;

    /**
     * These keys are treated as dedicated ticket fields. Every other key of a ticket object,
     * including workernote and lastupdate, is also copied into its properties JSON.
     */
    private final HashSet<String> TICKET_FIELDS = new HashSet<String>(Arrays.asList("id", "number",
            "date", "regdate", "acceptdate", "category", "properties", "lat", "lng", "plandate", "notes"));

    public DataServerResponseAcceptTicket(JSONObject jo) {
        super(jo);
        if (!isError()) {
            try {
                Logs.log(LOG_TAG, "Response: " + jo.toString());
                JSONObject data = jo.getJSONObject("data");
                if (data.has("profile")) {
                    this.profile = new Profile(data.getJSONObject("profile"));
                }
                // A missing tickets object and a missing processing array both leave tickets null,
                // while an empty array gives an empty list.
                JSONObject jsonTickets = data.optJSONObject("tickets");
                if (jsonTickets == null) {
                    this.tickets = null;
                } else {
                    // 1 - состояние заявки "в обработке"
                    this.tickets = getTickets(jsonTickets.optJSONArray("processing"), 1);
                }
            } catch (JSONException e) {
                // Anything parsed before the failure, such as profile, stays set alongside the
                // error.
                this.setError(ERRORS.ERR_INVALID, "Ошибка получения переданного значения " + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * Десерриализация заявок из json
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
                String id = obj.getString("id");
                String number = obj.getString("number");
                Date date = Utils.parseSQLDatetime(obj.getString("date"), null);
                String category = obj.getString("category");
                // properties arrives as a string holding JSON and is parsed here. A malformed
                // string throws JSONException and fails the whole response.
                JSONObject properties = new JSONObject(obj.getString("properties"));
                // This is overwritten for each ticket, so the last ticket's value wins, and 0
                // remains when the array is empty. A non-numeric value throws
                // NumberFormatException, which the constructor's JSONException catch does not
                // handle.
                this.lastUpdate = Long.parseLong(obj.getString("lastupdate"));
                Date regDate = Utils.parseSQLDatetime(obj.optString("regdate"), null);
                Date acceptDate = Utils.parseSQLDatetime(obj.optString("acceptdate"), null);
                // optDouble yields NaN when lat or lng is missing or not numeric.
                double lat = obj.optDouble("lat");
                double lng = obj.optDouble("lng");
                Date planDate = Utils.parseSQLDatetime(obj.optString("plandate"), null);
                // A JSON null comes back as the text "null" and becomes an empty note. A missing
                // key gives "" from optString.
                String notes = obj.optString("workernote").equals("null") ? "" : obj.optString("workernote");

                Iterator<String> keys = obj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (!TICKET_FIELDS.contains(key)) {
                        properties.put(key, obj.getString(key));
                    }
                }
                Ticket ticket = new Ticket(id, number, date, regDate, acceptDate, category,
                        properties.toString(), lat, lng, planDate, notes, state, false);
                tickets.add(ticket);
            }
        }
        return tickets;
    }

    /**
     * Метод возвращает список заявок.
     *
     * @return
     */
    public ArrayList<Ticket> getTickets() {
        return this.tickets;
    }

    /**
     * Метод возвращает профиль.
     *
     * @return
     */
    public Profile getProfile() {
        return profile;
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
