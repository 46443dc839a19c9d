/*
 * Parses the reply to the main exchange call. After the base ServerResponse finds no error, the
 * constructor reads the top-level lastupdate. From the data object it then reads an optional
 * Profile and Metadata, the full-update flag, the ticket lists and the category list. Tickets from
 * three arrays (items, accepted, completed) are merged into one list tagged with states 0, 1 and
 * 2, while deleted tickets are kept apart as id-only Ticket objects. Any JSONException makes the
 * response an ERR_INVALID error and is also passed to ExceptionHandler. The getters then return
 * whatever was parsed before the failure, and null for absent parts.
 */
package pro.task24worker.server;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pro.task24worker.Category;
import pro.task24worker.Metadata;
import pro.task24worker.Profile;
import pro.task24worker.Ticket;
import pro.task24worker.utils.ExceptionHandler;
import pro.task24worker.utils.Logs;
import pro.task24worker.utils.Utils;

/**
 * Класс предназначен для десерриализации ответа
 * от удалённого сервера.
 */
public class DataServerResponseExchange extends ServerResponse {


    private final static String LOG_TAG = "DataServerExchange";

    private ArrayList<Ticket> tickets;
    private ArrayList<Category> categories;
    private Metadata metadata;
    private Profile profile;
    private long lastUpdate;
    private boolean fullupdate;
    private ArrayList<Ticket> deletedTickets;

    /**
     * These keys are stored as dedicated ticket fields. Every other key, for example workernote
     * and lastupdate, is also copied into the ticket's properties JSON.
     */
    private final HashSet<String> TICKET_FIELDS = new HashSet<String>(Arrays.asList("id", "number",
            "date", "regdate", "acceptdate", "category", "properties", "lat", "lng", "plandate", "notes"));


    public DataServerResponseExchange(JSONObject jo) {
        super(jo);
        if (!isError()) {
            try {
                Logs.log(LOG_TAG, "Response: " + jo.toString());
                Logs.logExchange(LOG_TAG, "Response: " + jo.toString());
                // Unlike the ticket-action replies, lastupdate here is a single top-level value.
                // If it is absent, the whole response fails before any data is read.
                this.lastUpdate = this.jsonObj.getLong("lastupdate");

                JSONObject data = this.jsonObj.getJSONObject("data");
                if (!isError()) {
                    if (data.has("profile")) {
                        this.profile = new Profile(data.getJSONObject("profile"));
                    }

                    if (data.has("metadata")) {
                        this.metadata = new Metadata(data.getJSONObject("metadata"));
                    }

                    // alltickets takes priority over fullupdate when both are present.
                    // Boolean.parseBoolean accepts only "true" in any letter case, so a value such
                    // as "1" gives false.
                    if (data.has("alltickets") || data.has("fullupdate")) {
                        if (data.has("alltickets")) {
                            this.fullupdate = Boolean.parseBoolean(data.getString("alltickets"));
                        } else {
                            this.fullupdate = Boolean.parseBoolean(data.getString("fullupdate"));
                        }
                    } else {
                        this.fullupdate = false;
                    }

                    // Without a tickets object, both tickets and deletedTickets stay null rather
                    // than empty.
                    JSONObject jsonTickets = data.optJSONObject("tickets");
                    if (jsonTickets == null) {
                        this.tickets = null;
                        this.deletedTickets = null;
                    } else {
                        // Состояния: 0 - новые, 1 - в обработке, 2 - завершённые
                        this.tickets = getTickets(jsonTickets.optJSONArray("items"), 0);
                        // tickets is null only when items is absent. The accepted and completed
                        // blocks below create the list on demand, so their tickets can still be
                        // added when items is missing.
                        if (this.tickets != null) {
                            Log.i(LOG_TAG, "tickets.size()=" + this.tickets.size());
                        }

                        // Order is kept: items first, then accepted, then completed. For example,
                        // items of 3, accepted of 2 and completed absent give a list of 5 with
                        // states 0,0,0,1,1.
                        ArrayList<Ticket> processTickets = getTickets(jsonTickets.optJSONArray("accepted"), 1);
                        if (processTickets != null) {
                            Log.i(LOG_TAG, "processTickets.size()=" + processTickets.size());
                            if (this.tickets == null) {
                                this.tickets = new ArrayList<Ticket>();
                            }
                            for (Ticket ticket : processTickets) {
                                this.tickets.add(ticket);
                            }
                        }

                        ArrayList<Ticket> completedTickets = getTickets(jsonTickets.optJSONArray("completed"), 2);
                        if (completedTickets != null) {
                            Log.i(LOG_TAG, "completedTickets.size()=" + completedTickets.size());
                            if (this.tickets == null) {
                                this.tickets = new ArrayList<Ticket>();
                            }
                            for (Ticket ticket : completedTickets) {
                                this.tickets.add(ticket);
                            }
                        }

                        // deleted is an array of plain id strings, not objects, which is why it
                        // has a separate id-only parser.
                        this.deletedTickets = getTicketsIDOnly(jsonTickets.optJSONArray("deleted"));
                    }

                    if (!data.has("categories")) {
                        this.categories = null;
                    } else {
                        this.categories = new ArrayList<Category>();
                        // categories must be an object holding an items array. Any other shape
                        // throws JSONException and sets the error, even though tickets were
                        // already parsed.
                        JSONArray jsonCategories = data.getJSONObject("categories").getJSONArray("items");
                        // Разбор категорий
                        for (int i = 0; i < jsonCategories.length(); i++) {
                            JSONObject jsonObj = jsonCategories.getJSONObject(i);
                            String id = jsonObj.getString("id");
                            String name = jsonObj.getString("name");
                            // org.json returns the text "null" for a JSON null, and that is mapped
                            // to an empty URL. A null or empty photoupdate reads as 0.
                            String photoUrl = jsonObj.getString("photourl").equals("null") ? "" : jsonObj.getString("photourl");
                            int photoUpdate = jsonObj.optInt("photoupdate");
                            // Every category is created with true as its third argument, whatever
                            // the server sent.
                            Category category = new Category(id, name, true, photoUrl, photoUpdate);
                            this.categories.add(category);
                        }
                    }
                }
            } catch (JSONException e) {
                // Fields set before the failure, including tickets and lastUpdate, keep their
                // values alongside the error.
                this.setError(ERRORS.ERR_INVALID, "Ошибка получения переданного значения " + e.toString());
                e.printStackTrace();
                ExceptionHandler.uncaughtException2(Thread.currentThread(), e);
            }
        }
    }

