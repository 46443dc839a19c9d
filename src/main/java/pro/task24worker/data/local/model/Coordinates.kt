/*
 * A latitude/longitude pair that converts to and from Android Location and Maps LatLng, with EMPTY
 * at (0.0, 0.0) as the unset value.
 */
package pro.task24worker.data.local.model

import android.location.Location
import com.google.android.gms.maps.model.LatLng

data class Coordinates(
  val latitude: Double = 0.0,
  val longitude: Double = 0.0
) {
  companion object {
    fun from(location: Location): Coordinates = Coordinates(location.latitude, location.longitude)

    fun from(latLng: LatLng): Coordinates = Coordinates(latLng.latitude, latLng.longitude)

    val EMPTY = Coordinates()
  }

  fun toLatLng(): LatLng = LatLng(latitude, longitude)

  fun toLocation(): Location = Location("coordinates").apply {
    this.latitude = this@Coordinates.latitude
    this.longitude = this@Coordinates.longitude
  }

  val isEmpty: Boolean
    get() = latitude == 0.0 && longitude == 0.0

  /**
   * This is not the negation of isEmpty: a point with only one zero coordinate, such as (0.0,
   * 12.5), is neither empty nor not empty.
   */
  val isNotEmpty: Boolean
    get() = latitude != 0.0 && longitude != 0.0

}
