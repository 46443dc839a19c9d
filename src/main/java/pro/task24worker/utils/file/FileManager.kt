package pro.task24worker.utils.file

import io.reactivex.Completable
import io.reactivex.Single
import java.io.File

interface FileManager {

    fun getTempFile(): Single<File>

    /**
     * The file is looked up by name in the app's files folder; extension, which callers may omit,
     * follows a dot.
     */
    fun getFile(name: String, extension: String = ""): Single<File>

    /**
     * Completes without a value once removal is done.
     */
    fun removeFile(file: File): Completable
}
