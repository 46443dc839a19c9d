package pro.task24worker.data.local.repo

import android.location.Location
import i7.n
import i7.u_2

interface NewLocationRepository {
    /**
     * A null settings argument leaves the choice of settings to the implementation.
     */
    fun getCoordinatesOnce(
        settings: LocationSettings? = null
    ): u_2<Location>

    fun getCoordinatesStream(
        settings: LocationSettings? = null
    ): n<Location>
}
