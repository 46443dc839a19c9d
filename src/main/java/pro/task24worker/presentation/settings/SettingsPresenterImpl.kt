/*
 * Drives a settings screen: on attach it starts a background load of a device-specific auto-start
 * result and fills the view from direct interactor reads, then answers taps with dialogs, time
 * pickers or navigation. Saving times, resetting and deleting the registration run as Rx streams
 * subscribed on the io scheduler and observed on the ui scheduler; each subscription joins the
 * inherited disposables, and errors go to onError. The stored device result is the only mutable
 * state, and it stays null until its background load succeeds.
 */
package pro.task24worker.presentation.settings

import pro.task24worker.navigation.AppSettingsScreen
import pro.task24worker.navigation.TaskRouter
import pro.task24worker.presentation.base.BasePresenterImpl
import pro.task24worker.utils.autostart.SpecificDeviceResult
import pro.task24worker.utils.ext.int
import pro.task24worker.utils.ext.plusAssign
import pro.task24worker.utils.rx.SchedulerProvider

class SettingsPresenterImpl(
    private val interactor: SettingsInteractor,
    private val router: TaskRouter,
    private val schedulerProvider: SchedulerProvider
) : BasePresenterImpl<SettingsView>(), SettingsPresenter {

    /**
     * Written only by handleSpecificDeviceResult; while it is null, auto-start taps do nothing.
     */
    private var specificDeviceResult: SpecificDeviceResult? = null

    override fun onAttach(view: SettingsView) {
        super.onAttach(view)
        // The device lookup is asynchronous, so updateView fills the screen before any auto-start
        // result arrives.
        updateSystemSettings()
        updateView()
    }

    override fun onAutoStartPressed() {
        try {
            // Navigates only when a result has arrived and carries an intent; an exception thrown
            // while navigating is shown as an auto-start error and passed to onError.
            specificDeviceResult?.intent?.let {
                router.navigateTo(AutoStartScreen(it))
            }
        } catch (e: Exception) {
            view?.showAutoStartError()
            onError(e)
        }
    }

    override fun onResetPressed() {
        view?.showResetDialog {
            reset()
        }
    }

    override fun onStartTimePressed() {
        // The stored time is split on ":", taking the hour from index 0 and the minute from index
        // 1, so a stored "08:30" splits into "08" and "30".
        val startTime = interactor.autoUpdateStartTime().split(":")
        val startHour = startTime[0].int()
        val startMinute = startTime[1].int()
        // The picked value goes to saveStartTime, which redraws both times only after the save
        // completes.
        view?.showTimePicker(startHour, startMinute) {
            saveStartTime(it)
        }
    }

    override fun onEndTimePressed() {
        val endTime = interactor.autoUpdateEndTime().split(":")
        val endHour = endTime[0].int()
        val endMinute = endTime[1].int()
        view?.showTimePicker(endHour, endMinute) {
            saveEndTime(it)
        }
    }

    override fun onAppSettingsPressed() {
        router.navigateTo(AppSettingsScreen())
    }

    /**
     * The view is redrawn for every change, but location settings are reapplied only outside demo
     * mode and only for keys containing "location" or "auto_update" in any letter case, such as
     * "AUTO_UPDATE_END".
     */
    override fun onSettingsChanged(which: String) {
        updateView()
        if (interactor.isDemoMode()) return
        if (which.contains("location", true) || which.contains("auto_update", true)) {
            interactor.applyLocationSettings()
        }
    }

    override fun onViewLogPressed() {
        router.navigateTo(LogScreen())
    }

    override fun onRegistrationPressed() {
        view?.showDeleteRegistrationDialog {
            deleteRegistration()
        }
    }

    private fun deleteRegistration() {
        // handleDeletingSuccess runs on the ui scheduler after the deletion completes.
        disposables += interactor.deleteRegistration()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(::handleDeletingSuccess, { onError(it) })
    }

    private fun handleDeletingSuccess() {
        view?.showDeletingFinishedMessage()
        // Result code handed back to the caller once the registration is deleted
        router.finishWithResult(11)
    }

    private fun saveStartTime(startTime: String) {
        disposables += interactor.saveStartTime(startTime)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(::updateAutoUpdateInfo, { onError(it) })
    }

    private fun saveEndTime(endTime: String) {
        disposables += interactor.saveEndTime(endTime)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(::updateAutoUpdateInfo, { onError(it) })
    }

    private fun reset() {
        disposables += interactor.reset()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(::handleResetSuccess, { onError(it) })
    }

    private fun handleResetSuccess() {
        // The exchange is requested only after the reset has completed, before the success message
        // is shown.
        interactor.requestExchange()
        view?.showResetSuccessMessage()
    }

    private fun updateSystemSettings() {
        disposables += interactor.getSpecificDeviceResult()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ handleSpecificDeviceResult(it) }, { onError(it) })
    }

    private fun handleSpecificDeviceResult(specificDeviceResult: SpecificDeviceResult) {
        this.specificDeviceResult = specificDeviceResult
        // An empty result leaves the auto-start option as it was, so it is only ever shown, never
        // hidden here.
        if (!specificDeviceResult.isEmpty()) {
            view?.showAutoStartSettings()
        }
    }

    private fun updateView() {
        updateRegistrationInfo()
        updateAutoUpdateInfo()
        updateNotificationInfo()
        updateLocationInfo()
    }

    private fun updateRegistrationInfo() {
        if (interactor.isUserRegistered()) {
            view?.showRegistrationInfo(interactor.registrationInfo())
        } else {
            view?.showEmptyRegistration()
        }
    }

    /**
     * Both times are read back from the interactor, so after a save the view shows the stored
     * values rather than the picked ones.
     */
    private fun updateAutoUpdateInfo() {
        view?.showAutoUpdateStartTime(interactor.autoUpdateStartTime())
        view?.showAutoUpdateEndTime(interactor.autoUpdateEndTime())
    }

    private fun updateNotificationInfo() {
        view?.showRingtoneType(interactor.ringtoneType())
        view?.showPlanDateInterval(interactor.planDateReminderInterval())
        view?.showRepeatingInterval(interactor.repeatingInterval())
        view?.showRepeatingCount(interactor.repeatingCount())
    }

    private fun updateLocationInfo() {
        view?.showLocationTolerance(interactor.locationTolerance())
        view?.showLocationOptimization(interactor.locationOptimization())
        view?.showLocationAccuracy(interactor.locationAccuracy())
    }
}
