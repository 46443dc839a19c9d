/*
 * Gson maps a cancel-ticket reply into the same ticket batch and profile shape; callers must
 * handle either being null.
 */
package pro.task24worker.data.remote.model.result

import com.google.gson.annotations.SerializedName
import pro.task24worker.data.remote.model.payload.ProfilePayload
import pro.task24worker.data.remote.model.payload.Tickets

data class CancelTicketResult(
        @SerializedName("tickets")
        val tickets: Tickets?,

        @SerializedName("profile")
        val profile: ProfilePayload?
)
