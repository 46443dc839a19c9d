package pro.task24worker.data.remote.model.result

import b6.l_2
import c6.b_2
import pro.task24worker.data.remote.model.payload.Categories
import pro.task24worker.data.remote.model.payload.Operations
import pro.task24worker.data.remote.model.payload.ProfilePayload
import pro.task24worker.data.remote.model.payload.Tickets

/**
 * Every field has a default, so an empty construction gives fullUpdate false and everything else
 * null. Some property names differ from their annotated strings, such as operations versus
 * useroperations.
 */
data class ExchangeResult(
        @b_2("metadata")
        val metadata: l_2? = null,

        @b_2("fullupdate")
        val fullUpdate: Boolean = false,

        @b_2("tickets")
        val tickets: Tickets? = null,

        @b_2("categories")
        val categories: Categories? = null,

        @b_2("profile")
        val profile: ProfilePayload? = null,

        @b_2("useroperations")
        val operations: Operations? = null
)
