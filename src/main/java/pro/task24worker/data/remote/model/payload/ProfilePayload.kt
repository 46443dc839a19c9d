/*
 * Gson fills this class from the profile JSON by the keys in @SerializedName, so a property name
 * can differ from its key: lat becomes latitude and paydate becomes lastPayDate. Every property is
 * nullable, and a key missing from the JSON leaves its property null. Amounts, counts, coordinates
 * and dates all arrive as text.
 */
package pro.task24worker.data.remote.model.payload

import com.google.gson.annotations.SerializedName

/**
 * Worker profile from server. Numbers and dates come as strings, as in TicketPayload, and are
 * parsed by ProfileEntity.
 */
data class ProfilePayload(
    @SerializedName("id") val id: String?,
    @SerializedName("owner") val owner: String?,
    @SerializedName("cid") val cid: String?,
    @SerializedName("view") val view: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("number") val number: String?,
    @SerializedName("rating") val rating: String?,
    @SerializedName("role") val role: Role?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("mail") val mail: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("region") val region: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("lat") val latitude: String?,
    @SerializedName("lng") val longitude: String?,
    @SerializedName("regdate") val regDate: String?,
    @SerializedName("paid") val paid: String?,
    @SerializedName("balance") val balance: String?,
    @SerializedName("paydate") val lastPayDate: String?,
    @SerializedName("income") val income: String?,
    @SerializedName("withdraw") val withdraw: String?,
    @SerializedName("expense") val expense: String?,
    @SerializedName("correction") val correction: String?,
    @SerializedName("balancelimit") val balanceLimit: String?,
    @SerializedName("processingcount") val processingCount: String?,
    @SerializedName("processinglimit") val processingLimit: String?,
    @SerializedName("workerpercent") val workerPercent: String?,
    @SerializedName("workerfee") val workerFee: String?,
    @SerializedName("photoupdate") val photoUpdate: String?,
) {
    // Stored as the ordinal, which Profile.Role reads back (NONE, WORKER).
    enum class Role {
        /**
         * Gson matches the role text exactly as written here. Any other value, such as "admin",
         * leaves role null instead of failing the whole parse.
         */
        @SerializedName("none") NONE,
        @SerializedName("worker") WORKER
    }
}
