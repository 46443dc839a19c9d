/*
 * Builds the ticket map's data and forwards location, settings and event calls. It reads the
 * filtered categories, loads each category's icon and tickets, keeps tickets within the saved
 * radius of a given location, and turns them into cluster items. It also supplies the start and
 * live locations, the saved camera state and events. Categories are processed one after another
 * through Single.concat, so markers come out grouped in category order. Settings reads and writes
 * wait until the returned Single or Completable is subscribed.
 */
package pro.task24worker.presentation.map

import android.graphics.Bitmap

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import pro.task24worker.data.local.database.entity.CategoryEntity
import pro.task24worker.data.local.database.entity.TicketEntity
import pro.task24worker.data.local.model.Coordinates
import pro.task24worker.data.local.model.Ticket
import pro.task24worker.data.local.repo.CategoryRepository
import pro.task24worker.data.local.repo.NewLocationRepository
import pro.task24worker.data.local.repo.ProfileRepository
import pro.task24worker.data.local.repo.SettingsRepository
import pro.task24worker.data.local.repo.TicketRepository
import pro.task24worker.data.local.repo.UserRepository
import pro.task24worker.presentation.map.adapter.TicketClusterItem
import pro.task24worker.utils.event.Event
import pro.task24worker.utils.event.EventHelper
import pro.task24worker.utils.ext.distanceTo
import pro.task24worker.utils.ext.zipWith
import pro.task24worker.utils.image.ImageHelper
import pro.task24worker.utils.view.CircleTransformation

