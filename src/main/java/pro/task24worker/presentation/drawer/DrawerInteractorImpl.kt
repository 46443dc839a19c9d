/*
 * Supplies the drawer with its data: ticket counters, profile, app version, last exchange time and
 * events, as Rx streams or single values taken from the repositories. Counters are returned as
 * pairs of total and new tickets for the given states. When the states include the distributing
 * state, the counts follow the radius setting and the filtered categories. A radius of zero counts
 * by category only. A positive radius also drops tickets farther than the radius from the user's
 * position, or from the profile's position when the user's is empty. Other states are counted with
 * no filter.
 */
package pro.task24worker.presentation.drawer

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import pro.task24worker.data.local.database.entity.CategoryEntity
import pro.task24worker.data.local.database.entity.TicketEntity
import pro.task24worker.data.local.model.Coordinates
import pro.task24worker.data.local.model.Ticket
import pro.task24worker.data.local.repo.CategoryRepository
import pro.task24worker.data.local.repo.LastUpdateRepository
import pro.task24worker.data.local.repo.ProfileRepository
import pro.task24worker.data.local.repo.SettingsRepository
import pro.task24worker.data.local.repo.TicketRepository
import pro.task24worker.data.local.repo.UserRepository
import pro.task24worker.utils.event.EventHelper
import pro.task24worker.utils.ext.distanceTo
import pro.task24worker.utils.ext.zipWith

class DrawerInteractorImpl constructor(
        private val categoryRepository: CategoryRepository,
        private val ticketRepository: TicketRepository,
        private val profileRepository: ProfileRepository,
        private val userRepository: UserRepository,
        private val settingsRepository: SettingsRepository,
        private val lastUpdateRepository: LastUpdateRepository,
        private val eventHelper: EventHelper)
    : DrawerInteractor {

    override fun events() = eventHelper.consume()

    override fun getCounters(states: IntArray) = getTotalCount(states)

    override fun getLastExchangeTime(): Single<Long> = Single.fromCallable { lastUpdateRepository.getLastExchangeTime() }

    override fun getProfile() = profileRepository.get()

    override fun getVersion(): Single<String> = Single.fromCallable { userRepository.getVersionString() }

    // Emits the current radius together with the ids of the filtered categories
    private fun combineFilters(): Flowable<Pair<Int, List<String>>> = Flowable.combineLatest(
            settingsRepository.getRadiusStream(),
            categoryRepository.getFiltered(),
            BiFunction { radius: Int, categories: List<CategoryEntity> -> Pair(radius, categories.map { it.id }) })

    /**
     * The position is resolved once for each filter change, and the ticket streams for the given
     * categories are then counted against it.
     */
    private fun getCountsByCoordinates(
            state: IntArray,
            list: List<String>): Flowable<Pair<Int, Int>> = getCoordinates().toFlowable().flatMap(
            { coordinates -> getFilteredCounts(state, list, coordinates) }
    )

    // User coordinates, falling back to the profile coordinates when empty
    private fun getCoordinates(): Single<Coordinates> = getUserCoordinates().zipWith(
            getProfileCoordinates()).map { if (it.first.isEmpty) it.second else it.first }

    /**
     * A null list asks the repository for counts without a category restriction. The two count
     * streams are zipped, so each pair joins the n-th total with the n-th new count.
     */
    private fun getCounts(state: IntArray, list: List<String>? = null): Flowable<Pair<Int, Int>> {
        return ticketRepository.getTotalCount(state, list).zipWith(
                ticketRepository.getNewCount(state, list), BiFunction { countTotal: Int, countNew: Int
            -> Pair(countTotal, countNew) })
    }

    private fun getFilteredCounts(
            state: IntArray,
            list: List<String>,
            coordinates: Coordinates): Flowable<Pair<Int, Int>> {
        return getFilteredTotalCount(state, list, coordinates).zipWith(
                getFilteredNewCount(state, list, coordinates), BiFunction { total: Int, new: Int -> Pair(total, new) })
    }

    /**
     * This count and the total count each subscribe to getBy separately. getFilteredCounts zips
     * them, pairing their emissions in order.
     */
    private fun getFilteredNewCount(
            state: IntArray,
            list: List<String>,
            coordinates: Coordinates): Flowable<Int> {
        return ticketRepository.getBy(list, state).map { tickets -> filteredNewCount(
                tickets, coordinates) }
    }

    private fun getFilteredTotalCount(
            state: IntArray,
            list: List<String>,
            coordinates: Coordinates): Flowable<Int> {
        return ticketRepository.getBy(list, state).map { tickets -> filteredTotalCount(tickets,
                coordinates) }
    }

    /**
     * Takes only the first profile emitted, or Coordinates.EMPTY if the profile stream completes
     * without emitting.
     */
    private fun getProfileCoordinates(): Single<Coordinates> = profileRepository.get().map {
        Coordinates(it.lat, it.lng) }.first(Coordinates.EMPTY)

    private fun getTotalCount(state: IntArray): Flowable<Pair<Int, Int>> =
            if (state.contains(Ticket.State.DISTRIBUTING.ordinal))
                /**
                 * switchMap drops the counting stream for the old radius or category set as soon
                 * as either changes, so counts for old filters stop arriving.
                 */
                combineFilters().switchMap { pair ->
                    when {
                        pair.first == 0 -> getCounts(state, pair.second)
                        else -> getCountsByCoordinates(state, pair.second) }
            } else getCounts(state)

    private fun getUserCoordinates(): Single<Coordinates> = Single.fromCallable {
        Coordinates(userRepository.getLatitude(),
                userRepository.getLongitude()) }

    private fun filteredNewCount(list: List<TicketEntity>, coordinates: Coordinates): Int {
        if (coordinates.isEmpty) {
            return list.filter { ticket -> ticket.isNew }.size
        }

        // The radius is read again from settings at count time rather than taken from the radius
        // stream, and it is multiplied by 1000 before being compared with distanceTo. For example,
        // a setting of 5 keeps tickets at a distance of 5000 or less.
        val radius = settingsRepository.getRadius() * 1000

        // A zero radius turns off the distance filter, so every new ticket is counted.
        if (radius == 0) {
            return list.filter { ticket -> ticket.isNew }.size
        }

        return list.filter {
            ticket -> ticket.isNew && Coordinates(ticket.lat,
                ticket.lng).distanceTo(coordinates) <= radius }.size
    }

    private fun filteredTotalCount(list: List<TicketEntity>, coordinates: Coordinates): Int {
        // Follows the same rules as filteredNewCount, without the isNew test: with no position or
        // a zero radius, every ticket in the list is counted.
        if (coordinates.isEmpty) {
            return list.size
        }

        val radius = settingsRepository.getRadius() * 1000

        if (radius == 0) {
            return list.size
        }

        return list.filter {
            ticket -> Coordinates(ticket.lat, ticket.lng)
                .distanceTo(coordinates) <= radius }.size
    }

}
