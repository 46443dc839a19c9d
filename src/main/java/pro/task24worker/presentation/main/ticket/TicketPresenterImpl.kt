/*
 * Presents a list of tickets filtered by one state and, optionally, one category. It loads, sorts
 * and shows them, and sets the title and menu to match. Tickets are reloaded on every resume and
 * whenever the task service reports a finished exchange. The menu actions store a display mode
 * through the interactor before replacing the root screen. A ticket id passed in is opened once,
 * after the first list that contains it has loaded.
 */
package pro.task24worker.presentation.main.ticket

import io.reactivex.Single
import timber.log.Timber
import pro.task24worker.data.local.model.Ticket
import pro.task24worker.navigation.TaskRouter
import pro.task24worker.presentation.base.BasePresenterImpl
import pro.task24worker.presentation.base.ErrorHandler
import pro.task24worker.presentation.main.CategoriesScreen
import pro.task24worker.presentation.main.DistributingTicketsScreen
import pro.task24worker.presentation.main.FilterScreen
import pro.task24worker.presentation.main.TicketMapScreen
import pro.task24worker.presentation.ticket.TicketInfoScreen
import pro.task24worker.service.task.TaskServiceEvent
import pro.task24worker.utils.event.Event
import pro.task24worker.utils.ext.plusAssign
import pro.task24worker.utils.rx.SchedulerProvider

/**
 * categoryId and ticketId use an empty string for "none". state is compared against Ticket.State
 * ordinals.
 */
