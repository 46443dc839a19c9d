/*
 * Builds the parameter map for an error report by adding version, date and description to the
 * common entries from SoftServerParamsBase.
 */
package pro.task24worker.server;

import java.util.Date;
import java.util.Map;

import pro.task24worker.utils.Utils;

public class SoftServerParamsSendErrorReport extends SoftServerParamsBase {

    private String version;
    private Date date;
    private String description;

    public SoftServerParamsSendErrorReport(String version, Date date, String description) {
        this.version = version;
        this.date = date;
        this.description = description;
    }

    @Override
    public Map<String, String> toMap() {
        Map<String, String> map = super.toMap();
        map.put("version", version);
        // Sent as "yyyy-MM-dd HH:mm:ss" in the device time zone. A null date becomes an empty
        // string.
        map.put("date", Utils.formatSQLDatetime(date));
        map.put("description", description);
        return map;
    }
}
