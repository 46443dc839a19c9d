/*
 * Contract for per-user values such as name, cid, sid, domain, version, time, gmt and last
 * coordinates; most have a saver next to their getter, while gmt, the version string and the demo
 * and registered flags are read-only here.
 */
package pro.task24worker.data.local.repo;

public interface UserRepository {
    void clear();

    String getCid();

    String getDomain();

    int getGmt();

    double getLatitude();

    long getLocationErrorTime();

    double getLongitude();

    String getName();

    String getSid();

    long getTime();

    int getVersion();

    String getVersionString();

    boolean isDemoMode();

    boolean isRegistered();

    void saveCid(String cid);

    void saveDomain(String domain);

    void saveLatitude(double latitude);

    void saveLocationErrorTime(long time);

    void saveLongitude(double longitude);

    void saveName(String name);

    void saveSid(String sid);

    void saveTime(long time);

    void saveVersion(int version);
}
