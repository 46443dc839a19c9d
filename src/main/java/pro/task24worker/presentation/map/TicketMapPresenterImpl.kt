/*
 * Presents a map of tickets around the worker's location, keeping camera, location, radius circle
 * and ticket markers in sync with the view. On first attach it loads the initial location and the
 * saved map state; on later attaches it reuses the camera values kept in memory. When the map is
 * ready, a one-off location fix loads tickets and then starts a continuous location stream.
 * Background work runs on the io scheduler and results come back on the ui scheduler. On detach
 * the location stream is dropped and the camera state is persisted through the interactor.
 */
package pro.task24worker.presentation.map

import io.reactivex.disposables.Disposable

import pro.task24worker.data.local.model.Coordinates
import pro.task24worker.data.local.model.Ticket
import pro.task24worker.navigation.LocationSettingsScreen
import pro.task24worker.navigation.TaskRouter
import pro.task24worker.presentation.base.BasePresenterImpl
import pro.task24worker.presentation.base.ErrorHandler
import pro.task24worker.presentation.main.CategoriesScreen
import pro.task24worker.presentation.main.DistributingTicketsScreen
import pro.task24worker.presentation.main.FilterScreen
import pro.task24worker.presentation.main.ProcessingTicketsScreen
import pro.task24worker.presentation.map.adapter.TicketClusterItem
import pro.task24worker.presentation.ticket.GoogleMapScreen
import pro.task24worker.presentation.ticket.TicketInfoScreen
import pro.task24worker.service.task.TaskServiceEvent
import pro.task24worker.utils.event.Event
import pro.task24worker.utils.ext.distanceTo
import pro.task24worker.utils.ext.plusAssign
import pro.task24worker.utils.rx.SchedulerProvider

import io.reactivex.processors.PublishProcessor
import java.util.concurrent.TimeUnit

