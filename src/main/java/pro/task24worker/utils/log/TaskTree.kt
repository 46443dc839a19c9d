package pro.task24worker.utils.log

import android.util.Log
import io.reactivex.Completable
import java.util.concurrent.TimeUnit
import pro.task24worker.data.local.database.dao.LogDao
import pro.task24worker.data.local.database.entity.LogEntity
import pro.task24worker.utils.rx.SchedulerProvider
import timber.log.Timber

/**
 * Writes every log line into the log table, which the log screen shows by type. The type is the
 * LogType whose value starts the message (DEFAULT when none does).
 */
class TaskTree(
    private val logDao: LogDao,
    private val schedulerProvider: SchedulerProvider
) : Timber.Tree() {

    companion object {
        private const val MAX_LOGS = 10_000
        private val KEEP_TIME_MS = TimeUnit.DAYS.toMillis(3)
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val type = LogType.values().firstOrNull { it != LogType.DEFAULT && message.startsWith(it.value) }
            ?: LogType.DEFAULT
        val text = if (t != null) message + "\n" + Log.getStackTraceString(t) else message
        val entity = LogEntity(type = type.value, tag = tag ?: "", message = text)
        Completable.fromAction { logDao.insert(entity) }
            .subscribeOn(schedulerProvider.io())
            .subscribe({}, {})
    }

    /**
     * Once the table holds more than MAX_LOGS lines, lines older than KEEP_TIME_MS are removed.
     */
    fun clearIfNeeded() {
        Completable.fromAction {
            if (logDao.count() > MAX_LOGS) {
                logDao.deleteOlderThan(System.currentTimeMillis() - KEEP_TIME_MS)
            }
        }
            .subscribeOn(schedulerProvider.io())
            .subscribe({}, {})
    }
}
