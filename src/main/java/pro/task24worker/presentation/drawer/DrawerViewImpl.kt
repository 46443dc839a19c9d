/*
 * Builds and updates the navigation drawer: a header with avatar, name, mail and balance, a menu
 * list backed by DrawerAdapter, and a footer with version and last-update text. Taps on menu rows
 * go to the presenter, which reports its choice back through setSelected, and that forwards it to
 * the DrawerListener. Taps on the header go straight to the listener. Each menu row is rebuilt
 * through adapter.updateItem with a fixed first value per row: 0 categories, 1 my tickets, 2 done
 * tickets, 3 help, 4 settings, 5 exit. init must run first, because every adapter call before it
 * does nothing.
 */
package pro.task24worker.presentation.drawer

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import java.io.File
import pro.task24worker.R
import pro.task24worker.data.local.model.DrawerItem
import pro.task24worker.presentation.main.DrawerListener
import pro.task24worker.utils.ext.amount
import pro.task24worker.utils.ext.toast
import pro.task24worker.utils.view.CircleTransformation

class DrawerViewImpl(
        private val view: View,
        private val presenter: DrawerPresenter,
        private val callback: DrawerListener
) : DrawerView {


    /**
     * Stays null until init, so the update and remove methods quietly do nothing when called
     * earlier.
     */
    private var adapter: DrawerAdapter? = null

    override fun init() {
        adapter = DrawerAdapter(view.context, R.layout.item_drawer)
        view.findViewById<ListView>(R.id.menu)?.adapter = adapter
        view.findViewById<ListView>(R.id.menu)?.setOnItemClickListener { _, _, i, _ -> presenter.onItemSelected(i) }
        // The header sends -1, a value no menu row uses, so the listener can tell a header tap
        // from a row.
        view.findViewById<ConstraintLayout>(R.id.header)?.setOnClickListener { callback.onDrawerItemSelected(-1) }
    }

    override fun removeHelpMenu() {
        // The 3 matches the first value setHelpMenu passes to its DrawerItem.
        adapter?.removeItem(3)
    }

    override fun setAvatar(id: String) {
        try {
            // Reads the avatar from a file named by the user id in the app cache directory.
            val path = File(view.context.cacheDir, "profile_$id")
            // NO_CACHE skips Picasso's memory cache, so a rewritten file with the same name is
            // shown instead of the old bitmap.
            Picasso.with(view.context).load(path).memoryPolicy(MemoryPolicy.NO_CACHE).transform(CircleTransformation()).into(view.findViewById<AppCompatImageView>(R.id.avatar))
        } catch (e: Exception) {
            Picasso.with(view.context).load(R.drawable.avatar_placeholder).transform(CircleTransformation()).into(view.findViewById<AppCompatImageView>(R.id.avatar))
        }
    }

    override fun setChecked(position: Int, checked: Boolean) {
        view.findViewById<ListView>(R.id.menu)?.setItemChecked(position, checked)
    }

    override fun setExitMenu() {
        adapter?.updateItem(DrawerItem(5, getString(R.string.exit), 0, 0, R.drawable.ic_power))
    }

    override fun setFooterLastUpdate(lastUpdateText: String) {
        view.findViewById<TextView>(R.id.last_update).text = getString(R.string.last_update, lastUpdateText)
    }

    override fun setFooterVersion(versionText: String) {
        view.findViewById<TextView>(R.id.version).text = getString(R.string.version, versionText)
    }

    override fun setHeaderBalance(balance: Double) {
        // Only balances above zero get the positive colour, so 0.0 is shown in balance_negative.
        val color = if (balance > 0) getColor(R.color.balance_positive) else getColor(R.color.balance_negative)
        view.findViewById<TextView>(R.id.balance).setTextColor(color)
        view.findViewById<TextView>(R.id.balance).text = balance.amount()
    }

    override fun setHeaderMail(mail: String) {
        // An empty mail hides the view rather than leaving a blank line; name below works the same
        // way.
        if (mail.isEmpty()) {
            view.findViewById<TextView>(R.id.mail).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.mail).text = mail
            view.findViewById<TextView>(R.id.mail).visibility = View.VISIBLE
        }
    }

    override fun setHeaderName(name: String) {
        if (name.isEmpty()) {
            view.findViewById<TextView>(R.id.name).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.name).text = name
            view.findViewById<TextView>(R.id.name).visibility = View.VISIBLE
        }
    }

    override fun setHelpMenu() {
        adapter?.updateItem(DrawerItem(3, getString(R.string.drawer_item_help), 0, 0, R.drawable.ic_help))
    }

    override fun setSelected(i: Int) {
        callback.onDrawerItemSelected(i)
    }

    override fun setSettingsMenu() {
        adapter?.updateItem(DrawerItem(4, getString(R.string.drawer_item_settings), 0, 0, R.drawable.ic_settings))
    }

    override fun showMessage(message: String) {
        view.context.toast(message)
    }

    override fun updateCompleted(count: Int, indicator: Int) {
        adapter?.updateItem(DrawerItem(2, getString(R.string.drawer_item_done_tickets), count, indicator, R.drawable.ic_briefcase_check))
    }

    override fun updateDistributing(count: Int, indicator: Int) {
        adapter?.updateItem(DrawerItem(0, getString(R.string.drawer_item_categories), count, indicator, R.drawable.ic_star))
    }

    override fun updateProcessing(count: Int, indicator: Int) {
        adapter?.updateItem(DrawerItem(1, getString(R.string.drawer_item_my_tickets), count, indicator, R.drawable.ic_briefcase))
    }


    private fun getColor(colorId: Int) = ContextCompat.getColor(view.context, colorId)

    private fun getString(resId: Int, vararg args: Any) = view.context.getString(resId, *args)

}
