/*
 * Location events of one sealed Event type: a numeric status, a received Location, or a settings
 * change with no payload.
 */
package pro.task24worker.service.task

import android.location.Location

import pro.task24worker.utils.event.Event

sealed class LocationEvent : Event {

    /**
     * type holds one of the companion constants declared below.
     */
    data class Status(val type: Int) : LocationEvent()

    data class LocationReceived(val location: Location) : LocationEvent()

    object SettingsChanged : LocationEvent()

    companion object {
        const val LOCATION_MANAGER_IS_NULL = 0
        const val LOCATION_IS_DISABLED = 1
        const val GPS_PROVIDER_IS_DISABLED = 2
        const val NETWORK_PROVIDER_IS_DISABLED = 3
    }
}
