/*
 * Fills a list row from a TicketClusterItem and forwards row clicks to a callback. onBind hides
 * the directions block, colours the category title by ticket state, and then calls setMore for the
 * priority icon, date and sum. Clicks reach the callback only after setCallback has been called;
 * until then they are dropped.
 */
package pro.task24worker.presentation.map.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import pro.task24worker.R
import pro.task24worker.data.local.model.Ticket
import pro.task24worker.presentation.base.recyclerview.RecyclerViewHolder
import pro.task24worker.presentation.base.recyclerview.RecyclerViewItemCallback
import pro.task24worker.utils.ext.amount
import pro.task24worker.utils.ext.colorFrom
import pro.task24worker.utils.ext.setVisible
import pro.task24worker.utils.ext.toViewDateString

class TicketClusterViewHolder(itemView: View) : RecyclerViewHolder<TicketClusterItem>(itemView) {

    /**
     * Stays null until setCallback runs, so the safe call in the click listener ignores taps made
     * before that.
     */
    private var callback: RecyclerViewItemCallback<TicketClusterItem>? = null

    override fun setCallback(callback: RecyclerViewItemCallback<TicketClusterItem>) {
        this.callback = callback
    }

    override fun onBind(item: TicketClusterItem) {
        // The directions block is hidden on every bind, so this row never shows it.
        itemView.findViewById<LinearLayout>(R.id.directions).setVisible(false)

        val color = itemView.context.colorFrom(item.ticket.state.color())
        itemView.findViewById<TextView>(R.id.title).text = item.ticket.category
        itemView.findViewById<TextView>(R.id.title).setTextColor(color)

        setMore(item.ticket)

        // The listener is replaced on each bind and captures the current item, so a recycled view
        // reports the ticket it now shows.
        itemView.setOnClickListener {
            callback?.onClick(it, item)
        }
    }

    private fun setMore(ticket: Ticket) {
        // Any priority not listed here falls to the empty branch, which leaves the icon's image
        // and visibility as an earlier bind set them.
        when(ticket.priority) {

            Ticket.Priority.NORMAL -> {
                itemView.findViewById<AppCompatImageView>(R.id.priority).setVisible(false)
            }

            Ticket.Priority.WAIT -> {
                itemView.findViewById<AppCompatImageView>(R.id.priority).setImageResource(R.drawable.ic_snowflake)
                itemView.findViewById<AppCompatImageView>(R.id.priority).setVisible(true)
            }

            Ticket.Priority.HIGH -> {
                itemView.findViewById<AppCompatImageView>(R.id.priority).setImageResource(R.drawable.ic_fire)
                itemView.findViewById<AppCompatImageView>(R.id.priority).setVisible(true)
            }

            else -> {
            }
        }


        // The date is shown only when it is positive; a value of 0 or less hides the field.
        if (ticket.date() > 0) {
            itemView.findViewById<TextView>(R.id.date).setVisible(true)
            itemView.findViewById<TextView>(R.id.date).text = ticket.date().toViewDateString()
        } else itemView.findViewById<TextView>(R.id.date).setVisible(false)

        // The sum follows the same rule: for example, sum() of 0 hides the field, while a positive
        // value shows it formatted by amount().
        if (ticket.sum() > 0) {
            itemView.findViewById<TextView>(R.id.sum).setVisible(true)
            itemView.findViewById<TextView>(R.id.sum).text = ticket.sum().amount()
        } else itemView.findViewById<TextView>(R.id.sum).setVisible(false)
    }
}
