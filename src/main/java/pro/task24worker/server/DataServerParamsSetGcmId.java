/*
 * Puts the stored GCM id under the key "gcmid" into the map from the base toMap and returns that
 * same map, with the common keys still in it.
 */
package pro.task24worker.server;

import android.content.Context;

import java.util.Map;

/**
 * Класс формирует ключ-значение для передачи Gcm Id устройства.
 */
public class DataServerParamsSetGcmId extends DataServerParamsBase {
    private String gcmId;

    public DataServerParamsSetGcmId(Context context, String gcmId) {
        super(context);
        this.gcmId = gcmId;
    }

    @Override
    public Map<String, String> toMap() {
        Map<String, String> map = super.toMap();
        map.put("gcmid", this.gcmId);
        return map;
    }
}
