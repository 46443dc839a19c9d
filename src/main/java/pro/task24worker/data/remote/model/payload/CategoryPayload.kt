/*
 * Maps one category's JSON object to nullable Kotlin fields, with parent linking to another
 * category id and the timestamps kept as raw numbers.
 */
package pro.task24worker.data.remote.model.payload

import com.google.gson.annotations.SerializedName

data class CategoryPayload(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("parent")
    val parentId: String?,
    @SerializedName("photourl")
    val photoUrl: String?,
    @SerializedName("photoupdate")
    val photoUpdate: Long?,
    @SerializedName("lastupdate")
    val lastUpdate: Long?,
)
