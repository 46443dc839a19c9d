/*
 * Shows tickets as clustered markers on a Google map, with the device location as a marker and
 * circle, a bottom sheet that lists a tapped cluster or describes one ticket, a sliding status
 * banner, and prompts for location settings and permissions. The presenter drives it through
 * TicketMapView calls, and the fragment forwards every click, camera move, menu choice and
 * lifecycle step back to the presenter. The order of setup matters: onAttach injects the
 * presenter, onViewCreated builds the controls, list and bottom sheet, then attaches the
 * presenter. initMap waits for getMapAsync, restores the camera, creates the cluster manager and
 * then calls presenter.onMapReady. Until map and clusterManager are set, the methods that draw on
 * them check for null and leave the map untouched.
 */
package pro.task24worker.presentation.map

import android.content.BroadcastReceiver
import android.content.Context
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.ClusterRenderer
import pro.task24worker.R
import pro.task24worker.TaskApp
import pro.task24worker.data.local.model.Coordinates
import pro.task24worker.data.local.model.Ticket
import pro.task24worker.presentation.base.BaseFragment
import pro.task24worker.presentation.base.recyclerview.RecyclerViewItemCallback
import pro.task24worker.presentation.main.MainView
import pro.task24worker.presentation.map.adapter.TicketClusterAdapter
import pro.task24worker.presentation.map.adapter.TicketClusterBinder
import pro.task24worker.presentation.map.adapter.TicketClusterBlueprint
import pro.task24worker.presentation.map.adapter.TicketClusterItem
import pro.task24worker.utils.ext.amount
import pro.task24worker.utils.ext.colorFrom
import pro.task24worker.utils.ext.dialog
import pro.task24worker.utils.ext.setVisible
import pro.task24worker.utils.ext.toViewDateString
import pro.task24worker.utils.ext.withNoButton
import pro.task24worker.utils.ext.withOkButton
import pro.task24worker.utils.ext.withYesButton
import pro.task24worker.utils.permission.PermissionRequest

/**
 * Implements TicketMapView so the presenter can drive it, and RecyclerViewItemCallback so row
 * clicks from the adapter arrive in onClick.
 */
