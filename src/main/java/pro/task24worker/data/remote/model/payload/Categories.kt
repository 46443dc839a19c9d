/*
 * Gson-mapped wrapper holding an optionally absent list of category payloads.
 */
package pro.task24worker.data.remote.model.payload

data class Categories(val items: List<CategoryPayload>?)
