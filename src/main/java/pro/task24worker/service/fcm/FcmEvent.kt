/*
 * Events carrying either the obtained registration token or the throwable from a failed
 * registration.
 */
package pro.task24worker.service.fcm

import pro.task24worker.utils.event.Event

sealed class FcmEvent : Event {
    data class Registered(val token: String) : FcmEvent()

    data class NotRegistered(val throwable: Throwable) : FcmEvent()
}
