package pro.task24worker.utils.image

import io.reactivex.Single
import java.io.File

interface ImageManager {

    /**
     * The folder can be omitted, like in FileManager.getFile.
     */
    fun getCompressedImage(file: File, folder: String = ""): Single<File>

    companion object {
        // Maximum image resolution.
        const val MAX_RESOLUTION = 1024

        // Compression setting for JPEG images.
        const val JPEG_COMPRESSION = 85
    }
}
