/*
 * Builds the complete-ticket request from the base session fields plus the ticket id, three
 * numeric values and a comment.
 */
package pro.task24worker.server;

import android.content.Context;

import java.util.Map;

import pro.task24worker.utils.Utils;

/**
 * Класс формирует ключ-значение для параметров завершения заявки.
 */
public class DataServerParamsCompleteTicket extends DataServerParamsBase {
    private String ticketId;
    private double amount;
    private double sum;
    private double supply;
    private String comment;

    public DataServerParamsCompleteTicket(Context context, String ticketId,
                                          double amount, double sum, double supply, String comment) {
        super(context);
        this.ticketId = ticketId;
        this.amount = amount;
        this.sum = sum;
        this.supply = supply;
        this.comment = comment;
    }

    @Override
    public Map<String, String> toMap() {
        Map<String, String> map = super.toMap();
        map.put("ticketid", this.ticketId);
        // The three doubles are sent as text produced by Utils.formatDouble with 2 as its second
        // argument, so all three share that formatting. The ticket id and comment must not be
        // null, because the inherited map is a ConcurrentHashMap.
        map.put("amount", Utils.formatDouble(this.amount, 2));
        map.put("sum", Utils.formatDouble(this.sum, 2));
        map.put("supply", Utils.formatDouble(this.supply, 2));
        map.put("comment", this.comment);
        return map;
    }
}