    /**
     * Десерриализация заявок из json
     *
     * @param jsontickets
     * @return
     * @throws JSONException
     */
    private ArrayList<Ticket> getTickets(JSONArray jsontickets, int state) throws JSONException {
        ArrayList<Ticket> tickets;
        if (jsontickets == null) {
            tickets = null;
        } else {
            tickets = new ArrayList<Ticket>();

            for (int i = 0; i < jsontickets.length(); i++) {
                JSONObject obj = jsontickets.getJSONObject(i);
                String id = obj.getString("id");
                String number = obj.getString("number");
                Date date = Utils.parseSQLDatetime(obj.getString("date"), null);
                String category = obj.getString("category");
                // properties is a string holding JSON. A malformed value fails the whole exchange.
                JSONObject properties = new JSONObject(obj.getString("properties"));
                Date regdate = Utils.parseSQLDatetime(obj.optString("regdate"), null);
                Date acceptdate = Utils.parseSQLDatetime(obj.optString("acceptdate"), null);
                // optDouble gives NaN for a missing or non-numeric coordinate.
                double lat = obj.optDouble("lat");
                double lng = obj.optDouble("lng");
                Date plandate = Utils.parseSQLDatetime(obj.optString("plandate"), null);
                // A JSON null arrives as the text "null" and becomes an empty note. A missing key
                // gives "" from optString.
                String notes = obj.optString("workernote").equals("null") ? "" : obj.optString("workernote");

                // put replaces existing entries, so an extra key overwrites a same-named entry
                // already in properties.
                Iterator<String> keys = obj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (!TICKET_FIELDS.contains(key)) {
                        properties.put(key, obj.getString(key));
                    }
                }
                Ticket ticket = new Ticket(id, number, date, regdate, acceptdate, category,
                        properties.toString(), lat, lng, plandate, notes, state, false);
                tickets.add(ticket);
            }
        }
        return tickets;
    }

    /**
     * Десерриализация идентификаторов удаленных заявок.
     *
     * @param jsontickets - объект представляющий массив заявок.
     * @return массив из идентификаторов заявок.
     * @throws JSONException
     */
    private ArrayList<Ticket> getTicketsIDOnly(JSONArray jsontickets) throws JSONException {
        ArrayList<Ticket> tickets;
        if (jsontickets == null) {
            tickets = null;
        } else {
            tickets = new ArrayList<Ticket>();

            // Each id is wrapped in an id-only Ticket. An empty array gives an empty list, and a
            // missing array gives null.
            for (int i = 0; i < jsontickets.length(); i++) {
                String id = jsontickets.getString(i);
                Ticket ticket = new Ticket(id);
                tickets.add(ticket);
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

    /**
     * Метод возвращает true, если полная синхронизация
     * заявок.
     *
     * @return
     */
    public boolean isFullupdate() {
        return fullupdate;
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
     * Метод возвращает удаленные заявки.
     *
     * @return
     */
    public ArrayList<Ticket> getDeletedTickets() {
        return this.deletedTickets;
    }

    /**
     * Метод возвращает категории заявок.
     *
     * @return
     */
    public ArrayList<Category> getCategories() {
        return this.categories;
    }

    /**
     * Метод возвращает метаинформацию.
     *
     * @return
     */
    public Metadata getMetadata() {
        return metadata;
    }

    /**
     * Метод возвращает профиль.
     *
     * @return
     */
    public Profile getProfile() {
        return profile;
    }
}
