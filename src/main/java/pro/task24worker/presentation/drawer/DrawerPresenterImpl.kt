/*
 * Drives the navigation drawer. On attach it builds the menu, then starts separate background
 * loads for the ticket counters, the profile, the app version and the last exchange time. Each
 * load runs on the io scheduler and is observed on the ui scheduler, where a handler pushes the
 * result into the view. An event stream reloads the last-update footer after each completed
 * exchange. Check handling remembers the last checkable position, so that positions 3 to 5 never
 * keep the check mark.
 */
package pro.task24worker.presentation.drawer

import pro.task24worker.data.local.model.Profile
import pro.task24worker.data.local.model.Ticket
import pro.task24worker.presentation.base.BasePresenterImpl
import pro.task24worker.presentation.base.ErrorHandler
import pro.task24worker.service.task.TaskServiceEvent
import pro.task24worker.utils.event.Event
import pro.task24worker.utils.ext.plusAssign
import pro.task24worker.utils.ext.toDateString
import pro.task24worker.utils.rx.SchedulerProvider

class DrawerPresenterImpl(
    private val interactor: DrawerInteractor,
    private val schedulerProvider: SchedulerProvider,
    errorHandler: ErrorHandler
) : BasePresenterImpl<DrawerView>(errorHandler), DrawerPresenter {

    /**
     * Last position that stayed checked. It starts at 0 to match the initial setChecked(0, true)
     * and is restored when an exception position is tapped.
     */
    private var currentPosition = 0

    private fun getCounters(states: IntArray) {
        disposables += interactor.getCounters(states)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ handleCounters(it.first, it.second, states.first()) }, { onError(it) })
    }

    private fun getLastUpdate() {
        // A non-positive timestamp maps to an empty string, which handleLastUpdate ignores, so the
        // footer keeps its previous text.
        disposables += interactor.getLastExchangeTime()
            .map { if (it > 0) it.toDateString() else "" }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ handleLastUpdate(it) }, { onError(it) })
    }

    private fun getVersion() {
        disposables += interactor.getVersion()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ handleVersion(it) }, { onError(it) })
    }

    private fun handleCounters(first: Int, second: Int, state: Int) {
        // If the first state matches none of these three, for example VERIFIED, no row is updated.
        when {
            state == Ticket.State.DISTRIBUTING.ordinal -> view?.updateDistributing(first, second)
            state == Ticket.State.PROCESSING.ordinal -> view?.updateProcessing(first, second)
            state == Ticket.State.COMPLETED.ordinal -> view?.updateCompleted(first, second)
        }
    }

    private fun handleEvents(event: Event) {
        // All other events are ignored.
        if (event is TaskServiceEvent.ExchangeComplete)
            getLastUpdate()
    }

    private fun handleLastUpdate(s: String) {
        if (s.isNotEmpty()) view?.setFooterLastUpdate(s)
    }

    private fun handleProfile(profile: Profile) {
        view?.setHeaderName(profile.name)
        view?.setHeaderBalance(profile.balance)
        view?.setHeaderMail(profile.mail)
        view?.setAvatar(profile.id)
    }

    private fun handleVersion(s: String) {
        view?.setFooterVersion(s)
    }

    private fun setMenu(view: DrawerView) {
        // These calls pass no arguments, so count and total take the -1 defaults until the real
        // counters arrive.
        view.updateDistributing()
        view.updateProcessing()
        view.updateCompleted()
        view.setHelpMenu()
        view.setSettingsMenu()
        view.setExitMenu()
    }

    private fun subscribeOnCounters() {
        // This makes three independent subscriptions, one per menu row, and each result is routed
        // back through handleCounters.
        getCounters(intArrayOf(Ticket.State.DISTRIBUTING.ordinal))
        getCounters(intArrayOf(Ticket.State.PROCESSING.ordinal))
        getCounters(intArrayOf(
            Ticket.State.COMPLETED.ordinal,
            Ticket.State.VERIFIED.ordinal,
            Ticket.State.CANCELLED.ordinal
        ))
    }

    private fun subscribeOnEvents() {
        // There is no subscribeOn here, so events are only moved onto the ui scheduler.
        disposables += interactor.events()
            .observeOn(schedulerProvider.ui())
            .subscribe({ handleEvents(it) }, { onError(it) })
    }

    private fun subscribeOnProfile() {
        disposables += interactor.getProfile()
            .map { Profile(it) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ handleProfile(it) }, { onError(it) })
    }

    override fun onAttach(view: DrawerView) {
        super.onAttach(view)
        // The view is initialised and its menu rows are created synchronously, before any
        // asynchronous load starts.
        view.init()
        setMenu(view)
        subscribeOnEvents()
        subscribeOnCounters()
        subscribeOnProfile()
        getVersion()
        getLastUpdate()
        view.setChecked(0, true)
    }

    override fun onItemChecked(currentPosition: Int) {
        // Items at these positions never stay checked; the previous selection is restored
        val exceptions = setOf(
            3,
            4,
            5
        )

        if (!exceptions.contains(currentPosition)) {
            this.currentPosition = currentPosition
            view?.setChecked(currentPosition, true)
        } else {
            // For example, with position 1 checked, tapping 4 unchecks 4, rechecks 1, and leaves
            // currentPosition at 1.
            view?.setChecked(currentPosition, false)
            view?.setChecked(this.currentPosition, true)
        }
    }

    /**
     * Selection is forwarded even for exception positions, which are never left checked.
     */
    override fun onItemSelected(position: Int) {
        onItemChecked(position)
        view?.setSelected(position)
    }
}
