package pro.task24worker.data.remote.model.result

import c6.b_2

/**
 * All three strings are nullable with no defaults; each must be passed explicitly.
 */
data class RegistrationResult(
        @b_2("cid")
        val cid: String?,

        @b_2("sid")
        val sid: String?,

        @b_2("username")
        val userName: String?
)
