package pro.task24worker.data.remote.model.result

import c6.b_2
import pro.task24worker.data.remote.model.payload.ProfilePayload
import pro.task24worker.data.remote.model.payload.Tickets

/**
 * Same shape as the other ticket results; both fields nullable and without defaults.
 */
data class UpdateTicketResult(
        @b_2("tickets")
        val tickets: Tickets?,

        @b_2("profile")
        val profile: ProfilePayload?
)
