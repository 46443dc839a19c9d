/*
 * Wraps the MapView found under R.id.mapView in the given view. It forwards lifecycle events to
 * that view and keeps the GoogleMap once it loads. The owner must forward each lifecycle call. If
 * the layout has no such view, every method does nothing.
 */
package pro.task24worker.presentation.base

import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import pro.task24worker.R
import pro.task24worker.data.local.model.Coordinates

abstract class BaseMapViewImpl(view: View, private val savedInstanceState: Bundle?) : BaseMapView {

    val mapView: MapView? = view.findViewById(R.id.mapView)
    /**
     * Null until getMapAsync delivers the map, and null again after onDestroy. While it is null,
     * centerOn does nothing.
     */
    var map: GoogleMap? = null

    override fun initMap() {
        mapView?.getMapAsync { map ->
            this.map = map
            onMapReady(map)
        }
    }

    abstract fun onMapReady(map: GoogleMap)

    fun centerOn(coordinates: Coordinates, zoom: Float = 0f, animate: Boolean = false) {
        val latLng = coordinates.toLatLng()

        val update = when {
            // A zoom of 0 or less keeps the current zoom. For example, 15f moves and zooms the
            // camera, while the default 0f only pans.
            zoom > 0 -> CameraUpdateFactory.newLatLngZoom(latLng, zoom)
            else -> CameraUpdateFactory.newLatLng(latLng)
        }
        val gMap = map

        if (animate) gMap?.animateCamera(update) else gMap?.moveCamera(update)
    }

    override fun onCreate() {
        // Uses the Bundle given at construction, so each wrapper is tied to the saved state it was
        // created with.
        mapView?.onCreate(savedInstanceState)
    }

    override fun onResume() {
        mapView?.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
    }

    override fun onLowMemory() {
        mapView?.onLowMemory()
    }

    override fun onDestroy() {
        mapView?.onDestroy()
        // Cleared so that calls after destroy do not reach the released map.
        map = null
    }

    override fun onStop() {
        mapView?.onStop()
    }

    abstract override fun showMessage(message: String)
}
