/*
 * Room entity for the track_points table, one location fix per row. toJsonString turns a row into
 * a JSON array by position, in the order timestamp, latitude, longitude, altitude, speed,
 * provider, accuracy, satellites, which differs from the column order.
 */
package pro.task24worker.data.local.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import timber.log.Timber
import java.util.Date
import pro.task24worker.utils.ext.toSqlDateString

@Entity(tableName = "track_points")
data class TrackPointEntity(
  @PrimaryKey(autoGenerate = true) var id: Long = 0,
  @ColumnInfo(name = "time") var time: Long,
  @ColumnInfo(name = "lat") var lat: Double,
  @ColumnInfo(name = "lng") var lng: Double,
  @ColumnInfo(name = "alt") var alt: Double,
  @ColumnInfo(name = "accuracy") var accuracy: Double,
  @ColumnInfo(name = "speed") var speed: Double,
  @ColumnInfo(name = "satellites") var satellites: Int,
  @ColumnInfo(name = "provider") var provider: String,
) {

  /**
   * <datetime>,timestamp<br>
   * <float>,latitude<br>
   * <float>,longitude<br>
   * <float>,altitude<br>
   * <float>,[speed]<br>
   * <string>,[provider]<br>
   * <float>,[accuracy]<br>
   * <integer>,[satellites]<br>
   */
  fun toJsonString(): JsonArray = try {
    JsonArray().apply {
      val date: String? = Date(time).toSqlDateString()
      // A null date string still fills the first slot, as JSON null, so the later fields keep
      // their positions.
      add(if (date == null) JsonNull.INSTANCE else JsonPrimitive(date)) // datetime
      add(lat)
      add(lng)
      add(alt)
      add(speed)
      add(JsonPrimitive(provider))
      add(accuracy)
      add(satellites)
    }
  } catch (e: Exception) {
    // Any failure is logged and a new JsonArray is returned instead of throwing.
    Timber.e(e)
    JsonArray()
  }
}
