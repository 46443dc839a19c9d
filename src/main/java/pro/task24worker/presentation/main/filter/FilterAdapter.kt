/*
 * Feeds a ListView with category rows: setItems replaces the backing list and redraws, and getView
 * reuses or inflates a row, caching a FilterViewHolder in the view's tag so that each bind reuses
 * it with the current click callback.
 */
package pro.task24worker.presentation.main.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import pro.task24worker.data.local.model.Category

class FilterAdapter(context: Context, private val resource: Int) :
    ArrayAdapter<Category>(context, resource) {

    /**
     * Kept apart from ArrayAdapter's own storage, which is never filled, so getCount and getView
     * must both read this list.
     */
    private val categories = ArrayList<Category>()

    private var onFilterClick: (Category) -> Unit = {}

    override fun getCount(): Int {
        return categories.size
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val result: View
        val holder: FilterViewHolder
        if (view == null) {
            result = LayoutInflater.from(context).inflate(resource, parent, false)
            holder = FilterViewHolder(result)
            result.tag = holder
        } else {
            result = view
            // A recycled row always carries the holder set when it was first inflated.
            holder = view.tag as FilterViewHolder
        }
        holder.bind(categories[position], onFilterClick)
        return result
    }

    fun setFilterClickAction(action: (Category) -> Unit) {
        this.onFilterClick = action
    }

    fun setItems(items: List<Category>) {
        categories.clear()
        categories.addAll(items)
        notifyDataSetChanged()
    }
}
