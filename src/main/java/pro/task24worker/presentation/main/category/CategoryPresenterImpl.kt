/*
 * Loads the category list and a count for a CategoryView, reloads both on every resume and on each
 * ExchangeComplete event, and routes user actions to other screens. When built with a non-empty
 * ticketId, the first categories result triggers an existence check and, if the ticket exists,
 * opens TicketInfoScreen. All work runs on the io scheduler and delivers on ui. Every subscription
 * is added to the base class's disposables. The event subscription is made in onAttach.
 */
package pro.task24worker.presentation.main.category

import pro.task24worker.data.local.model.Category
import pro.task24worker.navigation.TaskRouter
import pro.task24worker.presentation.base.BasePresenterImpl
import pro.task24worker.presentation.base.ErrorHandler
import pro.task24worker.presentation.main.DistributingTicketsScreen
import pro.task24worker.presentation.main.FilterScreen
import pro.task24worker.presentation.ticket.TicketInfoScreen
import pro.task24worker.service.task.TaskServiceEvent
import pro.task24worker.utils.event.Event
import pro.task24worker.utils.ext.plusAssign
import pro.task24worker.utils.rx.SchedulerProvider

class CategoryPresenterImpl(
        private val router: TaskRouter,
        private val interactor: CategoryInteractor,
        private val schedulerProvider: SchedulerProvider,
        private val ticketId: String,
        errorHandler: ErrorHandler
) : BasePresenterImpl<CategoryView>(errorHandler), CategoryPresenter {

    // A ticket passed in is opened once, after the first load of categories
    private var isTicketProcessed = ticketId.isEmpty()

    override fun onAttach(view: CategoryView) {
        super.onAttach(view)
        subscribeOnEvents()
    }

    override fun onCategoryPressed(category: Category) {
        // Only categories with at least one ticket open. For example, totalCount 0 shows the
        // empty-category toast instead.
        if (category.totalCount > 0) {
            router.navigateTo(DistributingTicketsScreen(category.id, ""))
        } else {
            view?.showEmptyCategoryMessage()
        }
    }

    override fun onFilterPressed() {
        router.navigateTo(FilterScreen())
    }

    override fun onResume() {
        // The two requests are independent, so the list and the title can arrive in either order.
        getCategories()
        getCount()
    }

    override fun onShowTicketsPressed() {
        // Once the interactor has switched tickets mode on, the tickets screen becomes the new
        // root instead of being pushed on top.
        disposables += interactor
                .setTicketsModeOn()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ router.newRootScreen(DistributingTicketsScreen()) }, { onError(it) })
    }

    private fun getCategories() {
        // A failed load is turned into an empty list, so the view shows its empty state rather
        // than an error. A pending ticket check still runs in that case.
        disposables += interactor
                .getCategories()
                .onErrorReturnItem(emptyList())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ handleCategories(it) }, { onError(it, view) })
    }

    private fun getCount() {
        disposables += interactor
                .getCount()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ view?.setTitle(it) }, { onError(it) })
    }

    private fun handleCategories(categories: List<Category>) {
        view?.setCategories(categories)
        if (categories.isEmpty()) {
            view?.showEmptyView()
        } else {
            view?.hideEmptyView()
        }
        // The check runs on the first result only. The flag is set right after the check starts,
        // so later reloads never reopen the ticket, even if the check fails.
        if (!isTicketProcessed) {
            processTicket()
            isTicketProcessed = true
        }
    }

    private fun handleEvents(event: Event) {
        // All other event types are ignored.
        when (event) {
            is TaskServiceEvent.ExchangeComplete -> {
                getCategories()
                getCount()
            }
        }
    }

    private fun onTicketExists(isExist: Boolean) {
        // A ticket that does not exist is silently skipped, and the user stays on the categories
        // screen.
        if (isExist) {
            router.navigateTo(TicketInfoScreen(ticketId))
        }
    }

    private fun processTicket() {
        disposables += interactor
                .isTicketExists(ticketId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onTicketExists(it) }, { onError(it) })
    }

    private fun subscribeOnEvents() {
        // Only observeOn is applied, so the events are delivered on ui whatever thread emits them.
        disposables += interactor
                .events()
                .observeOn(schedulerProvider.ui())
                .subscribe({ handleEvents(it) }, { onError(it) })
    }
}
