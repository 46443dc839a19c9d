/*
 * A single interval ticks once at attach and then each minute, and each tick starts four
 * independent checks. Each check is its own subscription in the shared disposables. A
 * RequestExchange event can also start an exchange at any time. Work runs on the io scheduler and
 * view calls run on ui. Every error is only logged, so one failing check leaves the ticks going.
 */
package pro.task24worker.service.task

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import pro.task24worker.data.local.model.Ticket
import pro.task24worker.presentation.base.BasePresenterImpl
import pro.task24worker.utils.event.Event
import pro.task24worker.utils.ext.amount
import pro.task24worker.utils.ext.plusAssign
import pro.task24worker.utils.rx.SchedulerProvider
import timber.log.Timber

/**
 * Drives the background service: exchanges with the server when asked or when due, saves the
 * location, keeps the balance in the service notification and reminds of plan dates and new
 * tickets. Every check runs once a minute while the service is attached.
 */
class TaskServicePresenterImpl(
    private val interactor: TaskServiceInteractor,
    private val schedulerProvider: SchedulerProvider
) : BasePresenterImpl<TaskServiceView>(), TaskServicePresenter {

    companion object {
        /**
         * This is the interval period in onAttach. The first tick has zero delay, so the checks
         * also run at once on every attach.
         */
        private const val CHECK_PERIOD_MINUTES = 1L
    }

    override fun onAttach(view: TaskServiceView) {
        // Each start command attaches again, so earlier subscriptions are dropped first.
        disposables.clear()
        super.onAttach(view)
        subscribeOnEvents()
        subscribeOnBalance()
        disposables += Flowable.interval(0, CHECK_PERIOD_MINUTES, TimeUnit.MINUTES, schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ onTick() }, { Timber.e(it) })
    }

    private fun onTick() {
        // Each call only subscribes and returns, so no check waits for the one before it, and
        // their results can arrive in any order.
        exchangeIfNeeded()
        saveLocation()
        remindIfNeeded()
        repeatIfNeeded()
    }

    private fun subscribeOnEvents() {
        disposables += interactor.events()
            .observeOn(schedulerProvider.ui())
            .subscribe({ onEvent(it) }, { Timber.e(it) })
    }

    private fun onEvent(event: Event) {
        // Other events are ignored. This path starts an exchange directly, without asking
        // isExchangeNeeded.
        if (event is TaskServiceEvent.RequestExchange) exchange()
    }

    private fun subscribeOnBalance() {
        // Subscribed once per attach, so the notification follows whatever getBalance emits
        // instead of being polled on each tick.
        disposables += interactor.getBalance()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ view?.updateBalance(it.amount()) }, { Timber.e(it) })
    }

    private fun exchangeIfNeeded() {
        disposables += interactor.isExchangeNeeded()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ if (it) exchange() }, { Timber.e(it) })
    }

    private fun exchange() {
        disposables += interactor.exchange()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ Timber.i("Exchange complete") }, { Timber.e(it) })
    }

    private fun saveLocation() {
        // There is no observeOn here: the result only goes to the log, so it stays on the io
        // scheduler.
        disposables += interactor.saveLocation()
            .subscribeOn(schedulerProvider.io())
            .subscribe({ Timber.d("Location saved") }, { Timber.e(it) })
    }

    /**
     * A ticket is reminded of once, when its plan date falls before now plus the reminder
     * interval.
     */
    private fun remindIfNeeded() {
        // filter turns a disabled reminder into an empty Maybe, so neither the time nor the
        // tickets are fetched. The range 1..time is inclusive. For example, with time 1000, plan
        // dates 0, 500, 1000 and 1500 leave 500 and 1000.
        disposables += interactor.isReminderEnabled()
            .filter { it }
            .flatMapSingleElement { interactor.getReminderTime() }
            .flatMapSingleElement { time ->
                interactor.getTicketsForReminding()
                    .map { tickets -> tickets.filter { it.planDate in 1..time } }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ tickets -> tickets.forEach { remind(it) } }, { Timber.e(it) })
    }

    private fun remind(ticket: Ticket) {
        view?.showPlanDateNotification(ticket.category, ticket.subject, ticket.id)
        // The notification is shown first and the save runs afterwards on io; a failed save is
        // only logged.
        disposables += interactor.saveReminded(ticket)
            .subscribeOn(schedulerProvider.io())
            .subscribe({ Timber.i("Ticket [${ticket.id}] reminded") }, { Timber.e(it) })
    }

    private fun repeatIfNeeded() {
        disposables += interactor.getRepeatingCondition()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // Both flags must be true. The state is passed to the view unchanged.
                if (it.isEnabled && it.isNeeded) view?.showNewTicketNotification(it.state)
            }, { Timber.e(it) })
    }
}
