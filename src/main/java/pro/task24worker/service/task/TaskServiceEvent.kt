/*
 * Sealed events for an exchange: it started, one is requested, it completed with a message, or it
 * failed with a throwable.
 */
package pro.task24worker.service.task

import pro.task24worker.utils.event.Event

sealed class TaskServiceEvent : Event {
    object ExchangeStarted : TaskServiceEvent()
    object RequestExchange : TaskServiceEvent()
    data class ExchangeComplete(val message: String) : TaskServiceEvent()
    data class ExchangeFailed(val throwable: Throwable) : TaskServiceEvent()
}
