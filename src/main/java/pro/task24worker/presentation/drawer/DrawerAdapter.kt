/*
 * Feeds the navigation drawer list. The adapter keeps its own list of drawer items keyed by id,
 * and getCount and getView read from that list rather than from the ArrayAdapter's storage.
 * Callers change the list through updateItem and removeItem, and each of these calls
 * notifyDataSetChanged so the list view redraws. For each row, getView reuses a recycled view
 * where it can and lets the inner view holder fill in the title, counter and icon.
 */
package pro.task24worker.presentation.drawer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import pro.task24worker.R
import pro.task24worker.data.local.model.DrawerItem

class DrawerAdapter constructor(context: Context, resource: Int)
    : ArrayAdapter<DrawerItem>(context, resource) {

    /**
     * Backing list for every row. updateItem leaves it sorted by id, and removeItem keeps the
     * existing order.
     */
    private val items = ArrayList<DrawerItem>()

    private val resource = resource

    override fun getCount() = items.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val root: View
        val holder: DrawerViewHolder

        // A newly inflated row stores its holder in the view tag, so a recycled convertView can
        // get the holder back by casting the tag.
        if (convertView == null) {
            root = LayoutInflater.from(context).inflate(resource, parent, false)
            holder = DrawerViewHolder(root)
            root.tag = holder
        } else {
            root = convertView
            holder = root.tag as DrawerViewHolder
        }

        val item = items[position]
        holder.bind(item)

        return root
    }

    fun removeItem(id: Int) {
        items.apply {
            val position = items.indexOfFirst { it.id == id }

            // An unknown id makes indexOfFirst return -1, so nothing is removed, but the list is
            // still refreshed.
            if (position >= 0 && position < size) {
                removeAt(position)
            }
        }

        notifyDataSetChanged()
    }

    fun updateItem(item: DrawerItem) {
        val position = items.indexOfFirst { it.id == item.id }

        // A matching id replaces the entry in place, and an unseen id is appended. The sort below
        // then moves it into id order: for example, ids 1,3 plus 2 become 1,2,3.
        if (position >= 0 && position < items.size) {
            items[position] = item
        } else {
            items.add(item)
        }

        if (items.size > 1) {
            items.sortBy { it.id }
        }

        notifyDataSetChanged()
    }

    inner class DrawerViewHolder constructor(private val itemView: View) {

        private fun setCounters(item: DrawerItem) {
            // New items take precedence over the total. With countNew 3 and count 10, the row
            // shows "+3" and hides the total. The total is shown only when countNew is 0 or less,
            // and when both are zero neither badge appears.
            when {
                item.countNew > 0 -> {
                    itemView.findViewById<TextView>(R.id.tvCountNew).text = String.format("+%d", item.countNew)
                    itemView.findViewById<TextView>(R.id.tvCountNew).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tvCount).visibility = View.GONE
                }
                item.count > 0 -> {
                    itemView.findViewById<TextView>(R.id.tvCount).text = item.count.toString()
                    itemView.findViewById<TextView>(R.id.tvCount).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tvCountNew).visibility = View.GONE
                }
                else -> {
                    itemView.findViewById<TextView>(R.id.tvCount).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tvCountNew).visibility = View.GONE
                }
            }
        }

        private fun setIcon(iconResId: Int) {
            // A resource id of 0 means no icon, so the image view is hidden rather than left
            // showing the previous row's image.
            if (iconResId != 0) {
                itemView.findViewById<AppCompatImageView>(R.id.icon).setImageResource(iconResId)
                itemView.findViewById<AppCompatImageView>(R.id.icon).visibility = View.VISIBLE
            } else {
                itemView.findViewById<AppCompatImageView>(R.id.icon).visibility = View.GONE
            }
        }

        fun bind(item: DrawerItem) {
            itemView.findViewById<TextView>(R.id.tvTitle).text = item.title

            setCounters(item)
            setIcon(item.iconResId)
        }
    }
}
