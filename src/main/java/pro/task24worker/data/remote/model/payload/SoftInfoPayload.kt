package pro.task24worker.data.remote.model.payload

import c6.b_2

/**
 * Информация о версии ПО.
 */
data class SoftInfoPayload(
    @b_2("version") val version: String?,
    @b_2("date") val date: String?,
    @b_2("comment") val comment: String?,
)
