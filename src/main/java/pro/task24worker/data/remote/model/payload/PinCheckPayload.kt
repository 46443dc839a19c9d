/*
 * JSON body carrying a single domain string, serialized under "domain".
 */
package pro.task24worker.data.remote.model.payload

import com.google.gson.annotations.SerializedName

data class PinCheckPayload(
    @SerializedName("domain")
    val domain: String
)
