/*
 * Builds ticket lists for the main screen by joining the category, ticket, profile, user and
 * settings repositories into RxJava Singles. Requests across all categories branch on the states:
 * with DISTRIBUTING they use the filtered categories and keep only tickets within the set radius
 * of the current coordinates, otherwise all categories are used with no distance check. Each
 * category's tickets are queried in turn, tagged with its name and icon URL, and flattened into
 * one list. Other calls flip a ticket's new flag, count or name categories and store the main
 * screen mode.
 */
package pro.task24worker.presentation.main.ticket

import io.reactivex.Completable
import io.reactivex.Single
import pro.task24worker.data.local.database.entity.CategoryEntity
import pro.task24worker.data.local.database.entity.TicketEntity
import pro.task24worker.data.local.model.Coordinates
import pro.task24worker.data.local.model.Ticket
import pro.task24worker.data.local.repo.CategoryRepository
import pro.task24worker.data.local.repo.ProfileRepository
import pro.task24worker.data.local.repo.SettingsRepository
import pro.task24worker.data.local.repo.TicketRepository
import pro.task24worker.data.local.repo.UserRepository
import pro.task24worker.utils.event.EventHelper
import pro.task24worker.utils.ext.distanceTo
import pro.task24worker.utils.ext.zipWith
import pro.task24worker.utils.notification.NotificationHelper

class TicketInteractorImpl(
    private val categoryRepository: CategoryRepository,
    private val settingsRepository: SettingsRepository,
    private val ticketRepository: TicketRepository,
    private val profileRepository: ProfileRepository,
    private val userRepository: UserRepository,
    private val notificationHelper: NotificationHelper,
    private val eventHelper: EventHelper,
) : TicketInteractor {

    /**
     * The one-category query always applies the radius filter, whatever states are asked for.
     */
    override fun getTicketsBy(categoryId: String, states: IntArray): Single<List<Ticket>> =
        categoryRepository.getBy(categoryId).flatMapSingle { getFilteredTicketsBy(it, states) }

    override fun events() =
        eventHelper.consume()

    override fun getCategoriesCount() =
        categoryRepository.getFiltered()
            .map { it.size }

    /**
     * An unknown category id yields an empty name instead of an error.
     */
    override fun getCategoryName(categoryId: String) =
        categoryRepository.getBy(categoryId)
            .map { it.name }
            .toSingle("")

    /**
     * Only membership matters: any states array holding DISTRIBUTING's ordinal, e.g. DISTRIBUTING
     * plus one other state, sends every requested state through the radius-filtered path.
     */
    override fun getTicketsBy(states: IntArray) =
        if (Ticket.State.DISTRIBUTING.ordinal in states) getDistributing(states)
        else getOthers(states)

    /**
     * The ticket is copied with the new flag and written back through update, and the notification
     * id is the ticket number as an Int.
     */
    override fun markAsRead(id: String, isNew: Boolean) =
        ticketRepository.getBy(id)
            .map { it.copy(isNew = isNew) }
            .doOnSuccess {
                // a ticket that is no longer new drops its notification
                if (!it.isNew)
                    notificationHelper.clear(it.number.toInt())
            }
            .flatMapCompletable { ticketRepository.update(it) }

    /**
     * The stored mode values are 0 for categories, 1 for tickets and 2 for the map.
     */
    override fun setCategoriesMode() = setMainScreenMode(0)

    override fun setMapMode() = setMainScreenMode(2)

    override fun setTicketsMode() = setMainScreenMode(1)

    /**
     * defaultIfEmpty and first turn a silent category stream into an empty list, so the result is
     * an empty ticket list rather than an error, and later category emissions are ignored.
     */
    private fun getDistributing(states: IntArray): Single<List<Ticket>> =
        categoryRepository.getFiltered()
            .defaultIfEmpty(emptyList())
            .first(emptyList())
            .flatMap { getFilteredTickets(it, states) }

    private fun getFilteredTickets(
        list: List<CategoryEntity>,
        states: IntArray,
    ) = getCoordinates().flatMap { getTickets(list, states, it) }

    private fun getFilteredTicketsBy(
        category: CategoryEntity,
        states: IntArray,
    ) = getCoordinates().flatMap { getTicketsBy(category, states, it) }

    /**
     * No coordinates are passed here, so these tickets are never distance-filtered.
     */
    private fun getOthers(states: IntArray) =
        categoryRepository.getAll()
            .defaultIfEmpty(emptyList())
            .first(emptyList())
            .flatMap { getTickets(it, states) }

    // the user's own location wins, the profile location is the fallback
    private fun getCoordinates() =
        getUserCoordinates().zipWith(getProfileCoordinates())
            .map { if (it.first.isEmpty) it.second else it.first }

    /**
     * A profile stream that completes without a value gives Coordinates.EMPTY.
     */
    private fun getProfileCoordinates() =
        profileRepository.get()
            .map { Coordinates(it.lat, it.lng) }
            .first(Coordinates.EMPTY)

    /**
     * A null coordinates argument skips filterBy entirely.
     */
    private fun getTickets(
        list: List<CategoryEntity>,
        states: IntArray,
        coordinates: Coordinates? = null
    ): Single<List<Ticket>> =
        Single.just(list)
            .map { categories -> categories.map { getTicketsBy(it, states, coordinates) } }
            .flatMap { singles ->
                // runs the per-category queries one after another and gathers their results
                val lists: Single<List<List<Ticket>>> = Single.concat(singles).toList()
                lists
            }
            .map { it.flatMap { tickets -> tickets } }

    /**
     * Distance filtering runs before the empty default, so a category without tickets still maps
     * to an empty list.
     */
    private fun getTicketsBy(
        category: CategoryEntity,
        states: IntArray,
        coordinates: Coordinates? = null
    ) =
        ticketRepository.getBy(category.id, states)
            .map { if (coordinates != null) it.filterBy(coordinates) else it }
            .defaultIfEmpty(emptyList())
            .first(emptyList())
            .map { it.withCategory(category) }

    /**
     * The user's position is read when the Single is subscribed, not when it is built.
     */
    private fun getUserCoordinates() =
        Single.fromCallable { Coordinates(userRepository.latitude, userRepository.longitude) }

    private fun List<TicketEntity>.filterBy(coordinates: Coordinates): List<TicketEntity> {
        if (coordinates.isEmpty)
            return this
        // The setting is multiplied by 1000, e.g. 5 becomes 5000, before it is compared with
        // distanceTo results.
        val radius = settingsRepository.radius * 1000
        // A zero radius means no limit, returning every ticket rather than none.
        if (radius == 0)
            return this
        return filter { Coordinates(it.lat, it.lng).distanceTo(coordinates) <= radius }
    }

    private fun List<TicketEntity>.withCategory(category: CategoryEntity) =
        map {
            // The icon URL appends photoUpdate as a query, e.g. "…/a.png?17", so the URL changes
            // whenever photoUpdate does.
            Ticket(it).copy(category = category.name, iconUrl = "${category.photoUrl}?${category.photoUpdate}")
        }

    /**
     * The setting is written only when the Completable is subscribed.
     */
    private fun setMainScreenMode(mode: Int) =
        Completable.fromAction { settingsRepository.setMainScreenMode(mode) }
}
