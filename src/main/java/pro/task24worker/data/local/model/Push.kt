/*
 * Carries one push payload as an immutable value, reusing Ticket's State and Priority enums and a
 * Coordinates value.
 */
package pro.task24worker.data.local.model

data class Push(
    val action: String,
    val lastUpdate: Long,
    val type: String,
    val id: String,
    val number: Int,
    val subject: String,
    val description: String,
    val planSum: Double,
    val total: Double,
    val state: Ticket.State,
    val priority: Ticket.Priority,
    val category: String,
    val coordinates: Coordinates,
    val notify: Boolean
)