class TicketPresenterImpl(
        private val interactor: TicketInteractor,
        private val router: TaskRouter,
        private val schedulerProvider: SchedulerProvider,
        private val categoryId: String,
        private val state: Int,
        private val ticketId: String,
        errorHandler: ErrorHandler
) : BasePresenterImpl<TicketView>(errorHandler), TicketPresenter {

    // A ticket to open is only looked for once, and only if an id was given
    private var isTicketProcessed = ticketId.isEmpty()

    /**
     * The event subscription and menu setup run once per attach, after super.onAttach has set the
     * view that setMenuItems reads. Tickets are not loaded here; onResume does that.
     */
    override fun onAttach(view: TicketView) {
        super.onAttach(view)
        subscribeOnEvents()
        setMenuItems()
    }

    // TicketPresenter implementation

    override fun onCategoriesPressed() {
        // The categories mode is stored on the io scheduler first. The root screen changes only if
        // that succeeds; on failure onError runs and the screen stays.
        disposables += interactor
                .setCategoriesMode()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        { router.newRootScreen(CategoriesScreen()) },
                        ::onError
                )
    }

    override fun onFilterPressed() {
        router.navigateTo(FilterScreen())
    }

    override fun onMapPressed() {
        // Same pattern as onCategoriesPressed, but the current state is passed on to the map
        // screen.
        disposables += interactor
                .setMapMode()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        { router.newRootScreen(TicketMapScreen(state, "")) },
                        ::onError
                )
    }

    override fun onResume() {
        // Reloading on every resume shows changes made on screens opened from this list.
        getTickets()
    }

    override fun onTicketIconPressed(ticket: Ticket) {
        // The current isNew flag is handed over as is. Success only logs; the list is not reloaded
        // until the next resume or exchange event.
        disposables += interactor
                .markAsRead(ticket.id, ticket.isNew)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        { Timber.i("Ticket [${ticket.id}] saved") },
                        ::onError
                )
    }

    override fun onTicketPressed(ticket: Ticket) {
        router.navigateTo(TicketInfoScreen(ticket.id))
    }

    override fun onTicketsPressed() {
        disposables += interactor
                .setTicketsMode()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        { router.newRootScreen(DistributingTicketsScreen()) },
                        ::onError
                )
    }


    // Utils

    private fun doOnEmptyTickets() {
        // A category list left with no distributing tickets goes back to the categories screen
        // instead of showing an empty view.
        if (isForCategoryTickets()) {
            router.newRootScreen(CategoriesScreen())
        } else {
            view?.showEmptyView()
        }
    }

    private fun getSortedTickets(): Single<List<Ticket>> = getTicketsByMode()
            .map { tickets -> sortBy(tickets, state) }

    private fun getTickets() {
        disposables += getSortedTickets()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(::handleTickets, ::onError)
    }

    /**
     * For state COMPLETED and category "c1", this calls getTicketsBy("c1", [COMPLETED, VERIFIED,
     * CANCELLED]).
     */
    private fun getTicketsByMode(): Single<List<Ticket>> =
            if (categoryId.isNotEmpty()) interactor.getTicketsBy(categoryId, toStateArray(state))
            else interactor.getTicketsBy(toStateArray(state))

    private fun handleEvents(event: Event) {
        when (event) {
            is TaskServiceEvent -> handleTaskServiceEvent(event)
        }
    }

    private fun handleTaskServiceEvent(event: TaskServiceEvent) {
        // Only ExchangeComplete triggers a reload; every other service event is ignored.
        when (event) {
            is TaskServiceEvent.ExchangeComplete -> getTickets()
            else -> Unit
        }
    }

    private fun handleTickets(list: List<Ticket>) {
        view?.setTickets(list)
        // The count is the size of the already filtered list, so a completed list also counts
        // verified and cancelled tickets.
        setTitleBy(list.size)
        if (isForCategoryTickets()) view?.enableBackButton(true) else view?.enableBackButton(false)
        if (list.isEmpty()) doOnEmptyTickets() else view?.hideEmptyView()

        // The flag is set after the first load even when the ticket is not found, so later reloads
        // never navigate on their own.
        if (!isTicketProcessed) {
            navigateToTicketInfoIfPossible(list)
            isTicketProcessed = true
        }
    }

    private fun isForAllDistributing(): Boolean =
            categoryId.isEmpty() && state == Ticket.State.DISTRIBUTING.ordinal

    private fun isForCategoryTickets(): Boolean =
            categoryId.isNotEmpty() && state == Ticket.State.DISTRIBUTING.ordinal

    private fun isForProcessingTickets(): Boolean = state == Ticket.State.PROCESSING.ordinal

    /**
     * Returns the matching ticket or null, but the caller ignores the result.
     */
    private fun navigateToTicketInfoIfPossible(list: List<Ticket>) =
            list.firstOrNull { ticket -> ticket.id == ticketId }?.also {
                router.navigateTo(TicketInfoScreen(ticketId))
            }

    /**
     * The three checks can overlap only on state. A non-empty category with PROCESSING matches
     * just the processing branch, and COMPLETED matches none, so no visibility is changed before
     * invalidation.
     */
    private fun setMenuItems() {
        if (isForAllDistributing()) {
            view?.setFilterVisibility(true)
            view?.setMapMenuVisibility(true)
        }
        if (isForCategoryTickets()) {
            view?.setFilterVisibility(false)
            view?.setCategoriesMenuVisibility(false)
            view?.setMapMenuVisibility(false)
            view?.setTicketsMenuVisibility(false)
        }
        if (isForProcessingTickets()) {
            view?.setFilterVisibility(false)
            view?.setCategoriesMenuVisibility(false)
            view?.setTicketsMenuVisibility(false)
            view?.setMapMenuVisibility(true)
        }
        // Runs whichever branch matched, so the menu is redrawn with the flags set above.
        view?.invalidateMenu()
    }

    private fun setTitleBy(count: Int) {
        if (categoryId.isNotEmpty()) {
            setTitleByCategory(count)
        } else {
            setTitleByStates(count)
        }
    }

    private fun setTitleByCategory(count: Int) {
        // The title arrives asynchronously, after setTickets, using the count captured when the
        // list loaded.
        disposables += interactor
                .getCategoryName(categoryId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        { name -> view?.setTitleCategory(name, count) },
                        ::onError
                )
    }

    private fun setTitleByStates(count: Int) {
        // Any other state value leaves the title unchanged.
        when (state) {
            Ticket.State.DISTRIBUTING.ordinal -> view?.setTitleDistributing(count)
            Ticket.State.PROCESSING.ordinal -> view?.setTitleProcessing(count)
            Ticket.State.COMPLETED.ordinal -> view?.setTitleCompleted(count)
            else -> Unit
        }
    }

    // New tickets first, then by date: oldest first while processing, newest first otherwise
    private fun sortBy(list: List<Ticket>, mode: Int): List<Ticket> =
            if (mode == Ticket.State.PROCESSING.ordinal)
                /**
                 * Descending on a Boolean puts true first. For processing tickets, new(date 5),
                 * old(date 1) and old(date 3) become new(5), old(1), old(3).
                 */
                list.sortedWith(compareByDescending<Ticket> { ticket -> ticket.isNew }
                        .thenBy { ticket -> ticket.date() })
            else
                list.sortedWith(compareByDescending<Ticket> { ticket -> ticket.isNew }
                        .thenByDescending { ticket -> ticket.date() })

    private fun subscribeOnEvents() {
        // Events are delivered on the UI thread. An error ends this subscription, so later
        // exchange events would no longer reload the list.
        disposables += interactor
                .events()
                .observeOn(schedulerProvider.ui())
                .subscribe(::handleEvents, ::onError)
    }

    // Completed also covers verified and cancelled tickets
    private fun toStateArray(stateValue: Int): IntArray =
            if (stateValue != Ticket.State.COMPLETED.ordinal) intArrayOf(stateValue)
            else intArrayOf(stateValue, Ticket.State.VERIFIED.ordinal, Ticket.State.CANCELLED.ordinal)
}
