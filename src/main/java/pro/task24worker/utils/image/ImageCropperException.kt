/*
 * Runtime exception whose numeric code, one of five companion constants, gives the failure reason.
 */
package pro.task24worker.utils.image

data class ImageCropperException constructor(val code: Int) : RuntimeException() {
    companion object {
        const val CONTEXT_IS_NOT_ACTIVITY = 0
        const val PERMISSION_DENIED = 1
        const val PERMISSION_DENIED_BY_USER = 2
        const val REQUEST_CANCELLED = 3
        const val UNKNOWN = 4
    }
}
