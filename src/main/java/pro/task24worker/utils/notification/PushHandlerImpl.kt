/*
 * Parses an incoming push message into a Push and, for ticket pushes, decides whether to notify
 * the user and updates local state. Add and update pushes with notify set are checked first:
 * distributing tickets by category and distance, other tickets by a newer lastUpdate. If the check
 * passes, a ticket notification is shown and the push time is recorded. Delete pushes clear the
 * existing notification and, with notify set, remove the stored ticket and show a delete
 * notification. Each chain runs on the io scheduler, is held in one shared CompositeDisposable and
 * ends with an exchange request only while the main screen is showing.
 */
package pro.task24worker.utils.notification

import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import pro.task24worker.TaskAppLifeCycleCallbacks
import pro.task24worker.data.local.model.Category
import pro.task24worker.data.local.model.Coordinates
import pro.task24worker.data.local.model.Push
import pro.task24worker.data.local.model.Ticket
import pro.task24worker.data.local.repo.CategoryRepository
import pro.task24worker.data.local.repo.LastUpdateRepository
import pro.task24worker.data.local.repo.ProfileRepository
import pro.task24worker.data.local.repo.SettingsRepository
import pro.task24worker.data.local.repo.TicketRepository
import pro.task24worker.data.local.repo.UserRepository
import pro.task24worker.data.remote.model.payload.PushPayload
import pro.task24worker.service.task.TaskServiceEvent
import pro.task24worker.utils.event.EventHelper
import pro.task24worker.utils.ext.distanceTo
import pro.task24worker.utils.ext.double
import pro.task24worker.utils.ext.int
import pro.task24worker.utils.ext.long
import pro.task24worker.utils.ext.plusAssign
import pro.task24worker.utils.ext.zipWith
import pro.task24worker.utils.image.ImageHelper
import pro.task24worker.utils.log.LogType
import pro.task24worker.utils.rx.SchedulerProvider
import pro.task24worker.utils.view.CircleTransformation

