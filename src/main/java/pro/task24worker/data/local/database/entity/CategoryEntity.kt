/*
 * Holds one category record, which can be built from a remote payload.
 */
package pro.task24worker.data.local.database.entity

import pro.task24worker.data.remote.model.payload.CategoryPayload

data class CategoryEntity(
    var id: String,
    var name: String,
    var parentId: String,
    var photoUrl: String,
    var photoUpdate: Long,
    var isFiltered: Boolean = true
) {
    /**
     * Each missing payload field becomes an empty string or zero, and isFiltered keeps its default
     * of true.
     */
    constructor(payload: CategoryPayload) : this(
        payload.id ?: "",
        payload.name ?: "",
        payload.parentId ?: "",
        payload.photoUrl ?: "",
        payload.photoUpdate ?: 0L
    )
}
