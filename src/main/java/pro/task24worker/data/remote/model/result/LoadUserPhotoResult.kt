/*
 * Gson maps a photo-load reply into url and photoupdate strings, both nullable.
 */
package pro.task24worker.data.remote.model.result

import com.google.gson.annotations.SerializedName

data class LoadUserPhotoResult(
        @SerializedName("url")
        val url: String?,

        @SerializedName("photoupdate")
        val photoUpdate: String?
)
