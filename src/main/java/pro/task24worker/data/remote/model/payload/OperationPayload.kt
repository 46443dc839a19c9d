/*
 * Maps one operation's JSON object, keeping sum and date as unparsed strings and decoding the base
 * document type and operation type through Gson enum names.
 */
package pro.task24worker.data.remote.model.payload

import com.google.gson.annotations.SerializedName

data class OperationPayload(
    @SerializedName("id")
    val id: String?,
    @SerializedName("lastupdate")
    val lastUpdate: Long?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("basedoc")
    val docId: String?,
    @SerializedName("basedoctype")
    val docType: DocType?,
    @SerializedName("type")
    val type: Type?,
    @SerializedName("sum")
    val sum: String?,
    @SerializedName("comment")
    val comment: String?,
) {
    /**
     * NONE carries no SerializedName name, unlike the other constants.
     */
    enum class DocType {
        /**
         * Gson matches this constant only by its own name, so JSON "NONE" maps here; strings
         * matching no constant deserialize to null.
         */
        NONE,
        @SerializedName("ticket")
        TICKET
    }

    /**
     * NONE carries no SerializedName name, unlike the other constants.
     */
    enum class Type {
        /**
         * Reached only from the literal "NONE"; lowercase or unknown type strings leave type null.
         */
        NONE,
        @SerializedName("income")
        INCOME,
        @SerializedName("expense")
        EXPENSE,
        @SerializedName("withdraw")
        WITHDRAW,
        @SerializedName("correction")
        CORRECTION
    }
}
