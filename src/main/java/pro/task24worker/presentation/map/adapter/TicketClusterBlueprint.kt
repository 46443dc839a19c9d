/*
 * Pairs the item_ticket_cluster row layout with TicketClusterViewHolder, creating one holder for
 * each view it is given.
 */
package pro.task24worker.presentation.map.adapter

import android.view.View
import pro.task24worker.R
import pro.task24worker.presentation.base.recyclerview.RecyclerViewBlueprint
import pro.task24worker.presentation.base.recyclerview.RecyclerViewHolder

class TicketClusterBlueprint : RecyclerViewBlueprint<TicketClusterItem>(R.layout.item_ticket_cluster) {

    override fun viewHolder(view: View): RecyclerViewHolder<TicketClusterItem> = TicketClusterViewHolder(view)
}
