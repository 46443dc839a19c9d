/*
 * Adds a single "version" entry to the base's map. ConcurrentHashMap rejects null values, so a
 * null version makes toMap throw NullPointerException.
 */
package pro.task24worker.server;

import java.util.Map;

public class SoftServerParamsInfo extends SoftServerParamsBase {

    private String version;

    public SoftServerParamsInfo(String version) {
        this.version = version;
    }

    @Override
    public Map<String, String> toMap() {
        Map<String, String> map = super.toMap();
        map.put("version", version);
        return map;
    }
}
