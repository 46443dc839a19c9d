package pro.task24worker.data.remote.model.payload

import c6.b_2

/**
 * Every field is nullable, so id and parentId need checks before use.
 */
data class CategoryPayload(
    @b_2("id")
    val id: String?,
    @b_2("name")
    val name: String?,
    @b_2("parent")
    val parentId: String?,
    @b_2("photourl")
    val photoUrl: String?,
    @b_2("photoupdate")
    val photoUpdate: Long?,
    @b_2("lastupdate")
    val lastUpdate: Long?,
)
