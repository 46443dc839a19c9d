package pro.task24worker.data.remote.model.payload

import c6.b_2

/**
 * Every field is nullable; sum and date are held as text, lastUpdate as a Long.
 */
data class OperationPayload(
    @b_2("id")
    val id: String?,
    @b_2("lastupdate")
    val lastUpdate: Long?,
    @b_2("date")
    val date: String?,
    @b_2("basedoc")
    val docId: String?,
    @b_2("basedoctype")
    val docType: DocType?,
    @b_2("type")
    val type: Type?,
    @b_2("sum")
    val sum: String?,
    @b_2("comment")
    val comment: String?,
) {
    /**
     * NONE carries no b_2 name, unlike the other constants.
     */
    enum class DocType {
        NONE,
        @b_2("ticket")
        TICKET
    }

    /**
     * NONE carries no b_2 name, unlike the other constants.
     */
    enum class Type {
        NONE,
        @b_2("income")
        INCOME,
        @b_2("expense")
        EXPENSE,
        @b_2("withdraw")
        WITHDRAW,
        @b_2("correction")
        CORRECTION
    }
}
