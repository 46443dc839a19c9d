/*
 * Reads log entries by type, deletes exported log files and exports every stored entry to a text
 * file named with the current time. saveLogs zips the new file from the file manager with the
 * first emitted list of all entries. It then writes one pipe-separated line per entry into that
 * file and emits the file. removeLogFiles maps each file to a removal call and merges the results
 * with concatAll.
 */
package pro.task24worker.presentation.log

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import pro.task24worker.data.local.database.entity.LogEntity
import pro.task24worker.data.local.repo.LogRepository
import pro.task24worker.utils.ext.concatAll
import pro.task24worker.utils.ext.toSqlDateString
import pro.task24worker.utils.file.FileManager
import pro.task24worker.utils.log.LogType
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LogInteractorImpl(
    private val repository: LogRepository,
    private val fileManager: FileManager
) : LogInteractor {

    override fun getLogsBy(logType: LogType) = repository.getBy(logType.value)

    override fun removeLogFiles(logFiles: List<File>): Completable = Single.just(logFiles)
        .map { files -> files.map { fileManager.removeFile(it) } }
        .flatMapCompletable { it.concatAll() }

    override fun saveLogs(): Single<File> = Single.zip(
        getLogFile(),
        getLogs(),
        BiFunction { file: File, list: List<LogEntity> -> writeTo(list, file) }
    )

    private fun getLogFile() = fileManager.getFile("log_" + getDateString(), "txt")


    /**
     * If formatting fails, the name falls back to "log_" with no timestamp.
     */
    private fun getDateString() = try {
        SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(Date())
    } catch (e: Exception) {
        ""
    }

    private fun getLogLine(it: LogEntity, separator: String) =
        "${Date(it.date).toSqlDateString()}$separator${it.tag}$separator${it.type}$separator${it.message}"

    /**
     * Only the first emitted list is used; if the source completes without emitting, an empty list
     * gives an empty file.
     */
    private fun getLogs(): Single<List<LogEntity>> = repository.get().first(emptyList())

    private fun writeTo(from: List<LogEntity>, to: File, separator: String = "|") =
        to.also {
            // use closes the writer even when a write throws.
            it.printWriter().use { writer ->
                from.forEach { writer.println(getLogLine(it, separator)) }
            }
        }
}
