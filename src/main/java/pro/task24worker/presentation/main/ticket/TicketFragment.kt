/*
 * Shows a list of tickets, chosen by a state, an optional category id and an optional ticket id
 * passed as arguments, and acts as the passive view for TicketPresenter. The dependencies are
 * injected in onAttach from those arguments. onViewCreated wires the RecyclerView and its adapter
 * callbacks, then attaches the presenter, which is detached again in onDestroyView. The presenter
 * pushes titles, ticket lists, loading and empty states, and menu-item visibility flags. The flags
 * are only stored in fields and reach the toolbar when onPrepareOptionsMenu runs, so a change
 * shows only after invalidateMenu rebuilds the menu.
 */
package pro.task24worker.presentation.main.ticket

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import pro.task24worker.R
import pro.task24worker.TaskApp
import pro.task24worker.data.local.model.Ticket
import pro.task24worker.presentation.base.BaseFragment
import pro.task24worker.presentation.main.MainView

class TicketFragment : BaseFragment(), TicketView {

    companion object {

        /**
         * Only state is required; the ids default to empty strings, and inject reads all three
         * back under the same keys.
         */
        fun newInstance(
            state: Int,
            categoryId: String = "",
            ticketId: String = ""
        ): TicketFragment {
            val bundle = Bundle()
            bundle.putString("category_id", categoryId)
            bundle.putInt("state", state)
            bundle.putString("ticket_id", ticketId)
            return TicketFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Returning empty extras means view models created through this fragment receive none of the
     * fragment's default extras, such as its arguments bundle.
     */
    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }

    @Inject
    lateinit var presenter: TicketPresenter

    private val adapter = TicketAdapter()

    /**
     * All four flags start false, so every menu item stays hidden until the presenter turns it on
     * and the menu is rebuilt.
     */
    private var isCategoriesVisible = false
    private var isFilterVisible = false
    private var isMapVisible = false
    private var isTicketsVisible = false

    private fun initControls() {
        activity?.let {
            // view!! requires that the view already exists, which holds because initControls is
            // called only from onViewCreated.
            view!!.findViewById<RecyclerView>(R.id.ticket_list).adapter = adapter
            view!!.findViewById<RecyclerView>(R.id.ticket_list).layoutManager =
                LinearLayoutManager(it)
        }

        // Both adapter callbacks just forward the clicked item to the presenter, which decides
        // what to do with it.
        adapter.setOnItemClick { presenter.onTicketPressed(it) }
        adapter.setOnIconClick { presenter.onTicketIconPressed(it) }
    }

    private fun inject() {
        // Any missing argument falls back to an empty string, or to 0 for state, before it is
        // handed to TicketModule.
        DaggerTicketComponent.builder().taskAppComponent(TaskApp.instance().taskAppComponent)
            .ticketModule(
                TicketModule(
                    arguments?.getString("category_id") ?: "",
                    arguments?.getInt("state") ?: 0,
                    arguments?.getString("ticket_id") ?: ""
                )
            ).build()
            .inject(this)
    }

    override fun enableBackButton(isEnable: Boolean) {
        (activity as? MainView)?.enableBackButton(isEnable)
    }

    /**
     * This and the other view-based methods use view!!, so they throw if the presenter calls them
     * after onDestroyView.
     */
    override fun hideEmptyView() {
        view!!.findViewById<TextView>(R.id.emptyView)?.visibility = View.GONE
    }

    override fun hideLoading() {
        view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    override fun invalidateMenu() {
        activity?.invalidateOptionsMenu()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so presenter is set before any later callback such
        // as onViewCreated uses it.
        inject()
        super.onAttach(context)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_tickets, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call the fragment gets no onCreateOptionsMenu or onPrepareOptionsMenu
        // callbacks, and the ticket menu never appears.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_tickets, container, false)
    }

    override fun onDestroyView() {
        // Paired with the onAttach call in onViewCreated, so the presenter holds the view only
        // while it exists.
        presenter.onDetach()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.categories -> presenter.onCategoriesPressed()
            R.id.filter -> presenter.onFilterPressed()
            R.id.map -> presenter.onMapPressed()
            R.id.tickets -> presenter.onTicketsPressed()
        }

        // The result from super is returned even for the four handled items.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // findItem may return null; the safe calls skip any item the inflated menu lacks.
        menu.findItem(R.id.categories)?.isVisible = isCategoriesVisible
        menu.findItem(R.id.filter)?.isVisible = isFilterVisible
        menu.findItem(R.id.map)?.isVisible = isMapVisible
        menu.findItem(R.id.tickets)?.isVisible = isTicketsVisible

        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        presenter.onResume()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initControls()
        presenter.onAttach(this)
    }

    override fun setCategoriesMenuVisibility(isVisible: Boolean) {
        isCategoriesVisible = isVisible
    }

    override fun setFilterVisibility(isVisible: Boolean) {
        isFilterVisible = isVisible
    }

    override fun setMapMenuVisibility(isVisible: Boolean) {
        isMapVisible = isVisible
    }

    override fun setTickets(tickets: List<Ticket>) {
        adapter.setItems(tickets)
    }

    override fun setTicketsMenuVisibility(isVisible: Boolean) {
        isTicketsVisible = isVisible
    }

    override fun setTitleCategory(category: String, amount: Int) {
        // The string resource receives the category name and the ticket count as its format
        // arguments.
        activity?.let { it.title = getString(R.string.Task_Title_Category, category, amount) }
    }

    override fun setTitleCompleted(amount: Int) {
        activity?.let { it.title = getString(R.string.Task_Title_Completed, amount) }
    }

    override fun setTitleDistributing(amount: Int) {
        activity?.let { it.title = getString(R.string.Task_Title_Distributing, amount) }
    }

    override fun setTitleProcessing(amount: Int) {
        activity?.let { it.title = getString(R.string.Task_Title_Processing, amount) }
    }

    override fun showEmptyView() {
        view!!.findViewById<TextView>(R.id.emptyView)?.visibility = View.VISIBLE
    }

    override fun showLoading() {
        view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }
}
