/*
 * Gson maps an exchange reply into raw metadata, a full-update flag, and optional tickets,
 * categories, profile and user operations sections.
 */
package pro.task24worker.data.remote.model.result

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import pro.task24worker.data.remote.model.payload.Categories
import pro.task24worker.data.remote.model.payload.Operations
import pro.task24worker.data.remote.model.payload.ProfilePayload
import pro.task24worker.data.remote.model.payload.Tickets

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson uses; an
 * absent fullupdate key therefore reads false.
 */
data class ExchangeResult(
        @SerializedName("metadata")
        val metadata: JsonObject? = null,

        @SerializedName("fullupdate")
        val fullUpdate: Boolean = false,

        @SerializedName("tickets")
        val tickets: Tickets? = null,

        @SerializedName("categories")
        val categories: Categories? = null,

        @SerializedName("profile")
        val profile: ProfilePayload? = null,

        @SerializedName("useroperations")
        val operations: Operations? = null
)
