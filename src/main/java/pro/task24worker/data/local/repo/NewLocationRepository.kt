/*
 * Contract for getting device locations, either once as a Single or as an ongoing Observable, each
 * optionally tuned by LocationSettings.
 */
package pro.task24worker.data.local.repo

import android.location.Location
import io.reactivex.Observable
import io.reactivex.Single

interface NewLocationRepository {
    fun getCoordinatesOnce(
        settings: LocationSettings? = null
    ): Single<Location>

    fun getCoordinatesStream(
        settings: LocationSettings? = null
    ): Observable<Location>
}
