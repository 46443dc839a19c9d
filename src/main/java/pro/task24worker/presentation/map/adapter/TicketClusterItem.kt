/*
 * Wraps a Ticket, with an optional bitmap, so the same object can serve as a map cluster marker
 * and as a recycler list row. Its marker position comes from the ticket's lat/lng, and only
 * TicketClusterBlueprint accepts it for rendering.
 */
package pro.task24worker.presentation.map.adapter

import android.graphics.Bitmap

import com.google.android.gms.maps.model.LatLng

import com.google.maps.android.clustering.ClusterItem

import pro.task24worker.data.local.model.Coordinates
import pro.task24worker.data.local.model.Ticket
import pro.task24worker.presentation.base.recyclerview.RecyclerViewBlueprint
import pro.task24worker.presentation.base.recyclerview.RecyclerViewItem

data class TicketClusterItem(
    val ticket: Ticket,
    val bitmap: Bitmap? = null
) : ClusterItem, RecyclerViewItem {

    /**
     * Rebuilt from the ticket on every read rather than stored, so getPosition always reflects the
     * ticket's current lat/lng.
     */
    val coordinates get() = Coordinates(ticket.lat, ticket.lng)

    override fun getPosition(): LatLng = coordinates.toLatLng()

    override fun getTitle(): String = ""

    override fun getSnippet(): String = ""

    /**
     * Every other blueprint gets false, so only TicketClusterBlueprint can render this item.
     */
    override fun <I : RecyclerViewItem> isForBlueprint(blueprint: RecyclerViewBlueprint<I>): Boolean {
        return blueprint is TicketClusterBlueprint
    }
}
