/*
 * Holds one ticket as Gson reads it from the server's JSON, with each property bound to its JSON
 * key by @SerializedName and left null when that key is absent. Dates, coordinates, money amounts
 * and percentages all arrive as strings, so any arithmetic or date handling must parse them and
 * cope with null or malformed text. Only state and priority become typed values here, through the
 * nested enums, whose constants Gson picks by matching the JSON string against each constant's
 * serialized name.
 */
package pro.task24worker.data.remote.model.payload

import com.google.gson.annotations.SerializedName

/**
 * Ticket model from server.
 */
data class TicketPayload(
    @SerializedName("id") val id: String?,
    @SerializedName("view") val view: String?,
    @SerializedName("lastupdate") val lastUpdate: String?,
    @SerializedName("number") val number: String?,
    @SerializedName("state") val state: State?,
    @SerializedName("priority") val priority: Priority?,
    @SerializedName("subject") val subject: String?,
    @SerializedName("regdate") val regDate: String?,
    @SerializedName("date") val executionDate: String?,
    @SerializedName("plandate") val planDate: String?,
    @SerializedName("acceptdate") val acceptDate: String?,
    @SerializedName("enddate") val endDate: String?,
    @SerializedName("clientname") val clientName: String?,
    @SerializedName("clientaddress") val clientAddress: String?,
    @SerializedName("clientphone") val clientPhone: String?,
    @SerializedName("clientemail") val clientMail: String?,
    @SerializedName("clientcontact") val clientContact: String?,
    @SerializedName("clientinfo") val clientInfo: String?,

    @SerializedName("lat") val latitude: String?,
    @SerializedName("lng") val longitude: String?,

    @SerializedName("worker") val workerId: String?,
    @SerializedName("category") val categoryId: String?,

    @SerializedName("description") val description: String?,
    @SerializedName("comment") val comment: String?,
    @SerializedName("noncash") val nonCash: String?,
    @SerializedName("planamount") val planAmount: String?,
    @SerializedName("plansum") val planSum: String?,
    @SerializedName("amount") val amount: String?,
    @SerializedName("sum") val sum: String?,
    @SerializedName("total") val total: String?,
    @SerializedName("supplysum") val supplySum: String?,
    @SerializedName("workerpercent") val workerPercent: String?,
    @SerializedName("workersum") val workerSum: String?,
    @SerializedName("profitsum") val profitSum: String?,
    @SerializedName("workernote") val workerNote: String?,

    @SerializedName("__author") val author: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("properties") val properties: String?,
) {
    // Gson maps the JSON strings "normal", "high" and "wait" to these constants and writes them
    // back the same way, and a string matching none of them yields a null priority rather than a
    // parse error.
    enum class Priority {
        @SerializedName("normal") NORMAL,
        @SerializedName("high") HIGH,
        @SerializedName("wait") WAIT
    }

    // NONE is the only state without a @SerializedName string; every other constant carries one. Both the
    // state and priority fields are declared nullable, so readers of a ticket must handle null
    // separately from NONE.
    enum class State {
        /**
         * With no serialized name, Gson matches this constant only by its own name, so none of the
         * lowercase state strings below can select it.
         */
        NONE,

        /**
         * Renaming a constant leaves the JSON mapping unchanged, but editing one of these strings
         * changes which server value it accepts.
         */
        @SerializedName("distributing") DISTRIBUTING,
        @SerializedName("processing") PROCESSING,
        @SerializedName("completed") COMPLETED,
        @SerializedName("verified") VERIFIED,
        @SerializedName("cancelled") CANCELLED
    }
}
