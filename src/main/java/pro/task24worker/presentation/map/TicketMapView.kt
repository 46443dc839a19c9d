/*
 * Declares what the ticket map screen must offer: toggling the categories, filter, tickets, info
 * and controls, moving the camera and the location circle, and managing bounds and cluster items.
 * It also shows location and ticket search states, the distance text and messages. The two camera
 * mode constants are the Int values defined here for setCameraMode.
 */
package pro.task24worker.presentation.map

import pro.task24worker.data.local.model.Coordinates
import pro.task24worker.presentation.base.BaseView
import pro.task24worker.presentation.map.adapter.TicketClusterItem

interface TicketMapView: BaseView {

    companion object {

        /**
         * The only camera mode values declared in this interface, for use with setCameraMode.
         */
        const val CAMERA_MODE_USER = 0
        const val CAMERA_MODE_AUTO = 1
    }

    fun setCategoriesVisible(visible: Boolean)

    fun setFilterVisible(visible: Boolean)

    fun setTicketsVisible(visible: Boolean)

    fun updateLocation(coordinates: Coordinates, isZoomRequired: Boolean = false)

    fun updateCircle(coordinates: Coordinates, radius: Double)

    fun initMap(mapState: MapState?)

    fun centerOn(coordinates: Coordinates, isZoomRequired: Boolean = false,
                 zoom: Float = 0f)

    fun centerOnBounds(isZoomRequired: Boolean = false, padding: Int = 0)

    fun clearBounds()

    fun addToBounds(coordinates: Coordinates)

    fun addClusterItems(items: List<TicketClusterItem>)

    fun clearClusterItems()

    fun invalidateCluster()

    fun setClusterInfo(items: List<TicketClusterItem>, initialCoordinates: Coordinates)

    fun setInfoItems(items: List<TicketClusterItem>)

    fun setSingleItemInfo(item: TicketClusterItem)

    fun showInfo(isVisible: Boolean)

    fun showControls(isVisible: Boolean)

    fun zoomIn()

    fun zoomOut()

    fun hideLocationError()

    fun showLocationError(t: Throwable)

    fun showLocationErrorFix()

    fun showLocationSearching()

    fun showTicketsSearching()

    fun setCameraMode(mode: Int)

    fun showExchangeInProgress()

    fun invalidateMenu()

    fun setDistance(text: String)

    fun showStatus()

    override fun showMessage(text: String)

    fun showTicketsSearchingComplete()
}
