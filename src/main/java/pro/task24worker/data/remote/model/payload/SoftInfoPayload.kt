package pro.task24worker.data.remote.model.payload

import com.google.gson.annotations.SerializedName

/**
 * Информация о версии ПО.
 */
data class SoftInfoPayload(
    @SerializedName("version") val version: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("comment") val comment: String?,
)
