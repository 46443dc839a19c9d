package pro.task24worker.utils.file

import reactive.CompletableValue
import reactive.SingleValue
import java.io.File

interface FileManager {

    fun getTempFile(): SingleValue<File>

    /**
     * The file is looked up by name inside folder, which callers may omit.
     */
    fun getFile(name: String, folder: String = ""): SingleValue<File>

    /**
     * Completes without a value once removal is done.
     */
    fun removeFile(file: File): CompletableValue
}
