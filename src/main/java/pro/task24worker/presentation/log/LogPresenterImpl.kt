/*
 * Drives the log screen by streaming entries of the selected type to the view and toggling a
 * scroll-to-bottom button. It also exports logs for sharing. Only one log subscription lives at a
 * time in logDisposable; each tab change replaces it and detaching disposes it. Exported files are
 * kept in logFiles and deleted on detach. Once deletion succeeds, both disposables and that list
 * are cleared.
 */
package pro.task24worker.presentation.log

import timber.log.Timber
import io.reactivex.disposables.Disposable
import pro.task24worker.data.local.database.entity.LogEntity
import pro.task24worker.navigation.TaskRouter
import pro.task24worker.presentation.base.BasePresenterImpl
import pro.task24worker.utils.ext.plusAssign
import pro.task24worker.utils.log.LogType
import pro.task24worker.utils.rx.SchedulerProvider
import java.io.File
import java.util.concurrent.TimeUnit

class LogPresenterImpl(private val logInteractor: LogInteractor,
                       private val router: TaskRouter,
                       private val schedulerProvider: SchedulerProvider) : BasePresenterImpl<LogView>(),
    LogPresenter {

    private val logFiles = mutableListOf<File>()
    /**
     * Starts true so the first loaded list scrolls to the bottom, matching the hidden button set
     * in onAttach.
     */
    private var isBottomReached = true
    private var logDisposable: Disposable? = null
    private var currentType = LogType.DEFAULT

    override fun onAttach(view: LogView) {
        super.onAttach(view)
        view.showToBottomButton(false)
        getLogs(currentType)
    }

    override fun onBottomReached(isBottomReached: Boolean) {
        this.isBottomReached = isBottomReached
        view?.showToBottomButton(!this.isBottomReached)
    }

    override fun onDetach() {
        super.onDetach()
        logDisposable?.dispose()
        logDisposable = null
        removeLogFiles()
    }

    override fun onSendLogsPressed() {
        disposables += logInteractor.saveLogs()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { view?.showShareLogsLoading(true) }
            .doOnError { view?.showShareLogsLoading(false) }
            .doOnSuccess { view?.showShareLogsLoading(false) }
            .subscribe({ navigateToShareScreen(it) }, { onError(it) })
    }

    override fun onTabSelected(position: Int) {
        currentType = getTypeFrom(position)
        getLogs(currentType)
    }

    override fun onToBottomButtonPressed() {
        view?.scrollToBottom()
    }

    private fun getLogs(logType: LogType) {
        // Dropping the old subscription first keeps lists of the previous type from reaching the
        // view after a tab switch.
        logDisposable?.dispose()
        logDisposable = null
        // the log list is cleared each time a new subscription starts
        val logs = logInteractor.getLogsBy(logType)
                .debounce(1, TimeUnit.SECONDS)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { view?.clearLogs() }
        // Because of the debounce, bursts of updates within one second reach showLogs as only the
        // latest list.
        val subscriber = logs.subscribe({ showLogs(it) }, { onError(it) })
        logDisposable = subscriber
    }

    /**
     * Maps a tab position to the LogType with that ordinal; a position past the last ordinal falls
     * back to DEFAULT.
     */
    private fun getTypeFrom(i: Int) = LogType.values().find { it.ordinal == i } ?: LogType.DEFAULT

    private fun navigateToShareScreen(file: File) {
        logFiles.add(file)
        router.navigateTo(LogShareScreen(file))
    }

    private fun onFilesRemoved() {
        Timber.d("files removed")
        // This clears every tracked disposable, including any export still running.
        disposables.clear()
        logFiles.clear()
    }

    private fun removeLogFiles() {
        if (logFiles.isEmpty()) {
            return
        }

        disposables += logInteractor
            .removeLogFiles(logFiles)
            .subscribeOn(schedulerProvider.io())
            .subscribe({ onFilesRemoved() }, { Timber.e(it) })
    }

    private fun showLogs(it: List<LogEntity>) {
        view?.showLogs(it)
        // Auto-scroll happens only while the user is at the bottom, so reading older entries is
        // not interrupted.
        if (isBottomReached)
            view?.scrollToBottom()
    }
}