class TicketMapFragment : BaseFragment(), TicketMapView,
    RecyclerViewItemCallback<TicketClusterItem> {
    /**
     * Read from the bottom sheet's CoordinatorLayout params in onViewCreated; it stays null before
     * that, which is why showInfo and toggleBottomSheet guard it.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Collects points from addToBounds for centerOnBounds; clearBounds swaps in a fresh builder
     * because a LatLngBounds.Builder cannot be emptied.
     */
    private var boundsBuilder: LatLngBounds.Builder = LatLngBounds.Builder()
    /**
     * Created in initMapComponents once the map exists, so the cluster methods do nothing before
     * then.
     */
    private var clusterManager: ClusterManager<TicketClusterItem>? = null
    private var clusterRenderer: ClusterRenderer<TicketClusterItem>? = null
    /**
     * The location circle and marker are made on their first update and only moved after that;
     * onDestroyView clears the map and nulls both so a new view starts fresh.
     */
    private var currentCircle: Circle? = null
    private var currentMarker: Marker? = null
    /**
     * The three menu flags are read only in onPrepareOptionsMenu, so a change is seen after
     * invalidateMenu asks the activity to rebuild the menu.
     */
    private var isCategoriesVisible = false
    /**
     * Last icon state used for the location marker, so updateLocation swaps the icon only when the
     * state really changes.
     */
    private var isCurrentMarkerDisabled = false
    private var isFilterVisible = false
    /**
     * Prevents registering the receiver twice, and stops unregisterReceiver from being called for
     * a receiver that is not registered, which would throw IllegalArgumentException.
     */
    private var isReceiverRegistered = false
    private var isTicketsVisible = false
    /**
     * Kept so hideLocationError can dismiss whichever indefinite snackbar is showing.
     */
    private var locationErrorSnackbar: Snackbar? = null
    private var map: GoogleMap? = null

    /**
     * Passed to the animated camera moves in centerOn, zoomIn and zoomOut, so the presenter learns
     * when an animation ends or is cut short.
     */
    private val cancelableCallback: GoogleMap.CancelableCallback
    private val receiver: BroadcastReceiver
    private val adapter: TicketClusterAdapter
    /**
     * One shared Runnable instance, so showStatus can remove the pending hide before posting it
     * again; each call restarts the timer.
     */
    private val hideStatusRunnable = Runnable { this.hideStatus() }

    /**
     * Filled by inject in onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: TicketMapPresenter

    /**
     * The callbacks built here read presenter only when they fire, so creating them before
     * injection is fine.
     */
    init {
        val item = TicketClusterBlueprint()
        val binder = TicketClusterBinder()
        // The binder gets one blueprint, so the list has a single row type.
        binder.addBlueprint(item)

        adapter = TicketClusterAdapter(binder, this)

        cancelableCallback = object : GoogleMap.CancelableCallback {
            override fun onCancel() {
                presenter.onMapAnimationCancelled()
            }

            override fun onFinish() {
                presenter.onMapAnimationFinished()
            }
        }
        // Any change to the location provider settings, such as turning GPS on, triggers a new
        // location request from the presenter.
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "android.location.PROVIDERS_CHANGED") {
                    presenter.requestLocation()
                }
            }
        }
    }

    /**
     * Fades the controls to transparent over 200 ms and hides them through setVisible(false) only
     * when the fade ends.
     */
    private fun hideControls() {
        requireView().findViewById<LinearLayout>(R.id.controls).animate().alpha(0f).setDuration(200L)
            .withEndAction { requireView().findViewById<LinearLayout>(R.id.controls).setVisible(false) }
            .start()
    }

    /**
     * Slides the banner up by its own height so it moves off the top edge; it does nothing when
     * the fragment is not resumed.
     */
    private fun hideStatus() {
        if (!isResumed) {
            return
        }
        requireView().findViewById<TextView>(R.id.status).animate().setDuration(200L)
            .translationY(-requireView().findViewById<TextView>(R.id.status).height.toFloat()).start()
    }

    /**
     * Builds the screen's Dagger component on top of the app component and injects this fragment,
     * which sets presenter.
     */
    private fun inject() {
        DaggerTicketMapComponent.builder().taskAppComponent(
            TaskApp.instance().taskAppComponent
        ).build().inject(this)
    }

    /**
     * Reached for both the collapsed and hidden states, so the map controls come back whenever the
     * sheet stops covering the map.
     */
    private fun onCollapsedState() {
        showControls()
    }

    /**
     * An expanded sheet with no rows is pushed back to collapsed, which reaches onCollapsedState
     * through the callback; with rows, the controls are hidden behind the expanded list.
     */
    private fun onExpandedState() {
        if (adapter.getItemCount() == 0) {
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        } else {
            hideControls()
        }
    }

    /**
     * Registers only while attached to an activity and only once; onDestroyView undoes it.
     */
    private fun registerLocationReceiver() {
        if (getActivity() != null) {
            if (!isReceiverRegistered) {
                getActivity()!!.registerReceiver(
                    receiver,
                    IntentFilter("android.location.PROVIDERS_CHANGED")
                )
                isReceiverRegistered = true
            }
        }
    }

    /**
     * Opens the Play services resolution screen under API_EXCEPTION_RESOLVE_CODE, the code
     * onActivityResult checks; it does nothing without an activity.
     */
    private fun resolveApiException(exception: ResolvableApiException) {
        val context = getActivity()
        if (context != null) {
            exception.startResolutionForResult(
                context,
                API_EXCEPTION_RESOLVE_CODE
            )
        }
    }

    /**
     * Asks for the permissions listed by PermissionRequest.Location; the answer arrives in
     * onRequestPermissionsResult under LOCATION_PERMISSIONS_REQUEST_CODE.
     */
    private fun resolveSecurityException() {
        val permissionRequest: PermissionRequest = PermissionRequest.Location.INSTANCE
        requestPermissions(permissionRequest.permissions, LOCATION_PERMISSIONS_REQUEST_CODE)
    }

    /**
     * The start action sets alpha to 0 and makes the view visible first, so the fade to alpha 1
     * starts from fully transparent.
     */
    private fun showControls() {
        requireView().findViewById<LinearLayout>(R.id.controls).animate().alpha(1f).setDuration(200L)
            .withStartAction {
                requireView().findViewById<LinearLayout>(R.id.controls).alpha = 0f
                requireView().findViewById<LinearLayout>(R.id.controls).setVisible(true)
            }.withEndAction { requireView().findViewById<LinearLayout>(R.id.controls).setVisible(true) }
    }

    /**
     * Skipped when the activity is gone or finishing; the yes button asks the presenter to open
     * the settings screen, and no just closes the dialog.
     */
    private fun showLocationDisabledDialog() {
        val context = getActivity()
        if (context == null || context.isFinishing) {
            return
        }
        context.dialog().setTitle(R.string.Task_Error_Title).setMessage(R.string.ticket_map_location_settings_inadequate).withYesButton {
            this@TicketMapFragment.presenter.onNavigateToSettingsPressed()
        }.withNoButton().show()
    }

    /**
     * Shown when at least one location permission was refused; it only explains and has a single
     * OK button.
     */
    private fun showLocationPermissionsDenied() {
        val context = getActivity()
        if (context == null || context.isFinishing) {
            return
        }
        context.dialog().setTitle(R.string.Task_Error_Title).setMessage(R.string.ticket_map_location_permissions_required).withOkButton().show()
    }

    /**
     * The snackbar stays up until dismissed and is anchored to the bottom sheet; its retry action
     * forces a new location request.
     */
    private fun showLocationRetry() {
        locationErrorSnackbar = Snackbar.make(
            requireView().findViewById<LinearLayout>(R.id.bottomSheet),
            R.string.ticket_map_location_error, Snackbar.LENGTH_INDEFINITE
        ).setAction(
            R.string.retry,
            { view -> this@TicketMapFragment.presenter.forceRequestLocation() }
        )
        if (locationErrorSnackbar != null) {
            locationErrorSnackbar!!.show()
        }
    }

    /**
     * Unregisters only while attached and registered, then clears the flag so a later
     * registerLocationReceiver can register again.
     */
    private fun unregisterLocationReceiver() {
        if (getActivity() != null && isReceiverRegistered) {
            getActivity()!!.unregisterReceiver(receiver)
            isReceiverRegistered = false
        }
    }

    /**
     * Items added here stay unclustered on screen until invalidateCluster or a camera idle event
     * makes the cluster manager recompute.
     */
    override fun addClusterItems(items: List<TicketClusterItem>) {
        if (clusterManager != null) {
            clusterManager!!.addItems(items)
        }
    }

    override fun addToBounds(coordinates: Coordinates) {
        boundsBuilder.include(coordinates.toLatLng())
    }

    /**
     * A zoom above 0 moves to that zoom; 0 or less keeps the current zoom. For example, zoom 15f
     * gives newLatLngZoom, while 0f gives newLatLng. Animated moves report to the presenter
     * through cancelableCallback.
     */
    override fun centerOn(coordinates: Coordinates, animate: Boolean, zoom: Float) {
        if (map != null) {
            val latLng = coordinates.toLatLng()
            val update = if (zoom > 0f) CameraUpdateFactory.newLatLngZoom(latLng, zoom) else CameraUpdateFactory.newLatLng(latLng)
            if (animate) {
                map!!.animateCamera(update, cancelableCallback)
            } else {
                map!!.moveCamera(update)
            }
        }
    }

    /**
     * A padding of 0 or less falls back to the dp72 dimension. boundsBuilder.build() throws
     * IllegalStateException when no point was added, and the catch block swallows it, so such a
     * call moves nothing. The animated branch passes no callback, so the presenter gets no finish
     * event from it.
     */
    override fun centerOnBounds(animate: Boolean, padding: Int) {
        var padding = padding
        if (map != null) {
            if (padding <= 0) {
                padding = resources.getDimensionPixelSize(R.dimen.dp72)
            }
            try {
                if (animate) {
                    map!!.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), padding))
                    return
                }
                map!!.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), padding))
                return
            } catch (throwable: Exception) {
            }
        }
    }

    /**
     * Starts a new empty builder; points added before this are dropped.
     */
    override fun clearBounds() {
        boundsBuilder = LatLngBounds.Builder()
    }

    /**
     * Removes the items from the cluster manager; the markers on screen update when it next
     * clusters.
     */
    override fun clearClusterItems() {
        if (clusterManager != null) {
            clusterManager!!.clearItems()
        }
    }

    /**
     * Without an activity the fill color is 0, the int for a fully transparent color.
     */
    private fun getCircleFillColor(): Int {
        return if (getActivity() != null) getActivity()!!.colorFrom(
            R.color.colorAccentTransparent
        ) else 0
    }

    /**
     * Chooses between the grey and normal position drawables by the disabled flag.
     */
    private fun getMarkerIcon(disabled: Boolean): BitmapDescriptor {
        return BitmapDescriptorFactory.fromResource(if (disabled) R.drawable.position_disabled else R.drawable.position)
    }

    /**
     * The reference is cleared even when the snackbar was already hidden, so the next error always
     * makes a new one.
     */
    override fun hideLocationError() {
        if (locationErrorSnackbar != null && locationErrorSnackbar!!.isShown) {
            locationErrorSnackbar!!.dismiss()
        }
        locationErrorSnackbar = null
    }

    /**
     * The zoom and camera-mode buttons only notify the presenter; it decides and then calls
     * zoomIn, zoomOut or setCameraMode back.
     */
    private fun initControls() {
        requireView().findViewById<FloatingActionButton>(R.id.zoomIn).setOnClickListener(
            { view -> this@TicketMapFragment.presenter.onZoomInClick() }
        )
        requireView().findViewById<FloatingActionButton>(R.id.zoomOut).setOnClickListener(
            { view -> this@TicketMapFragment.presenter.onZoomOutClick() }
        )
        requireView().findViewById<FloatingActionButton>(R.id.cameraMode).setOnClickListener(
            { view -> this@TicketMapFragment.presenter.onCameraModeClick() }
        )
    }

    /**
     * Vertical list with dividers that uses the shared adapter, which the cluster and single-item
     * views fill.
     */
    private fun initList() {
        requireView().findViewById<RecyclerView>(R.id.infoList).setLayoutManager(LinearLayoutManager(activity))
        requireView().findViewById<RecyclerView>(R.id.infoList).addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.infoList).adapter = adapter
    }

    /**
     * The map arrives in a later callback on the main thread, so the state is captured here and
     * applied once the map is ready.
     */
    override fun initMap(state: MapState?) {
        requireView().findViewById<MapView>(R.id.mapView).getMapAsync { googleMap -> initMap(state, googleMap) }
    }

    /**
     * The map is stored first so any drawing the presenter does from onMapReady can reach it. The
     * saved camera is restored before initMapComponents sets the camera listeners.
     */
    private fun initMap(mapState: MapState?, map: GoogleMap) {
        this.map = map
        initMapState(map, mapState)
        initMapComponents(map)
        presenter.onMapReady()
    }

    /**
     * Without a live activity this returns early, so clusterManager stays null and the cluster
     * methods keep doing nothing.
     */
    private fun initMapComponents(map: GoogleMap) {
        val context = activity
        if (context == null || context.isFinishing) {
            return
        }

        clusterManager = ClusterManager<TicketClusterItem>(context, map)

        val clusterRenderer: ClusterRenderer<TicketClusterItem> = TicketClusterRenderer(context, map, clusterManager!!)
        clusterManager!!.setRenderer(clusterRenderer)
        this.clusterRenderer = clusterRenderer

        // The cluster manager is both the camera-idle listener, so it re-clusters after each move,
        // and the marker-click listener, so marker taps reach the cluster and item listeners
        // below.
        map.setOnCameraIdleListener(clusterManager)
        map.setOnMarkerClickListener(clusterManager)
        map.uiSettings.isMapToolbarEnabled = false

        // The lambda's value is the presenter's result, which the cluster manager treats as
        // whether the click was handled; the cluster's items are copied into a list and sent with
        // its center.
        clusterManager!!.setOnClusterClickListener { cluster ->
            presenter.onClusterClick(
                cluster.items.toList(),
                Coordinates(cluster.position.latitude, cluster.position.longitude)
            )
        }

        clusterManager!!.setOnClusterItemClickListener { item -> presenter.onClusterItemClick(item) }

        // Fires on every camera frame, so the presenter sees each zoom and target change, not only
        // the final one.
        map.setOnCameraMoveListener {
            presenter.onCameraMove(map.cameraPosition.zoom, Coordinates.from(map.cameraPosition.target))
        }

        map.setOnMapClickListener { latLng -> presenter.onMapClick(Coordinates.from(latLng)) }

        // Only gesture moves count as a user action; camera moves started by code from this class
        // do not.
        map.setOnCameraMoveStartedListener { reason ->
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                presenter.onUserAction()
            }
        }

        showControls(true)
    }

    /**
     * With no saved state the map keeps its default camera and the camera-mode button keeps its
     * look.
     */
    private fun initMapState(map: GoogleMap, mapState: MapState?) {
        if (mapState != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(mapState.coordinates.toLatLng(), mapState.zoom))
            setCameraMode(mapState.cameraMode)
        }
    }

    /**
     * Recomputes clusters from the current item set; call it after adding or clearing items to
     * redraw the markers.
     */
    override fun invalidateCluster() {
        if (clusterManager != null) {
            clusterManager!!.cluster()
        }
    }

    override fun invalidateMenu() {
        if (getActivity() != null) {
            getActivity()!!.invalidateOptionsMenu()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, including a cancel, leads to the settings dialog.
        if (requestCode == API_EXCEPTION_RESOLVE_CODE && resultCode != Activity.RESULT_OK) {
            // Reached under API_EXCEPTION_RESOLVE_CODE, after the resolution screen opened by
            // resolveApiException.
            showLocationDisabledDialog()
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so presenter is set before any later lifecycle call
        // uses it.
        inject()
        super.onAttach(context)
    }

    override fun onBackPressed(): Boolean {
        // Back is always consumed here, and the presenter decides what it does.
        presenter.onBackPressed()
        return true
    }

    /**
     * A tap on a row in the cluster list opens that ticket through the presenter.
     */
    override fun onClick(view: View, item: TicketClusterItem) {
        presenter.onItemPressed(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_tickets, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The receiver is tied to the view's lifetime: registered here and unregistered in
        // onDestroyView.
        registerLocationReceiver()
        setHasOptionsMenu(true)
        if (getActivity() != null) {
            getActivity()!!.setTitle(getString(R.string.ticket_map_title));
        }
        return inflater.inflate(R.layout.fragment_map, container, false)
    }

    /**
     * The MapView is destroyed first, then map objects and references are dropped, then the
     * presenter is detached so it stops calling into a dead view, and the receiver is removed.
     */
    override fun onDestroyView() {
        requireView().findViewById<MapView>(R.id.mapView).onDestroy()
        if (map != null) {
            map!!.clear()
        }
        map = null
        currentMarker = null
        currentCircle = null
        presenter.onDetach()
        unregisterLocationReceiver()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        requireView().findViewById<MapView>(R.id.mapView).onLowMemory()
        super.onLowMemory()
    }

    /**
     * Each known item only notifies the presenter; the value returned is super's, not true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.categories -> presenter.onCategoriesPressed()
            R.id.filter -> presenter.onFilterPressed()
            R.id.tickets -> presenter.onTicketsPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        requireView().findViewById<MapView>(R.id.mapView).onPause()
        super.onPause()
    }

    /**
     * The map item is always hidden on this screen; the other three follow the flags set by the
     * presenter.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.categories)?.setVisible(isCategoriesVisible)
        menu.findItem(R.id.filter)?.setVisible(isFilterVisible)
        menu.findItem(R.id.map)?.setVisible(false)
        menu.findItem(R.id.tickets)?.setVisible(isTicketsVisible)
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * A result other than 0 (PERMISSION_GRANTED) counts as a refusal. An empty grantResults array
     * leaves allPermissionsGranted true, so it leads to forceRequestLocation.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_PERMISSIONS_REQUEST_CODE) {
            var allPermissionsGranted = true
            for (result in grantResults) {
                if (result != 0) {
                    allPermissionsGranted = false
                    break
                }
            }
            if (allPermissionsGranted) {
                presenter.forceRequestLocation()
            } else {
                showLocationPermissionsDenied()
            }
        }
    }

    override fun onResume() {
        // The MapView is resumed before the fragment's own resume, and presenter.onResume runs
        // last, once both are running.
        requireView().findViewById<MapView>(R.id.mapView).onResume()
        val activity = activity
        if (activity is MainView) {
            // The back arrow is turned off when the host activity is a MainView; other hosts are
            // left as they are.
            activity.enableBackButton(false)
        }
        super.onResume()
        presenter.onResume()
    }

    override fun onStart() {
        super.onStart()
        requireView().findViewById<MapView>(R.id.mapView).onStart()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view may already be gone when state is saved, so the MapView is reached through
        // null-checked calls.
        view?.findViewById<MapView>(R.id.mapView)?.onSaveInstanceState(outState)
    }

    override fun onStop() {
        requireView().findViewById<MapView>(R.id.mapView).onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // MapView.onCreate must run before its other lifecycle calls and before getMapAsync, so it
        // comes first.
        requireView().findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
        initControls()
        initList()

        val layoutParams = requireView().findViewById<LinearLayout>(R.id.bottomSheet).layoutParams
        // The bottom sheet must sit directly in a CoordinatorLayout with a BottomSheetBehavior;
        // otherwise setup stops with IllegalArgumentException before the presenter is attached.
        if (layoutParams is CoordinatorLayout.LayoutParams) {
            val tmpBehavior = layoutParams.behavior
            bottomSheetBehavior = if (tmpBehavior is BottomSheetBehavior<*>) {
                // The cast is unchecked, but the is-check above means the behavior is some
                // BottomSheetBehavior.
                tmpBehavior as BottomSheetBehavior<View>
            } else {
                throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
            }

            val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> onExpandedState()
                        BottomSheetBehavior.STATE_HIDDEN,
                        BottomSheetBehavior.STATE_COLLAPSED -> onCollapsedState()
                        else -> {}
                    }
                }
            }
            bottomSheetBehavior!!.setBottomSheetCallback(bottomSheetCallback)
            // The presenter is attached only after the sheet callback exists, so its first calls
            // find the sheet ready.
            presenter.onAttach(this)
            // Arguments come from newInstance; a missing ticket id becomes an empty string and a
            // missing state becomes 0.
            val ticketId = arguments?.getString("ticket_id") ?: ""
            presenter.setState(arguments?.getInt("state") ?: 0, ticketId)
            return
        }
        throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
    }

    /**
     * Mode 0 shows the button unrotated in the dark primary color, mode 1 rotated 45 degrees in
     * the accent color; any other value leaves the button unchanged.
     */
    override fun setCameraMode(mode: Int) {
        if (mode == 0) {
            requireView().findViewById<FloatingActionButton>(R.id.cameraMode).rotation = 0f
            requireView().findViewById<FloatingActionButton>(R.id.cameraMode).setColorFilter(
                activity.colorFrom(
                    R.color.colorPrimaryDark
                )
            )
        }
        if (mode == 1) {
            requireView().findViewById<FloatingActionButton>(R.id.cameraMode).rotation = 45f
            requireView().findViewById<FloatingActionButton>(R.id.cameraMode).setColorFilter(
                activity.colorFrom(
                    R.color.colorAccent
                )
            )
        }
    }

    override fun setCategoriesVisible(isCategoriesVisible: Boolean) {
        this.isCategoriesVisible = isCategoriesVisible
    }

    /**
     * Turns the header into a cluster summary: the title, the item count as the subtitle, and no
     * priority icon or sum. A header tap toggles the sheet, and directions go to the cluster's
     * center.
     */
    override fun setClusterInfo(items: List<TicketClusterItem>, coordinates: Coordinates) {
        adapter.setItems(items)
        requireView().findViewById<TextView>(R.id.title).text = getString(R.string.ticket_map_cluster_title)
        requireView().findViewById<TextView>(R.id.title).setTextColor(-16777216)
        requireView().findViewById<TextView>(R.id.date).text = getString(R.string.ticket_map_cluster_subtitle, items.size)
        requireView().findViewById<TextView>(R.id.date).setVisible(true)
        requireView().findViewById<AppCompatImageView>(R.id.priority).setVisible(false)
        requireView().findViewById<TextView>(R.id.sum).setVisible(false)
        requireView().findViewById<View>(R.id.header).setOnClickListener {
            this@TicketMapFragment.toggleBottomSheet()
        }
        requireView().findViewById<LinearLayout>(R.id.directions).setOnClickListener {
            presenter.onDirectionsPressed(coordinates)
        }
    }

    /**
     * Writes the text as given; formatting is up to the caller.
     */
    override fun setDistance(distanceText: String) {
        requireView().findViewById<TextView>(R.id.distance).text = distanceText
    }

    override fun setFilterVisible(isFilterVisible: Boolean) {
        this.isFilterVisible = isFilterVisible
    }

    /**
     * Replaces the list rows only; the header views are left as they are.
     */
    override fun setInfoItems(items: List<TicketClusterItem>) {
        adapter.setItems(items)
    }

    /**
     * Clears the list so the sheet shows only this ticket's header; a header tap opens the ticket
     * and directions go to its coordinates.
     */
    override fun setSingleItemInfo(item: TicketClusterItem) {
        adapter.clear()
        setCategory(item.ticket)
        setMore(item.ticket)
        requireView().findViewById<View>(R.id.header).setOnClickListener {
            presenter.onItemPressed(item)
        }
        requireView().findViewById<LinearLayout>(R.id.directions).setOnClickListener {
            presenter.onDirectionsPressed(item.coordinates)
        }
    }

    /**
     * The title is colored by the ticket's state; an empty category shows the
     * ticket_empty_category text instead.
     */
    private fun setCategory(ticket: Ticket) {
        val color = activity.colorFrom(
            ticket.state.color()
        )
        if (ticket.category.isEmpty()) {
            requireView().findViewById<TextView>(R.id.title).text = getString(R.string.ticket_empty_category)
        } else {
            requireView().findViewById<TextView>(R.id.title).text = ticket.category
        }
        requireView().findViewById<TextView>(R.id.title).setTextColor(color)
        requireView().findViewById<TextView>(R.id.title).setVisible(true)
    }

    /**
     * HIGH shows the fire icon, WAIT the snowflake, NORMAL hides the icon, and other values leave
     * it as it was. The date shows only when above 0 and the sum only when above 0.0; for example,
     * a sum of 0.0 hides the sum view.
     */
    private fun setMore(ticket: Ticket) {
        when (ticket.priority) {
            Ticket.Priority.HIGH -> {
                requireView().findViewById<AppCompatImageView>(R.id.priority).setImageResource(R.drawable.ic_fire)
                requireView().findViewById<AppCompatImageView>(R.id.priority).setVisible(true)
            }
            Ticket.Priority.NORMAL -> requireView().findViewById<AppCompatImageView>(R.id.priority).setVisible(false)
            Ticket.Priority.WAIT -> {
                requireView().findViewById<AppCompatImageView>(R.id.priority).setImageResource(R.drawable.ic_snowflake)
                requireView().findViewById<AppCompatImageView>(R.id.priority).setVisible(true)
            }
            else -> {}
        }
        if (ticket.date() > 0) {
            requireView().findViewById<TextView>(R.id.date).setVisible(true)
            requireView().findViewById<TextView>(R.id.date).text = ticket.date().toViewDateString()
        } else {
            requireView().findViewById<TextView>(R.id.date).setVisible(false)
        }
        if (ticket.sum() > 0.0) {
            requireView().findViewById<TextView>(R.id.sum).setVisible(true)
            requireView().findViewById<TextView>(R.id.sum).text = ticket.sum().amount()
        } else {
            requireView().findViewById<TextView>(R.id.sum).setVisible(false)
        }
    }

    /**
     * Sets state.
     *
     * @param state    a new state
     * @param ticketId selected ticket id
     */
    fun setState(state: Int, ticketId: String) {
        // The same presenter call that onViewCreated makes with the fragment arguments.
        presenter!!.setState(state, ticketId)
    }

    /**
     * Sets tickets visible.
     *
     * @param isTicketsVisible if true, then tickets menu item will be visible
     */
    override fun setTicketsVisible(isTicketsVisible: Boolean) {
        this.isTicketsVisible = isTicketsVisible
    }

    /**
     * Public entry to the private fade helpers; true fades the controls in, false fades them out.
     */
    override fun showControls(show: Boolean) {
        if (show) {
            showControls()
        } else {
            hideControls()
        }
    }

    /**
     * Only the text changes; showStatus must be called for the banner to slide in.
     */
    override fun showExchangeInProgress() {
        requireView().findViewById<TextView>(R.id.status).setText(R.string.ticket_map_exchange_in_progress)
    }

    override fun showInfo(show: Boolean) {
        // true collapses the sheet, false hides it; both states reach onCollapsedState, so the map
        // controls come back.
        bottomSheetBehavior?.state = if (show) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Resolvable Play services errors open the settings resolution screen, a SecurityException
     * asks for permissions, and any other error shows the retry snackbar.
     */
    override fun showLocationError(throwable: Throwable) {
        when (throwable) {
            is ResolvableApiException -> {
                resolveApiException(throwable)
            }
            is SecurityException -> {
                resolveSecurityException()
            }
            else -> {
                showLocationRetry()
            }
        }
    }

    /**
     * Like showLocationRetry but with the unable-to-receive text and a fix action; the action also
     * forces a new location request.
     */
    override fun showLocationErrorFix() {
        locationErrorSnackbar = Snackbar.make(
            requireView().findViewById<LinearLayout>(R.id.bottomSheet),
            R.string.ticket_map_unable_to_receive_location, Snackbar.LENGTH_INDEFINITE
        ).setAction(
            R.string.fix,
            { view -> this@TicketMapFragment.presenter.forceRequestLocation() }
        )
        if (locationErrorSnackbar != null) {
            locationErrorSnackbar!!.show()
        }
    }

    override fun showLocationSearching() {
        requireView().findViewById<TextView>(R.id.status).setText(R.string.ticket_map_location_searching)
    }

    /**
     * Slides the banner in if it was moved up, then hides it 3 s after the most recent call. For
     * example, calls at 0 s and 2 s hide it at 5 s, since the second call removes the first
     * pending hide.
     */
    override fun showStatus() {
        if (!isResumed) {
            return
        }
        val status = requireView().findViewById<TextView>(R.id.status)
        status.removeCallbacks(hideStatusRunnable)
        // 0 is View.VISIBLE, so the banner is made visible only when it was not already.
        if (status.visibility != 0) {
            status.setVisible(true)
        }
        if (status.getTranslationY() < 0.0f) {
            status.animate().setDuration(200L).translationY(0.0f).start()
        }
        status.postDelayed(hideStatusRunnable, 3000)
    }

    override fun showTicketsSearching() {
        requireView().findViewById<TextView>(R.id.status).setText(R.string.ticket_map_tickets_searching)
    }

    override fun showTicketsSearchingComplete() {
        requireView().findViewById<TextView>(R.id.status).setText(R.string.ticket_map_tickets_searching_complete)
    }

    /**
     * An expanded sheet collapses and any other state, hidden included, expands; with no behavior
     * it returns without changing anything.
     */
    private fun toggleBottomSheet() {
        val targetState: Int =
            if (bottomSheetBehavior != null && bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                if (bottomSheetBehavior == null) {
                    return
                }
                BottomSheetBehavior.STATE_COLLAPSED
            } else {
                if (bottomSheetBehavior == null) {
                    return
                }
                BottomSheetBehavior.STATE_EXPANDED
            }
        bottomSheetBehavior!!.state = targetState
    }

    /**
     * Zoom in.
     */
    override fun zoomIn() {
        // Moves one zoom level in; the presenter is told when the animation finishes or is
        // cancelled.
        if (map != null) {
            map!!.animateCamera(CameraUpdateFactory.zoomIn(), cancelableCallback)
        }
    }

    /**
     * Zoom out.
     */
    override fun zoomOut() {
        if (map != null) {
            // Moves one zoom level out, with the same presenter callbacks as zoomIn.
            map!!.animateCamera(CameraUpdateFactory.zoomOut(), cancelableCallback)
        }
    }

    /**
     * The first call creates the circle only if the map exists; while the map is null
     * currentCircle stays null, so a later call tries again. After that the same circle is moved
     * and resized.
     */
    override fun updateCircle(coordinates: Coordinates, radius: Double) {
        if (currentCircle == null) {
            currentCircle = map?.let {
                val options = CircleOptions()
                val circleLatLng = coordinates.toLatLng()
                options.center(circleLatLng)
                options.radius(radius)
                // Filled with the accent color and no stroke, and not clickable, so taps pass
                // through to the map.
                options.fillColor(getCircleFillColor())
                options.strokeWidth(0.0f)
                options.clickable(false)
                it.addCircle(options)
            }
        } else {
            val circleLatLng = coordinates.toLatLng()
            currentCircle!!.center = circleLatLng

            if (currentCircle != null) {
                currentCircle!!.radius = radius
            }
        }
    }

    /**
     * The marker is created on the first call while a map exists and only moved after that. With
     * no map it stays null and the next call tries again. A flat marker lies on the map and turns
     * with it.
     */
    override fun updateLocation(coordinates: Coordinates, isCurrentMarkerDisabled: Boolean) {
        if (currentMarker == null) {
            var markerOptions = MarkerOptions()
            markerOptions.position(coordinates.toLatLng())
            markerOptions.icon(getMarkerIcon(isCurrentMarkerDisabled))
            markerOptions.draggable(false)
            markerOptions.flat(true)
            currentMarker = if (map != null) map!!.addMarker(markerOptions) else null
        } else {
            currentMarker!!.position = coordinates.toLatLng()
            // The icon is rebuilt only when the disabled flag differs from the last call; for
            // example, false then true swaps it once, and true then true leaves it.
            if (this.isCurrentMarkerDisabled != isCurrentMarkerDisabled) {
                if (currentMarker != null) {
                    currentMarker!!.setIcon(getMarkerIcon(isCurrentMarkerDisabled))
                }
            }
        }
        // Stored even when no marker was made, so the next call compares against this value.
        this.isCurrentMarkerDisabled = isCurrentMarkerDisabled
    }

    companion object {
        /**
         * The two request codes tell the resolution result and the permission result apart in
         * their callbacks.
         */
        private const val API_EXCEPTION_RESOLVE_CODE = 1005
        private const val LOCATION_PERMISSIONS_REQUEST_CODE = 1006
        /**
         * Puts state and ticket_id into the arguments, the keys onViewCreated reads back to set
         * the presenter's starting state.
         */
        fun newInstance(state: Int, ticketId: String): TicketMapFragment {
            val arguments = Bundle()
            arguments.putInt("state", state)
            arguments.putString("ticket_id", ticketId)
            val fragment = TicketMapFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
