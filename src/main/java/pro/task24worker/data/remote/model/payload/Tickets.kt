/*
 * Gson-mapped batch of ticket payloads plus deleted entries as strings; both lists nullable.
 */
package pro.task24worker.data.remote.model.payload

import com.google.gson.annotations.SerializedName

data class Tickets(

	@SerializedName("items")
	val items: List<TicketPayload>?,

	@SerializedName("deleted")
	val deleted: List<String>?
)
