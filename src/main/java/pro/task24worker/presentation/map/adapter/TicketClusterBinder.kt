/*
 * A binder for TicketClusterItem rows with no code beyond RecyclerViewBinder.
 */
package pro.task24worker.presentation.map.adapter

import pro.task24worker.presentation.base.recyclerview.RecyclerViewBinder

class TicketClusterBinder : RecyclerViewBinder<TicketClusterItem>()
