/*
 * Holds one metadata string under a numeric id.
 */
package pro.task24worker.data.local.database.entity

data class MetadataEntity(var id: Long, var metadata: String)
