package pro.task24worker.data.remote.model.payload

import c6.b_2

/**
 * Both lists are nullable, so either may be absent; callers handle null separately from empty.
 */
data class Tickets(

	@b_2("items")
	val items: List<TicketPayload>?,

	@b_2("deleted")
	val deleted: List<String>?
)