class TicketMapInteractorImpl(
    private val categoryRepository: CategoryRepository,
    private val ticketRepository: TicketRepository,
    private val settingsRepository: SettingsRepository,
    private val profileRepository: ProfileRepository,
    private val userRepository: UserRepository,
    private val locationRepository: NewLocationRepository,
    private val imageHelper: ImageHelper,
    private val eventHelper: EventHelper
): TicketMapInteractor {

    /**
     * One list is reused for every icon request, so all category icons get the same circle
     * transformation.
     */
    private val transformations = listOf(CircleTransformation())
    private val iconSize = 48

    /**
     * Concat subscribes to each category's Single only after the previous one finishes, and an
     * error from any category fails the whole result. With no categories, toList emits an empty
     * list, so there are no markers.
     */
    private fun getMarkers(complexCategories: List<CategoryEntity>,
                           statesToInclude: IntArray,
                           userLocation: Coordinates): Single<List<TicketClusterItem>> =
            Single.concat(
                    complexCategories
                            .map { complexCategory -> getMarkers(complexCategory, statesToInclude, userLocation) })
                    .toList()
                    .map {
                        // flatten the per-category marker lists into one list
                        val markers = mutableListOf<TicketClusterItem>()
                        it.forEach { list -> markers.addAll(list) }
                        markers
                    }

    /**
     * The category id is passed as the image name. Every icon is requested at iconSize by iconSize.
     */
    private fun getIcon(complexCategory: CategoryEntity): Single<Bitmap> =
            imageHelper.getCachedImage(
                    name = complexCategory.id,
                    width = iconSize,
                    height = iconSize,
                    transformations = transformations)

    /**
     * The icon is loaded first because every marker of the category shares that bitmap. If the
     * icon load fails, the category's tickets are never queried.
     */
    private fun getMarkers(complexCategory: CategoryEntity,
                           statesToInclude: IntArray,
                           userLocation: Coordinates): Single<List<TicketClusterItem>> =
            getIcon(complexCategory)
                    .flatMap { icon ->
                        getTicketsMarkersBy(complexCategory.id, complexCategory.name, statesToInclude, icon, userLocation) }

    /**
     * Only the first profile emission is used. If none arrives, Coordinates.EMPTY is returned, so
     * getInitialLocation still has a fallback.
     */
    private fun getProfileCoordinates(): Single<Coordinates> =
            profileRepository.get()
                    .map { profile ->  Coordinates(profile.lat, profile.lng) }
                    .first(Coordinates.EMPTY)

    /**
     * Only the first ticket list emitted is used. A source that completes empty gives an empty
     * list, not an error from firstOrError.
     */
    private fun getTicketsMarkersBy(categoryUid: String,
                                    complexName: String,
                                    statesToInclude: IntArray,
                                    icon: Bitmap,
                                    userLocation: Coordinates): Single<List<TicketClusterItem>> =
            ticketRepository
                    .getBy(categoryUid, statesToInclude)
                    .defaultIfEmpty(listOf())
                    .firstOrError()
                    .map { tickets ->  toMarkers(tickets, complexName, icon, userLocation) }

    private fun getUserCoordinates(): Single<Coordinates> =
            Single.fromCallable { Coordinates(userRepository.getLatitude(), userRepository.getLongitude()) }

    /**
     * A ticket is kept if any check passes. A radius of 0 turns the filter off, an empty user
     * location cannot be measured from, and only tickets in the DISTRIBUTING state are limited by
     * distance. For example, with maxDistance 3000, a distributing ticket whose distanceTo result
     * is 3500 is dropped, while a ticket in any other state at that distance stays.
     */
    private fun hasValidDistance(ticket: TicketEntity, maxDistance: Int, userLocation: Coordinates): Boolean =
            maxDistance == 0 || userLocation.isEmpty
                    || ticket.state != Ticket.State.DISTRIBUTING.ordinal
                    || Coordinates(ticket.lat, ticket.lng).distanceTo(userLocation) <= maxDistance

    private fun toMarkers(tickets: List<TicketEntity>,
                          complexName: String,
                          icon: Bitmap,
                          userLocation: Coordinates): List<TicketClusterItem> {
        // The saved radius is multiplied by 1000 before it is compared with distanceTo, so a
        // radius of 5 allows up to 5000. The radius is read again for each category.
        val maxDistance = settingsRepository.getRadius() * 1000
        val markers = mutableListOf<TicketClusterItem>()

        tickets.forEach { ticketEntity ->
            if (hasValidDistance(ticketEntity, maxDistance, userLocation))
                // The category is overwritten with the category's name, so each marker carries the
                // name of the category it was loaded under.
                markers.add(TicketClusterItem(Ticket(ticketEntity).copy(category = complexName), icon)) }

        return markers
    }

    override fun events(): Flowable<Event> = eventHelper.consume()

    /**
     * Both sources are queried. The user repository's coordinates are used unless they are empty;
     * in that case the profile's are used, and those may themselves be Coordinates.EMPTY.
     */
    override fun getInitialLocation(): Single<Coordinates> =
            getUserCoordinates()
                    .zipWith(getProfileCoordinates())
                    .map { (userCoordinates, profileCoordinates) ->
                        if (userCoordinates.isEmpty) profileCoordinates else userCoordinates }

    override fun getLocation(): Single<Coordinates> =
            locationRepository.getCoordinatesOnce().map { location ->  Coordinates(location.latitude, location.longitude) }

    override fun getLocationStream(): Observable<Coordinates> =
            locationRepository.getCoordinatesStream()
                    .map { location ->  Coordinates(location.latitude, location.longitude) }

    /**
     * The three settings are read when the Single is subscribed, not when getMapState is called.
     */
    override fun getMapState(): Single<MapState> =
            Single.fromCallable {
                MapState(settingsRepository.getMapCameraMode(),
                        settingsRepository.getMapCoordinates(),
                        settingsRepository.getMapZoom()) }

    override fun getRadiusStream(): Flowable<Int> =
            settingsRepository.getRadiusStream()

    /**
     * The radius filter measures from the coordinates passed in here, not from a fresh location
     * fix. An empty location shows tickets at any distance.
     */
    override fun getTicketMarkers(states: IntArray,
                                  coordinates: Coordinates): Single<List<TicketClusterItem>> =
            getCategories()
                    .flatMap { complexCategories ->  getMarkers(complexCategories, states, coordinates) }

    /**
     * An empty category source gives an empty list rather than an error, which leads to no
     * markers.
     */
    private fun getCategories(): Single<List<CategoryEntity>> =
            categoryRepository.getFiltered()
                    .defaultIfEmpty(listOf())
                    .firstOrError()

    /**
     * Zoom, coordinates and camera mode are saved in that order once subscribed. If one call
     * throws, the later ones are skipped and the Completable errors.
     */
    override fun saveMapState(mapState: MapState): io.reactivex.Completable =
            io.reactivex.Completable.fromAction {
                settingsRepository.saveMapZoom(mapState.zoom)
                settingsRepository.saveMapCoordinates(mapState.coordinates)
                settingsRepository.saveMapCameraMode(mapState.cameraMode)
            }

    override fun setMainScreenMode(mode: Int): io.reactivex.Completable =
            io.reactivex.Completable.fromAction { settingsRepository.setMainScreenMode(mode) }

}
