/*
 * Keeps the worker's registration identifiers, name, last coordinates, timestamps and version in
 * one private SharedPreferences file. The file name and every key are read from string resources
 * once, at construction. String and long getters fall back to an empty string or zero when a key
 * is absent. Setters write a single key through apply, so reads see the new value at once while
 * the disk write finishes later.
 */
package pro.task24worker.data.local.repo

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import pro.task24worker.R
import pro.task24worker.utils.ext.getDouble
import pro.task24worker.utils.ext.putDouble

class UserRepositoryImpl(context: Context) : UserRepository {

    /**
     * Keys come from resources, so changing a resource value orphans data already stored under the
     * old key.
     */
    private val prefsName = context.getString(R.string.prefs_user)
    private val domainKey = context.getString(R.string.prefs_user_domain)
    private val cidKey = context.getString(R.string.prefs_user_cid)
    private val sidKey = context.getString(R.string.prefs_user_sid)
    private val nameKey = context.getString(R.string.prefs_user_name)
    private val latKey = context.getString(R.string.prefs_user_lat)
    private val lngKey = context.getString(R.string.prefs_user_lng)
    private val timeKey = context.getString(R.string.prefs_user_time)
    private val locationErrorTimeKey = context.getString(R.string.prefs_location_error_time)
    private val versionKey = context.getString(R.string.prefs_user_version)

    private val prefs: SharedPreferences = context.getSharedPreferences(
        prefsName,
        Context.MODE_PRIVATE
    )

    override fun clear() {
        // Removes every key in this file, the saved version included, so getVersion returns its
        // default afterwards.
        prefs.edit().clear().apply()
    }

    /**
     * getString is declared nullable, so the elvis fallback keeps this return type non-null.
     */
    override fun getDomain(): String =
        prefs.getString(domainKey, "") ?: ""

    override fun getCid(): String =
        prefs.getString(cidKey, "") ?: ""

    override fun getSid(): String =
        prefs.getString(sidKey, "") ?: ""

    override fun getName(): String =
        prefs.getString(nameKey, "") ?: ""

    override fun getLatitude(): Double =
        prefs.getDouble(latKey)

    override fun getLongitude(): Double =
        prefs.getDouble(lngKey)

    override fun getTime(): Long =
        prefs.getLong(timeKey,0)

    /**
     * rawOffset is the standard offset in milliseconds without daylight saving; convert truncates
     * toward zero, so 10800000 ms gives 180 and -12600000 ms gives -210.
     */
    override fun getGmt(): Int =
        TimeUnit.MINUTES.convert(
            TimeZone.getDefault().rawOffset.toLong(),
            TimeUnit.MILLISECONDS
        ).toInt()

    override fun getLocationErrorTime(): Long =
        prefs.getLong(locationErrorTimeKey,0L)

    override fun saveTime(time: Long) {
        prefs.edit().putLong(timeKey, time).apply()
    }


    /**
     * Both stored values must match exactly, with case counted.
     */
    override fun isDemoMode() = domain == "demo"
            && sid == "worker"

    /**
     * True only when cid, sid and domain are all non-empty, so after clear() this returns false.
     */
    override fun isRegistered() = cid.isNotEmpty()
            && sid.isNotEmpty()
            && domain.isNotEmpty()

    override fun saveCid(cid: String) {
        prefs.edit().putString(cidKey, cid).apply()
    }


    override fun saveDomain(domain: String) {
        prefs.edit().putString(domainKey, domain).apply()
    }

    override fun saveSid(sid: String) {
        prefs.edit().putString(sidKey, sid).apply()
    }

    override fun saveName(name: String) {
        prefs.edit().putString(nameKey, name).apply()
    }

    override fun saveLatitude(latitude: Double) {
        // The KTX edit block applies asynchronously by default, like the other setters.
        prefs.edit { putDouble(latKey, latitude) }
    }

    override fun saveLongitude(longitude: Double) {
        prefs.edit { putDouble(lngKey, longitude) }
    }

    override fun saveLocationErrorTime(time: Long) {
        prefs.edit().putLong(locationErrorTimeKey, time).apply()
    }

    /**
     * Returns 176002 when no version has been saved, including after clear().
     */
    override fun getVersion(): Int =
        prefs.getInt(versionKey, 176002)

    /**
     * Fixed text that does not read the stored version, so saveVersion has no effect on it.
     */
    override fun getVersionString(): String =
        "1.76.002"

    override fun saveVersion(version: Int) {
        prefs.edit().putInt(versionKey, version).apply()
    }
}
