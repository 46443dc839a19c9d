package pro.task24worker.data.local.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import b6.j_2
import b6.n
import b6.q_2
import logging.AppLog2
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
  fun toJsonString(): j_2 = try {
    // Values are appended in the order listed above, not column order: speed comes before provider
    // and accuracy, so keep both lists in step.
    j_2().apply {
      val date: String? = Date(time).toSqlDateString()
      // A null date still fills the first slot, so later fields keep their positions.
      h.add(if (date == null) n.a else q_2(date)) // datetime
      c(lat)
      c(lng)
      c(alt)
      c(speed)
      h.add(q_2(provider))
      c(accuracy)
      c(satellites)
    }
  } catch (e: Exception) {
    // Any failure is logged and a new j_2 is returned instead of throwing.
    AppLog2.d(e)
    j_2()
  }
}
