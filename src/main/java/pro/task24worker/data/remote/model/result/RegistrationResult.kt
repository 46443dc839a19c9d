/*
 * Gson maps a registration reply into nullable cid, sid and username strings; username fills
 * userName.
 */
package pro.task24worker.data.remote.model.result

import com.google.gson.annotations.SerializedName

data class RegistrationResult(
        @SerializedName("cid")
        val cid: String?,

        @SerializedName("sid")
        val sid: String?,

        @SerializedName("username")
        val userName: String?
)
