/*
 * Builds the cancel-ticket request from the base session fields plus the ticket id, reason type
 * and reason.
 */
package pro.task24worker.server;

import android.content.Context;

import java.util.Map;

/**
 * Класс формирует ключ-значение для параметров отмены заявки.
 */
public class DataServerParamsCancelTicket extends DataServerParamsBase {
    private String ticketid;
    private String reasonType;
    private String reason;

    public DataServerParamsCancelTicket(Context context, String ticketid, String reasonType, String reason) {
        super(context);
        this.ticketid = ticketid;
        this.reasonType = reasonType;
        this.reason = reason;
    }

    @Override
    public Map<String, String> toMap() {
        // Starting from the base map keeps the common fields. Any null constructor argument makes
        // the put below throw NullPointerException, because the map is a ConcurrentHashMap.
        Map<String, String> map = super.toMap();
        map.put("ticketid", this.ticketid);
        map.put("reasontype", this.reasonType);
        map.put("reason", this.reason);
        return map;
    }
}
