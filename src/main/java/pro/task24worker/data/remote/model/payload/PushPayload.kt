package pro.task24worker.data.remote.model.payload

import com.google.gson.annotations.SerializedName

/**
 * Push message (the FCM data key "message", a JSON string), mapped to Push by PushHandlerImpl.
 */
data class PushPayload(
    @SerializedName("action") val action: String?,
    @SerializedName("lastupdate") val lastUpdate: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("number") val number: String?,
    @SerializedName("subject") val subject: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("plansum") val planSum: String?,
    @SerializedName("total") val total: String?,
    @SerializedName("state") val state: TicketPayload.State?,
    @SerializedName("priority") val priority: TicketPayload.Priority?,
    @SerializedName("category") val category: String?,
    @SerializedName("lat") val lat: Double?,
    @SerializedName("lng") val lng: Double?,
    @SerializedName("notify") val notify: Boolean?,
)