class TicketMapPresenterImpl(private val interactor: TicketMapInteractor, private val router: TaskRouter, private val schedulerProvider: SchedulerProvider, errorHandler: ErrorHandler
) : BasePresenterImpl<TicketMapView>(errorHandler), TicketMapPresenter {

    companion object {
        const val STREETS_ZOOM = 17f
    }

    /**
     * Last zoom reported by onCameraMove or restored state; compared with STREETS_ZOOM to decide
     * whether following the user zooms in.
     */
    private var currentZoomLevel = 0f
    /**
     * True while a zoom or follow animation runs, so location updates do not recenter the camera
     * mid-animation.
     */
    private var isAnimating: Boolean = false
    /**
     * Held apart from the shared disposables so the continuous location stream can be stopped and
     * restarted alone.
     */
    private var locationDisposable: Disposable? = null
    private var mapStateDisposable: Disposable? = null
    // 0: free camera, 1: camera follows the current location
    private var currentCameraMode: Int = 0
    /**
     * Search radius in meters, already converted from the kilometers emitted by the radius stream.
     */
    private var lastRadius = 0.0
    /**
     * Set once the first single-location request has succeeded or failed, so later onMapReady
     * calls reuse state instead of requesting again.
     */
    private var isFirstLocationRequested: Boolean = false
    /**
     * Guards getTickets so only one marker load is in flight at a time.
     */
    private var isLoading = false
    /**
     * Tickets in both states are always requested; currentState only affects menus, back
     * navigation and which ticket is focused.
     */
    private val defaultState = intArrayOf(Ticket.State.DISTRIBUTING.ordinal, Ticket.State.PROCESSING.ordinal)
    /**
     * Starts as NONE, in which case onBackPressed does nothing and setMenu leaves item visibility
     * unchanged.
     */
    private var currentState = Ticket.State.NONE.ordinal
    /**
     * A ticket to focus once markers load; moveCamera consumes and clears it.
     */
    private var currentTicketId = ""
    private var currentPosition: Coordinates = Coordinates.EMPTY
    private var lastCoordinates: Coordinates = Coordinates.EMPTY
    /**
     * Point of the opened cluster or item; the displayed distance is measured to it, and EMPTY
     * means no distance is shown.
     */
    private var selectedCoordinates: Coordinates = Coordinates.EMPTY
    /**
     * Carries each location fix to subscribeOnDistance, which keeps only the latest and debounces
     * before formatting.
     */
    private val distanceSubject = PublishProcessor.create<Coordinates>()
    private var distance = 0f
    private var distanceText: String = ""
    /**
     * Tells onAttach whether to load persisted state or reuse the camera values held in memory.
     */
    private var isFirstAttach: Boolean = true

    override fun onAttach(mapView: TicketMapView) {
        super.onAttach(mapView)
        subscribeOnEvents()
        subscribeOnRadius()
        // Both branches end in view.initMap, with either the loaded MapState or the one rebuilt
        // from fields.
        if (isFirstAttach) {
            firstMapInit()
        } else {
            usePreviousState()
        }
        mapView.showInfo(false)
        mapView.showControls(false)
        isFirstAttach = false
    }

    override fun onResume() {
        // Reloads markers on return only when a location is known and no load is running.
        if (!isLoading && lastCoordinates.isNotEmpty) {
            getTickets(lastCoordinates)
        }
    }

    override fun onMapReady() {
        // Subscribes to distance each time the map is ready; the subscription goes into the shared
        // disposables.
        subscribeOnDistance()
        // The first time, a single fix is requested and onSingleLocationReceived starts the
        // stream; afterwards the stream restarts directly and the last circle and markers are
        // redrawn on the new map.
        if (!isFirstLocationRequested) {
            requestSingleLocation(false)
        } else {
            subscribeOnLocation()
            if (lastCoordinates.isNotEmpty) {
                view?.updateLocation(lastCoordinates)
                view?.updateCircle(lastCoordinates, lastRadius)
            }
            if (currentMarkers.isNotEmpty()) {
                showMarkers(currentMarkers)
            }
        }
    }

    override fun onMapClick(coordinates: Coordinates) {
        view?.showInfo(false)
        // Clearing the selection makes getDistance return "-" until another cluster or item is
        // picked.
        selectedCoordinates = Coordinates.EMPTY
    }

    override fun requestLocation() {
        subscribeOnLocation()
    }

    private fun subscribeOnDistance() {
        // A burst of fixes within 30 ms yields one distance update, and under backpressure only
        // the newest fix is kept.
        val schedule = distanceSubject.onBackpressureLatest().debounce(30L, TimeUnit.MILLISECONDS).map { getDistance(it) }
            .observeOn(schedulerProvider.ui())
        val subscriber = schedule.subscribe({ view?.setDistance(it) }, this::onError)
        disposables.plusAssign(subscriber)
    }

    override fun onDetach() {
        disposeLocation()
        saveState()
        super.onDetach()
    }

    private fun subscribeOnEvents() {
        val schedule = interactor.events()
            .observeOn(schedulerProvider.ui())
        disposables.plusAssign(schedule
            .subscribe({ onEvent(it) }, { onError(it) }))
    }

    private fun onEvent(event: Event) {
        // Exchange start only updates status; completion reloads markers around the last known
        // location, if any.
        if (event is TaskServiceEvent.ExchangeStarted) {
            view?.showExchangeInProgress()
            view?.showStatus()
        } else if (event is TaskServiceEvent.ExchangeComplete && lastCoordinates.isNotEmpty) {
            getTickets(lastCoordinates)
        }
    }

    private fun subscribeOnRadius() {
        // Radius arrives in kilometers and is scaled to meters, so 2 becomes 2000.0 for
        // updateCircle.
        val state = interactor.getRadiusStream()
            .map { it * 1000.0 }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
        disposables.plusAssign(state
            .subscribe({ onRadius(it) }, { this.onError(it) }))
    }

    private fun subscribeOnLocation() {
        // Any previous location subscription is disposed first, so repeated calls never stack
        // streams.
        disposeLocation()
        val schedule = interactor.getLocationStream()
            .subscribeOn(schedulerProvider.io())
        // deliver on the UI scheduler
        val observer = schedule.observeOn(schedulerProvider.ui()).subscribe(
            { onLocationReceived(it) },
            { onLocationError(it) }
        )
        locationDisposable = observer
    }

    override fun onBackPressed() {
        // Both checks run, but currentState holds one value, so at most one root screen is opened;
        // each waits until main screen mode 1 is stored.
        if (currentState == Ticket.State.DISTRIBUTING.ordinal) {
            setMainScreenMode(1) {
                router.newRootScreen(DistributingTicketsScreen())
            }
        }
        if (currentState == Ticket.State.PROCESSING.ordinal) {
            setMainScreenMode(1) {
                router.newRootScreen(ProcessingTicketsScreen())
            }
        }
    }

    override fun onNavigateToSettingsPressed() {
        router.navigateTo(LocationSettingsScreen())
    }

    override fun onCameraModeClick() {
        toggleCameraMode()
    }

    override fun onUserAction() {
        // Any manual interaction drops follow mode (1) back to free camera (0) and updates the
        // view's toggle.
        if (currentCameraMode == 1) {
            currentCameraMode = 0
            view?.setCameraMode(currentCameraMode)
        }
    }

    override fun onItemPressed(item: TicketClusterItem) {
        router.navigateTo(TicketInfoScreen(item.ticket.id))
    }

    override fun onDirectionsPressed(coordinates: Coordinates) {
        router.navigateTo(GoogleMapScreen(coordinates.latitude, coordinates.longitude, true))
    }

    override fun onClusterClick(items: MutableList<TicketClusterItem>, coordinates: Coordinates): Boolean {
        // The selection is set before the distance is computed, so the distance is measured from
        // the last known location to this cluster.
        selectedCoordinates = coordinates
        view?.centerOn(coordinates, true)
        view?.setClusterInfo(items, coordinates)
        view?.showInfo(true)
        view?.setDistance(getDistance(lastCoordinates))
        // Leaves follow mode so the next location fix does not pull the camera away from the
        // selection.
        onUserAction()
        // Both click handlers return true after handling the click themselves.
        return true
    }

    override fun onClusterItemClick(item: TicketClusterItem): Boolean {
        selectedCoordinates = item.coordinates
        view?.centerOn(item.coordinates, true)
        view?.setSingleItemInfo(item)
        view?.showInfo(true)
        view?.setDistance(getDistance(lastCoordinates))
        onUserAction()
        return true
    }

    override fun onZoomInClick() {
        // Marks the animation before zooming; onMapAnimationFinished or onMapAnimationCancelled
        // clears it.
        isAnimating = true
        view?.zoomIn()
    }

    override fun onZoomOutClick() {
        isAnimating = true
        view?.zoomOut()
    }

    override fun onMapAnimationFinished() {
        isAnimating = false
    }

    override fun onMapAnimationCancelled() {
        isAnimating = false
    }

    override fun onTicketsPressed() {
        setMainScreenMode(1) {
            router.newRootScreen(ProcessingTicketsScreen())
        }
    }

    override fun onCategoriesPressed() {
        setMainScreenMode(0) {
            router.newRootScreen(CategoriesScreen())
        }
    }

    override fun onFilterPressed() {
        router.navigateTo(FilterScreen())
    }

    override fun onCameraMove(currentLevel: Float, position: Coordinates) {
        currentZoomLevel = currentLevel
        currentPosition = position
    }

    override fun forceRequestLocation() {
        requestSingleLocation(true)
    }

    private fun moveCamera(markers: List<TicketClusterItem>) {
        // A pending ticket takes precedence: the camera goes to it if present, and the id is
        // cleared either way so it applies to one load only.
        if (currentTicketId.isNotEmpty()) {
            showTicketIfPossible(currentTicketId, markers)
            currentTicketId = ""
            return
        }

        if (markers.isEmpty()) return

        // Refit happens only in free-camera mode and when the marker count differs from the
        // previous load; this compares against currentMarkers before handleMarkers replaces them.
        if (currentCameraMode == 0 && currentMarkers.size != markers.size) {
            centerOnMarkers(markers)
        }
    }

    private fun centerOnMarkers(markers: List<TicketClusterItem>) {
        view?.clearBounds()
        markers.forEach { marker -> view?.addToBounds(marker.coordinates) }
        // Including the user's position keeps them visible inside the fitted bounds.
        if (lastCoordinates.isNotEmpty) {
            view?.addToBounds(lastCoordinates)
        }
        view?.centerOnBounds(true)
    }

    private fun toggleCameraMode() {
        // Switches between 0 and 1; any other value is left unchanged.
        val mode = when(currentCameraMode) {
            0 -> 1
            1 -> 0
            else -> currentCameraMode
        }
        currentCameraMode = mode
        view?.setCameraMode(currentCameraMode)

        if (currentCameraMode == 1) {
            updateAutoCamera()
        }
    }

    private fun updateAutoCamera() {
        if (lastCoordinates.isEmpty) return

        isAnimating = true
        // Below street level the follow jump also zooms in to STREETS_ZOOM; at or above it the
        // current zoom is kept.
        if (currentZoomLevel < STREETS_ZOOM) {
            view?.centerOn(lastCoordinates, true, STREETS_ZOOM)
        } else {
            view?.centerOn(lastCoordinates, true)
        }
    }

    private fun getMapState() {
        // Called after the initial location succeeds or fails, so the map is initialized in either
        // case.
        mapStateDisposable = interactor.getMapState()
            .subscribe(
                { onMapState(it) },
                { onMapStateError(it) }
            )
    }

    private fun onRadius(radius: Double) {
        lastRadius = radius
    }

    private fun onInitialLocation(coordinates: Coordinates) {
        lastCoordinates = coordinates
        // An EMPTY initial location is stored but does not move the camera.
        if (lastCoordinates.isNotEmpty) {
            view?.centerOn(lastCoordinates, true)
        }
        getMapState()
    }

    private fun onInitialLocationError(error: Throwable) {
        onError(error)
        getMapState()
    }

    /**
     * Restored values overwrite the in-memory camera fields before the view applies them.
     */
    private fun onMapState(state: MapState) {
        currentZoomLevel = state.zoom
        currentPosition = state.coordinates
        currentCameraMode = state.cameraMode
        view?.initMap(state)
    }

    private fun onMapStateError(error: Throwable) {
        // With no saved state the view gets null to initialize.
        view?.initMap(null)
        timber.log.Timber.e(error)
    }

    private fun handleMarkers(tickets: List<TicketClusterItem>) {
        isLoading = false
        // Markers are drawn and the camera moved before currentMarkers is updated, because
        // moveCamera compares against the old list.
        showMarkers(tickets)
        moveCamera(tickets)
        currentMarkers.clear()
        currentMarkers.addAll(tickets)
    }

    private fun onLocationReceived(coordinates: Coordinates) {
        view?.updateLocation(coordinates)
        view?.updateCircle(coordinates, lastRadius)
        view?.hideLocationError()
        // The first fix after lastCoordinates was empty triggers a ticket load.
        if (lastCoordinates.isEmpty) {
            getTickets(coordinates)
        }

        lastCoordinates = coordinates
        distanceSubject.onNext(coordinates)

        // The fix is still recorded and forwarded for distance, but the camera is not recentered
        // during an animation.
        if (isAnimating) return

        if (currentCameraMode == 1) {
            view?.centerOn(coordinates, true)
        }
    }

    private fun onLocationError(error: Throwable) {
        if (lastCoordinates.isNotEmpty) {
            // Redraws the last known position with the extra flag set and keeps the radius circle.
            view?.updateLocation(lastCoordinates, true)
            view?.updateCircle(lastCoordinates, lastRadius)
        }
        timber.log.Timber.e(error)
    }

    private fun onSingleLocationReceived(coordinates: Coordinates) {
        lastCoordinates = coordinates
        // Only the first successful single fix draws the position and loads tickets; later forced
        // fixes just update lastCoordinates and restart the stream.
        if (!isFirstLocationRequested) {
            view?.updateLocation(coordinates)
            view?.updateCircle(coordinates, lastRadius)
            getTickets(coordinates)
            isFirstLocationRequested = true
        }
        // The continuous stream always starts after a one-off fix, even after a forced request.
        subscribeOnLocation()
    }

    private fun onSingleLocationError(e: Throwable, locationAllowed: Boolean) {
        timber.log.Timber.e(e)
        // The first failure still loads tickets around any location already stored and marks the
        // first request done, so onMapReady will not ask again.
        if (!isFirstLocationRequested) {
            if (lastCoordinates.isNotEmpty) {
                view?.updateLocation(lastCoordinates, true)
                view?.updateCircle(lastCoordinates, lastRadius)
                getTickets(lastCoordinates)
            }
            isFirstLocationRequested = true
        }

        // The flag is the isForced value from requestSingleLocation: forced requests show
        // showLocationError, others showLocationErrorFix.
        if (locationAllowed) {
            view?.showLocationError(e)
        } else {
            view?.showLocationErrorFix()
        }
    }

    private fun requestSingleLocation(isForced: Boolean) {
        val schedule = interactor.getLocation()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe {
                // Status is shown as soon as the request is subscribed, before a fix arrives.
                view?.showLocationSearching()
                view?.showStatus()
            }
        disposables.plusAssign(schedule
            .subscribe(
                { onSingleLocationReceived(it) },
                { onSingleLocationError(it, isForced) }))
    }

    private fun disposeLocation() {
        locationDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        locationDisposable = null
    }

    private fun disposeMapState() {
        mapStateDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        mapStateDisposable = null
    }

    private fun getTickets(coordinates: Coordinates) {

        // Returns early while a load runs; isLoading is set on subscribe and cleared on success,
        // on error and again in handleMarkers.
        if (isLoading) return
        val schedule = interactor.getTicketMarkers(defaultState, coordinates)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { isLoading = true }
            .doOnSuccess { isLoading = false }
            .doOnError { isLoading = false }
        disposables.plusAssign(schedule
            .subscribe({ handleMarkers(it) }, this::onError))
    }

    private fun closestByTimeTicketCoordinates(markers: List<TicketClusterItem>, state: Int): Coordinates {
        val now = System.currentTimeMillis()
        val timeDiffs: MutableList<Long> = mutableListOf()

        // Only markers whose ticket state ordinal equals state are considered.
        val filteredTickets = markers.filter { marker -> marker.ticket.state.ordinal == state }

        for (marker in filteredTickets) {
            // The absolute gap from now counts past and future tickets alike; for example, one due
            // an hour from now beats one from two hours ago.
            val diff = Math.abs(now - marker.ticket.date())
            timeDiffs += diff
        }

        var min = Long.MAX_VALUE
        var index = -1
        for (i in timeDiffs.indices) {
            // Strict comparison keeps the first of equal gaps; no match leaves index at -1 and
            // EMPTY is returned.
            if (timeDiffs[i] < min) {
                min = timeDiffs[i]
                index = i
            }
        }

        return if (index != -1) {
            filteredTickets[index].coordinates
        } else {
            Coordinates.EMPTY
        }
    }

    private fun onClosestTicketCoordinates(coordinates: Coordinates) {
        if (coordinates.isNotEmpty) {
            onUserAction()
            view?.centerOn(coordinates, true)
        }
    }

    private fun showNearestTicketIfPossible(currentState: Int) {
        if (currentMarkers.isEmpty()) return

        // A snapshot is taken so the background search is unaffected by handleMarkers changing
        // currentMarkers.
        val markers = currentMarkers.toList()
        val schedule = io.reactivex.Single.fromCallable { closestByTimeTicketCoordinates(markers, currentState) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
        disposables.plusAssign(schedule
            .subscribe(this::onClosestTicketCoordinates, this::onError))
    }

    private fun showTicketIfPossible(ticketId: String, markers: List<TicketClusterItem>) {
        val item = markers.firstOrNull { it.ticket.id == ticketId }
        item?.let {
            onUserAction()
            // Drops follow mode, then centers at STREETS_ZOOM on the ticket.
            view?.centerOn(it.coordinates, true, STREETS_ZOOM)
        }
    }

    private fun firstMapInit() {
        val schedule = interactor.getInitialLocation()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
        disposables.plusAssign(schedule
            .subscribe(
                { onInitialLocation(it) },
                { onInitialLocationError(it) }))
    }

    private fun usePreviousState() {
        // Rebuilt from the fields last set by onCameraMove or onMapState.
        val mapState = MapState(this.currentCameraMode, this.currentPosition, this.currentZoomLevel)
        view?.initMap(mapState)
    }

    private fun saveState() {
        val mapState = MapState(this.currentCameraMode, this.currentPosition, this.currentZoomLevel)
        // Cancels a pending state load or earlier save before saving; both callbacks dispose the
        // save after it finishes.
        disposeMapState()
        mapStateDisposable = interactor.saveMapState(mapState)
            .observeOn(schedulerProvider.io())
            .subscribe(
                {
                    timber.log.Timber.i("State saved: $mapState")
                    this.disposeMapState()
                },
                {
                    onError(it)
                    this.disposeMapState()
                }
            )
    }

    private fun setMainScreenMode(mode: Int, action: () -> Unit) {
        // The navigation action runs only after the mode is stored successfully; on failure
        // onError runs and no navigation happens.
        val schedule = interactor.setMainScreenMode(mode)
            .observeOn(schedulerProvider.ui())
        disposables.plusAssign(schedule
            .subscribe(action, this::onError))
    }

    override fun setState(state: Int, ticketId: String) {
        currentState = state
        currentTicketId = ticketId

        // Without an id the camera jumps to the ticket in this state closest in time; with an id
        // it tries the loaded markers now, and the id stays pending for the next load through
        // moveCamera.
        if (ticketId.isEmpty()) {
            showNearestTicketIfPossible(state)
        } else {
            showTicketIfPossible(currentTicketId, currentMarkers)
        }

        setMenu()
    }

    private fun setMenu() {
        if (currentState == Ticket.State.DISTRIBUTING.ordinal) {
            view?.setCategoriesVisible(true)
            view?.setTicketsVisible(false)
            view?.setFilterVisible(true)
        } else if (currentState == Ticket.State.PROCESSING.ordinal) {
            view?.setCategoriesVisible(false)
            view?.setTicketsVisible(true)
            view?.setFilterVisible(false)
        }
        // The menu is invalidated even when the state matches neither branch.
        view?.invalidateMenu()
    }

    private fun showMarkers(tickets: List<TicketClusterItem>) {
        view?.clearClusterItems()
        view?.addClusterItems(tickets)
        view?.invalidateCluster()
    }

    private fun getDistance(position: Coordinates): String {
        // Returns "-" when nothing is selected or the position is unknown.
        if (selectedCoordinates.isEmpty || position.isEmpty) return "-"
        distance = position.distanceTo(selectedCoordinates)

        // Over 1000 m it shows kilometers to two decimals, so 1534.7 m becomes 1.53 km in the
        // default locale; otherwise the raw float, such as 250.0 m.
        distanceText = if (distance > 1000f) {
            String.format("%.2f км", distance / 1000f)
        } else {
            String.format("$distance м")
        }

        return distanceText
    }

    /**
     * Markers from the last completed load; onMapReady redraws them and the nearest-ticket search
     * reads them.
     */
    private val currentMarkers: MutableList<TicketClusterItem> = mutableListOf()
}
