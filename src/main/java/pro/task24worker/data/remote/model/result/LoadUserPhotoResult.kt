package pro.task24worker.data.remote.model.result

import c6.b_2

/**
 * Both strings are nullable and have no defaults, so each must be passed explicitly.
 */
data class LoadUserPhotoResult(
        @b_2("url")
        val url: String?,

        @b_2("photoupdate")
        val photoUpdate: String?
)
