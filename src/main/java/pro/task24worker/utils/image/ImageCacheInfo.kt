/*
 * Value type bundling an image's name, URL and photoUpdate.
 */
package pro.task24worker.utils.image

data class ImageCacheInfo(
    val name: String,
    val url: String,
    val photoUpdate: Long
)
