package pro.task24worker.data.remote.model.payload

import c6.b_2

/**
 * Ticket model from server.
 */
data class TicketPayload(
    @b_2("id") val id: String?,
    @b_2("view") val view: String?,
    @b_2("lastupdate") val lastUpdate: String?,
    @b_2("number") val number: String?,
    @b_2("state") val state: State?,
    @b_2("priority") val priority: Priority?,
    @b_2("subject") val subject: String?,
    @b_2("regdate") val regDate: String?,
    @b_2("date") val executionDate: String?,
    @b_2("plandate") val planDate: String?,
    @b_2("acceptdate") val acceptDate: String?,
    @b_2("enddate") val endDate: String?,
    @b_2("clientname") val clientName: String?,
    @b_2("clientaddress") val clientAddress: String?,
    @b_2("clientphone") val clientPhone: String?,
    @b_2("clientemail") val clientMail: String?,
    @b_2("clientcontact") val clientContact: String?,
    @b_2("clientinfo") val clientInfo: String?,

    @b_2("lat") val latitude: String?,
    @b_2("lng") val longitude: String?,

    @b_2("worker") val workerId: String?,
    @b_2("category") val categoryId: String?,

    @b_2("description") val description: String?,
    @b_2("comment") val comment: String?,
    @b_2("noncash") val nonCash: String?,
    @b_2("planamount") val planAmount: String?,
    @b_2("plansum") val planSum: String?,
    @b_2("amount") val amount: String?,
    @b_2("sum") val sum: String?,
    @b_2("total") val total: String?,
    @b_2("supplysum") val supplySum: String?,
    @b_2("workerpercent") val workerPercent: String?,
    @b_2("workersum") val workerSum: String?,
    @b_2("profitsum") val profitSum: String?,
    @b_2("workernote") val workerNote: String?,

    @b_2("__author") val author: String?,
    @b_2("code") val code: String?,
    @b_2("properties") val properties: String?,
) {
    // Priority has no fallback constant like State.NONE, so a ticket without a priority can only
    // be represented by null.
    enum class Priority {
        @b_2("normal") NORMAL,
        @b_2("high") HIGH,
        @b_2("wait") WAIT
    }

    // NONE is the only state without a @b_2 string; every other constant carries one. Both the
    // state and priority fields are declared nullable, so readers of a ticket must handle null
    // separately from NONE.
    enum class State {
        NONE,

        @b_2("distributing") DISTRIBUTING,
        @b_2("processing") PROCESSING,
        @b_2("completed") COMPLETED,
        @b_2("verified") VERIFIED,
        @b_2("cancelled") CANCELLED
    }
}
