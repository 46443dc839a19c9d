/*
 * Supplies a background task service with balance, events, exchange, reminder data and a decision
 * on whether to repeat a ticket alert. That decision runs in layers. First comes the repeating
 * setting. Then a gate on how many repeats have happened and how long ago the last one was. Then a
 * check for new distributing tickets in filtered categories within the user's radius, or for any
 * processing tickets. The two atomic fields hold the repeat count and time between calls, and
 * getRepeatingCondition updates them. The class also copies the current location into the user
 * repository and marks tickets as reminded.
 */
package pro.task24worker.service.task

import io.reactivex.Flowable
import io.reactivex.Single
import pro.task24worker.data.local.database.entity.TicketEntity
import pro.task24worker.data.local.model.Coordinates
import pro.task24worker.data.local.model.Ticket
import pro.task24worker.data.local.repo.CategoryRepository
import pro.task24worker.data.local.repo.NewLocationRepository
import pro.task24worker.data.local.repo.ProfileRepository
import pro.task24worker.data.local.repo.SettingsRepository
import pro.task24worker.data.local.repo.TicketRepository
import pro.task24worker.data.local.repo.UserRepository
import pro.task24worker.service.task.handler.ExchangeHandler
import pro.task24worker.utils.event.Event
import pro.task24worker.utils.event.EventHelper
import pro.task24worker.utils.ext.distanceTo
import pro.task24worker.utils.ext.zipWith
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