class PushHandlerImpl(
    private val notificationHelper: NotificationHelper,
    private val schedulerProvider: SchedulerProvider,
    private val ticketRepository: TicketRepository,
    private val categoryRepository: CategoryRepository,
    private val lastUpdateRepository: LastUpdateRepository,
    private val userRepository: UserRepository,
    private val profileRepository: ProfileRepository,
    private val settingsRepository: SettingsRepository,
    private val eventHelper: EventHelper,
    private val imageHelper: ImageHelper
) : PushHandler {

    private val gson = Gson()
    /**
     * Holds the subscriptions started by handleTicketPush and handleDeleteTicketAction.
     */
    private val disposables = CompositeDisposable()
    private val logType = LogType.PUSH.value

    /**
     * A null message or one that Gson cannot parse makes parse return null, so only the log line
     * runs.
     */
    override fun handle(message: String?) {
        timber.log.Timber.i("$logType Push received: $message")
        parse(message)?.let {
            val push = toPush(it)
            handle(push)
        }
    }

    private fun handle(push: Push) {
        // Types other than "tickets", and actions other than add, update and delete below, are
        // ignored with no log.
        when (push.type) {
            "tickets" -> handleTickets(push)
        }
    }

    private fun handleTickets(push: Push) {
        when (push.action) {
            "add", "update" -> handleAddOrUpdateAction(push)
            "delete" -> handleDeleteTicketAction(push)
        }
    }

    private fun handleAddOrUpdateAction(push: Push) {
        // With notify false, no precondition runs and lastPushTime is left unchanged.
        if (push.notify) {
            handleTicketPush(push)
        }
    }

    private fun handleTicketPush(push: Push) {
        // onTicketNotificationSent runs even when isNeeded is false, because
        // Completable.complete() also reaches the success callback.
        disposables += isTicketNotificationNeeded(push)
            .flatMapCompletable { isNeeded ->
                if (isNeeded)
                    showTicketInfoNotification(push)
                else
                    Completable.complete()
            }
            .subscribeOn(schedulerProvider.io())
            .subscribe(
                { onTicketNotificationSent() },
                { error -> timber.log.Timber.e(error) }
            )
    }

    private fun onTicketNotificationSent() {
        if (isMainScreenExists()) {
            eventHelper.accept(TaskServiceEvent.RequestExchange)
        }
    }

    private fun isTicketNotificationNeeded(push: Push): Single<Boolean> =
        if (push.state == Ticket.State.DISTRIBUTING) {
            checkDistributingPreconditions(push)
        } else {
            checkTicketPreconditions(push)
        }

    /**
     * Both Singles must emit true; zipWith waits for the category lookup and the coordinate check
     * before combining them.
     */
    private fun checkDistributingPreconditions(push: Push): Single<Boolean> =
        isCategoryFiltered(push.category)
            .doOnSuccess { timber.log.Timber.i("Category is not filtered") }
            .zipWith(isCoordinatesValid(push))
            .map { it.first && it.second }

    /**
     * A ticket missing from the repository counts as lastUpdate 0, so any positive push lastUpdate
     * passes. With stored 1700, push 1701 notifies and push 1700 does not.
     */
    private fun checkTicketPreconditions(push: Push): Single<Boolean> =
        ticketRepository.getBy(push.id).map { it.lastUpdate }.toSingle(0L)
            .doOnSuccess { timber.log.Timber.i("$logType lastUpdate ticket=$it push=${push.lastUpdate}") }
            .map { push.lastUpdate > it }

    /**
     * A category missing from the repository counts as true, so its tickets are not held back by
     * the filter.
     */
    private fun isCategoryFiltered(id: String): Single<Boolean> =
        categoryRepository.getBy(id).map { it.isFiltered }.toSingle(true)

    private fun isCoordinatesValid(push: Push): Single<Boolean> =
        getCoordinates()
            .map { isValid(it, push.coordinates) }
            .doOnSuccess { timber.log.Timber.i("Coordinates is satisfied: $it") }

    /**
     * User coordinates win unless they are empty; otherwise profile coordinates are used, which
     * may themselves be EMPTY.
     */
    private fun getCoordinates(): Single<Coordinates> =
        getUserCoordinates()
            .zipWith(getProfileCoordinates())
            .map { pair ->
                pair.first.takeIf { !it.isEmpty } ?: pair.second
            }

    private fun getUserCoordinates(): Single<Coordinates> =
        Single.fromCallable {
            Coordinates(userRepository.latitude, userRepository.longitude)
        }

    /**
     * With no profile, this emits Coordinates.EMPTY instead of failing, so the zip in
     * getCoordinates still completes.
     */
    private fun getProfileCoordinates(): Single<Coordinates> =
        profileRepository.get()
            .map { Coordinates(it.lat, it.lng) }
            .defaultIfEmpty(Coordinates.EMPTY)
            .first(Coordinates.EMPTY)

    private fun isValid(coordinates: Coordinates, ticketCoordinates: Coordinates): Boolean {
        // When either position is unknown, the ticket passes, so missing coordinates never block a
        // notification.
        return if (coordinates.isEmpty || ticketCoordinates.isEmpty)
            true
        else {
            // The setting is scaled by 1000 before comparison: a setting of 5 gives 5000, and a
            // distanceTo result of 4800 passes.
            val radius = settingsRepository.radius * 1000
            // A radius of 0 disables the distance check
            if (radius == 0) {
                true
            } else {
                coordinates.distanceTo(ticketCoordinates) <= radius
            }
        }
    }

    private fun showTicketInfoNotification(push: Push): Completable {
        // lastPushTime is saved only after notify has run without error; a failure earlier in the
        // chain skips the save.
        return getCategory(push)
            .flatMap { getTicketNotification(push, it) }
            .flatMapCompletable { Completable.fromAction { notificationHelper.notify(it) } }
            .andThen(savePushLastUpdate())
    }

    private fun handleDeleteTicketAction(push: Push) {
        // The shown notification for this ticket number is cleared even when notify is false.
        notificationHelper.clear(push.number)
        if (push.notify) {
            // When the ticket is not stored, the empty Maybe completes without deleting or
            // notifying, yet onDeleteTicketNotificationSent still logs and may request an
            // exchange.
            disposables += ticketRepository.getBy(push.id)
                .map { Ticket(it) }
                .flatMapCompletable { deleteTicket(push, it) }
                .subscribeOn(schedulerProvider.io())
                .subscribe(
                    { onDeleteTicketNotificationSent(push.id) },
                    { error -> timber.log.Timber.e(error) }
                )
        }
    }

    /**
     * Appending "?" and photoUpdate to the photo URL makes the URL differ after each photo update.
     * A missing category yields one with empty id, name and photo URL.
     */
    private fun getCategory(push: Push): Single<Category> =
        categoryRepository.getBy(push.category)
            .map { Category(it.id, it.name, it.photoUrl + "?" + it.photoUpdate) }
            .toSingle(Category("", "", ""))

    /**
     * The icon is loaded as a 50 by 50 circle keyed by category id. If loading fails,
     * onErrorReturn builds the same notification without an image, so an image error never stops
     * the notification.
     */
    private fun getTicketNotification(
        push: Push,
        category: Category,
        forDelete: Boolean = false
    ): Single<NotificationType.TicketInfo> =
        imageHelper.getCachedImage(
            category.id,
            transformations = listOf(CircleTransformation()),
            width = 50,
            height = 50
        ).map {
            NotificationType.TicketInfo(push, category.name, forDelete, it)
        }.onErrorReturn {
            NotificationType.TicketInfo(push, category.name, forDelete)
        }

    /**
     * The stored ticket is deleted before any notification. If deleteBy fails, neither the
     * notification nor the lastPushTime save runs.
     */
    private fun deleteTicket(push: Push, ticket: Ticket): Completable =
        ticketRepository.deleteBy(ticket.id)
            .andThen(showDeleteNotification(push, ticket))
            .andThen(savePushLastUpdate())

    private fun showDeleteNotification(push: Push, ticket: Ticket): Completable =
        if (ticket.state == Ticket.State.DISTRIBUTING) {
            Completable.fromAction {
                DeleteTicketHolder.INSTANCE.increment()
                notificationHelper.notify(NotificationType.Delete)
            }
        } else {
            val cancelled = push.copy(state = Ticket.State.CANCELLED)
            getCategory(cancelled)
                .flatMap { getTicketNotification(cancelled, it, true) }
                .flatMapCompletable { Completable.fromAction { notificationHelper.notify(it) } }
        }

    private fun savePushLastUpdate(): Completable =
        Completable.fromAction {
            // Stored in milliseconds, unlike Push.lastUpdate, which toPush divides by 1000.
            lastUpdateRepository.lastPushTime = System.currentTimeMillis()
        }

    private fun onDeleteTicketNotificationSent(id: String) {
        timber.log.Timber.i("$logType Ticket [$id] deleted")
        if (isMainScreenExists()) {
            eventHelper.accept(TaskServiceEvent.RequestExchange)
        }
    }

    private fun isMainScreenExists(): Boolean =
        TaskAppLifeCycleCallbacks.INSTANCE.isMainScreenShowing()

    private fun parse(content: String?): PushPayload? =
        try {
            // Malformed JSON is caught, logged and returned as null, so handle drops the message.
            content?.let { gson.fromJson(it, PushPayload::class.java) }
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            null
        }

    /**
     * Missing fields fall back to empty strings, zero or false, and state and priority fall back
     * to ordinal 0. lastUpdate uses integer division, so 1234567 becomes 1234.
     */
    private fun toPush(payload: PushPayload) = Push(
        payload.action ?: "",
        (payload.lastUpdate?.long() ?: 0L) / 1000,
        payload.type ?: "",
        payload.id ?: "",
        payload.number?.int() ?: 0,
        payload.subject ?: "",
        payload.description ?: "",
        payload.planSum?.double() ?: 0.0,
        payload.total?.double() ?: 0.0,
        Ticket.stateFrom(payload.state?.ordinal ?: 0),
        Ticket.priorityFrom(payload.priority?.ordinal ?: 0),
        payload.category ?: "",
        getCoordinates(payload),
        payload.notify ?: false
    )

    private fun getCoordinates(payload: PushPayload): Coordinates =
        if (payload.lat != null && payload.lng != null)
            Coordinates(payload.lat!!, payload.lng!!)
        else Coordinates.EMPTY
}
