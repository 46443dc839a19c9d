package pro.task24worker.presentation.map.adapter

import android.view.ViewGroup
import pro.task24worker.presentation.base.recyclerview.RecyclerViewAdapter
import pro.task24worker.presentation.base.recyclerview.RecyclerViewHolder
import pro.task24worker.presentation.base.recyclerview.RecyclerViewItemCallback

/**
 * The tickets of the selected marker or cluster; a click on a row goes to the callback.
 */
class TicketClusterAdapter(
    binder: TicketClusterBinder,
    private val callback: RecyclerViewItemCallback<TicketClusterItem>
) : RecyclerViewAdapter<TicketClusterItem>(binder) {

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): RecyclerViewHolder<TicketClusterItem> =
        super.onCreateViewHolder(viewGroup, position).also { it.setCallback(callback) }

    fun clear() {
        setItems(emptyList())
    }
}
