package pro.task24worker.data.remote.model.payload

import c6.b_2

/**
 * domain is the only non-null field among these payload classes.
 */
data class PinCheckPayload(
    @b_2("domain")
    val domain: String
)
