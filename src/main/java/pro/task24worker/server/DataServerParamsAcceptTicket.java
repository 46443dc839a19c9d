/*
 * Adds the ticket id under the key "ticketid" to the map that DataServerParamsBase.toMap returns,
 * then returns that same map, so the base keys stay alongside it.
 */
package pro.task24worker.server;

import android.content.Context;

import java.util.Map;

/**
 * Класс формирует ключ-значение для параметров принятия заявки.
 */
public class DataServerParamsAcceptTicket extends DataServerParamsBase {
    private String ticketid;

    public DataServerParamsAcceptTicket(Context context, String ticketid) {
        super(context);
        this.ticketid = ticketid;
    }

    @Override
    public Map<String, String> toMap() {
        Map<String, String> map = super.toMap();
        map.put("ticketid", this.ticketid);
        return map;
    }
}
