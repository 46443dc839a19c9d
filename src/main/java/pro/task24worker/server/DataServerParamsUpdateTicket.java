/*
 * Builds the update-ticket request from the base session fields plus the ticket id, worker note
 * and planned date. The date is passed on as the caller's string, with no formatting here.
 */
package pro.task24worker.server;

import android.content.Context;

import java.util.Map;

public class DataServerParamsUpdateTicket extends DataServerParamsBase {
    private String ticketid;
    private String workerNote;
    private String planDate;

    public DataServerParamsUpdateTicket(Context context, String ticketId, String workerNote, String planDate){
        super(context);
        this.ticketid = ticketId;
        this.workerNote = workerNote;
        this.planDate = planDate;
    }

    @Override
    public Map<String, String> toMap() {
        // A null note or date throws NullPointerException on put, because the inherited map is a
        // ConcurrentHashMap.
        Map<String, String> map = super.toMap();
        map.put("ticketid", this.ticketid);
        map.put("workernote", this.workerNote);
        map.put("plandate", this.planDate);
        return map;
    }
}