class TaskServiceInteractorImpl
(
        private val exchangeHandler: ExchangeHandler,
        private val profileRepository: ProfileRepository,
        private val locationRepository: NewLocationRepository,
        private val userRepository: UserRepository,
        private val settingsRepository: SettingsRepository,
        private val categoryRepository: CategoryRepository,
        private val ticketRepository: TicketRepository,
        private val eventHelper: EventHelper
) : TaskServiceInteractor {

    // Starts at construction time, so the first repeat also waits a full interval counted from
    // when this instance was created.
    private val lastRepeatingTime: AtomicLong = AtomicLong(System.currentTimeMillis())
    // Nothing here resets this counter, so once it reaches the configured count no further repeat
    // is allowed for the life of this instance.
    private val repeatingCount: AtomicInteger = AtomicInteger(0)

    override fun events(): Flowable<Event> {
        return eventHelper.consume()
    }

    override fun exchange(): io.reactivex.Completable {
        return exchangeHandler.exchange()
    }

    override fun getBalance(): Flowable<Double> {
        return profileRepository
                .get()
                .map { it.balance }
    }

    override fun getReminderTime(): Single<Long> {
        return Single
                .fromCallable {
                    val currentTime = System.currentTimeMillis()
                    // The setting is in minutes: a value of 15 adds 900000 ms to the current time.
                    val reminderInterval = TimeUnit.MINUTES.toMillis(
                            settingsRepository.planDateReminderInterval.toLong()
                    )
                    currentTime + reminderInterval
                }
    }

    override fun getRepeatingCondition(): Single<RepeatingCondition> {
        return Single
                .fromCallable { settingsRepository.isRepeatingEnabled }
                .flatMap {
                    timber.log.Timber.i("repeating is enabled: $it")

                    // When repeating is off, neither the counters nor the tickets are consulted.
                    if (!it) Single.just(RepeatingCondition())
                    else getRepeatingConditionBySettings()
                }
                .doOnSuccess {
                    // Count each repeat that is actually needed and remember when it happened
                    if (it.isEnabled && it.isNeeded) {
                        // The count and time are recorded only after a repeat is reported as
                        // needed, so the next call's gate counts from this moment.
                        repeatingCount.incrementAndGet()
                        lastRepeatingTime.set(System.currentTimeMillis())
                    }
                }
    }

    override fun getTicketsForReminding(): Single<List<Ticket>> {
        return ticketRepository
                .getForReminding()
                .flatMap { tickets ->
                    val converted = tickets
                            .map { combineWithCategories(it) }

                    // concat subscribes to each conversion in turn, so the list keeps the
                    // repository's ticket order; an empty input gives an empty list.
                    Single.concat(converted).toList()
                }
    }

    override fun isExchangeNeeded(): Single<Boolean> {
        return exchangeHandler.isExchangeNeeded()
    }

    override fun isReminderEnabled(): Single<Boolean> {
        return Single
                .fromCallable { settingsRepository.isPlanDateReminderEnabled }
    }

    override fun saveLocation(): io.reactivex.Completable {
        return locationRepository
                .getCoordinatesOnce()
                .flatMapCompletable { saveLocation(it.latitude, it.longitude, it.time) }
    }

    // The ticket is re-read by id, so every stored field except reminded comes from the
    // repository, not from the passed object.
    override fun saveReminded(ticket: Ticket): io.reactivex.Completable {
        return ticketRepository
                .getBy(ticket.id)
                .map { it.copy(reminded = true) }
                .flatMapCompletable { ticketRepository.update(it) }
    }

    // A ticket whose category is not found gets an empty category name instead of failing.
    private fun combineWithCategories(ticketEntity: TicketEntity): Single<Ticket> {
        return categoryRepository
                .getBy(ticketEntity.categoryId)
                .map { it.name }
                .toSingle("")
                .map { Ticket(ticketEntity).copy(category = it) }
                .flatMap { Single.just(it) }
    }

    private fun getLastCoordinates(): Single<Coordinates> {
        return Single
                .fromCallable { Coordinates(userRepository.latitude, userRepository.longitude) }
    }

    // Only the first profile emission is used; if the stream completes with no item,
    // Coordinates.EMPTY is returned.
    private fun getProfileCoordinates(): Single<Coordinates> {
        return profileRepository
                .get()
                .map { Coordinates(it.lat, it.lng) }
                .defaultIfEmpty(Coordinates.EMPTY)
                .first(Coordinates.EMPTY)
    }

    private fun getRadiusInMeters(): Single<Int> {
        // The setting is multiplied by 1000, e.g. 5 becomes 5000 m; a result of 0 disables the
        // distance check in isValidTicketExists.
        return Single
                .fromCallable { settingsRepository.radius * 1000 }
    }

    private fun getRepeatingConditionBy(distributingExists: Boolean,
                                        processingExists: Boolean
    ): RepeatingCondition {
        // Distributing tickets win over processing ones: when both exist, the condition carries
        // the DISTRIBUTING ordinal.
        return when {
            distributingExists -> RepeatingCondition(
                    true,
                    true,
                    Ticket.State.DISTRIBUTING.ordinal
            )

            processingExists -> RepeatingCondition(
                    true,
                    true,
                    Ticket.State.PROCESSING.ordinal
            )

            else -> RepeatingCondition(true, false)
        }
    }

    private fun getRepeatingConditionBySettings(): Single<RepeatingCondition> {
        return Single
                .fromCallable {
                    val repeatingInterval = settingsRepository.repeatingInterval
                    val settingsCount = settingsRepository.repeatingCount
                    val count = repeatingCount.get()
                    // Strictly greater: a setting of 3 allows repeats while the count is 0, 1 or
                    // 2, so three repeats in total.
                    val isCountValid = settingsCount > count
                    // Example: with a 5 minute interval and the last repeat 4 minutes ago, 240000
                    // ms is less than 300000 ms, so the time check fails.
                    val isTimeValid = System.currentTimeMillis() -
                            lastRepeatingTime.get() >=
                            TimeUnit.MINUTES.toMillis(repeatingInterval.toLong())

                    timber.log.Timber.i("isCountValid: $isCountValid")
                    timber.log.Timber.i("isTimeValid: $isTimeValid")

                    isCountValid && isTimeValid
                }
                .flatMap {
                    if (!it) {
                        Single.just(RepeatingCondition(true, false))
                    } else {
                        // The ticket queries run only after both the count check and the time
                        // check pass.
                        getRepeatingConditionByTickets()
                    }
                }
    }

    private fun getRepeatingConditionByTickets(): Single<RepeatingCondition> {
        return isNewDistributingTicketsExist().zipWith(
                isNewProcessingTicketsExist()
        )
                .map {
                    // first holds the distributing result and second the processing result,
                    // matching the argument order of getRepeatingConditionBy.
                    timber.log.Timber.i("distributing exists: ${it.first}, processing exists: ${it.second}")

                    getRepeatingConditionBy(it.first, it.second)
                }
    }

    // A set of coordinates is used only when it is not empty; if both are empty, a new
    // Coordinates() is returned.
    private fun getUserCoordinates(): Single<Coordinates> {
        // Prefer the last saved location, then the profile's coordinates
        return getLastCoordinates().zipWith(
                getProfileCoordinates()
        )
                .map { (first, second) ->
                    if (first.isEmpty.not()) {
                        return@map first
                    } else if (second.isEmpty.not()) {
                        return@map second
                    } else {
                        Coordinates()
                    }
                }
    }

    private fun isNewDistributingTicketsExist(): Single<Boolean> {
        // Only tickets in DISTRIBUTING state from the filtered categories count, and among them
        // only new ones; a stream with no emission becomes an empty list, which gives false.
        return categoryRepository
                .getFiltered()
                .map { categoryEntities -> categoryEntities.map { it.id } }
                .flatMap {
                    ticketRepository.getBy(
                            it,
                            intArrayOf(Ticket.State.DISTRIBUTING.ordinal)
                    )
                }
                .map { it.filter(TicketEntity::isNew) }
                .defaultIfEmpty(emptyList())
                .first(emptyList())
                .flatMap { isValidTicketExists(it) }
    }

    private fun isNewProcessingTicketsExist(): Single<Boolean> {
        // Unlike the distributing check, this one does not filter by category, newness or
        // distance: any processing ticket is enough.
        return ticketRepository
                .getBy(intArrayOf(Ticket.State.PROCESSING.ordinal))
                .defaultIfEmpty(emptyList())
                .first(emptyList())
                .map { it.isNotEmpty() }
    }

    private fun isValidTicketExists(ticketEntities: List<TicketEntity>): Single<Boolean> {
        // An empty list returns early, so user coordinates and radius are not read.
        if (ticketEntities.isEmpty()) {
            return Single.just(false)
        }

        return Single
                .zip(
                        getUserCoordinates(),
                        getRadiusInMeters()
                ) { coordinates, radius ->
                    ticketEntities.any { radius == 0 || Coordinates(it.lat, it.lng).distanceTo(coordinates) <= radius }
                }
    }

    private fun saveLocation(latitude: Double, longitude: Double, time: Long): io.reactivex.Completable {
        return io.reactivex.Completable
                .fromAction {
                    // The three values are written only when the Completable is subscribed to, in
                    // this order, as separate calls.
                    userRepository.saveLatitude(latitude)
                    userRepository.saveLongitude(longitude)
                    userRepository.saveTime(time)
                }
    }
}
