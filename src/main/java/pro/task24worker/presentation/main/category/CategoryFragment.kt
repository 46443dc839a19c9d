/*
 * Shows ticket categories in a RecyclerView and passes user actions (category taps, the tickets
 * and filter menu items) to an injected CategoryPresenter. The presenter calls back through the
 * CategoryView methods to fill the list, set the title and show or hide the progress bar and empty
 * view. Dependencies come from a Dagger component built in onAttach with the ticket id read from
 * the arguments. The presenter is attached in onViewCreated, refreshed in onResume and detached in
 * onDestroyView. The view callbacks look up widgets with requireView, so they only work while the
 * fragment's view exists.
 */
package pro.task24worker.presentation.main.category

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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import pro.task24worker.R
import pro.task24worker.TaskApp
import pro.task24worker.data.local.model.Category
import pro.task24worker.presentation.base.BaseFragment
import pro.task24worker.presentation.main.MainView
import pro.task24worker.utils.ext.toast

class CategoryFragment(): BaseFragment(), CategoryView {

    companion object {
        /**
         * The empty default means no ticket to open, because the presenter treats an empty id as
         * already processed.
         */
        fun newInstance(ticketId: String = ""): Fragment =
            CategoryFragment().apply { arguments = Bundle().apply { putString("ticket_id", ticketId) } }
    }

    @Inject lateinit var presenter: CategoryPresenter
    private val categoryAdapter = CategoryAdapter()

    private fun inject() {
        // A missing argument falls back to the empty string and is handled the same as no ticket.
        val ticketId = arguments?.getString("ticket_id") ?: ""
        DaggerCategoryComponent
                .builder()
                .taskAppComponent(TaskApp.instance().taskAppComponent)
                .categoryModule(CategoryModule(ticketId))
                .build()
                .inject(this)
    }

    override fun hideEmptyView() {
        requireView().findViewById<TextView>(R.id.emptyView).visibility = View.GONE
    }

    override fun hideLoading() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the presenter is set before any later lifecycle
        // callback uses it.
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
    ): View {
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are never invoked for
        // this fragment.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_category, container, false)
    }

    override fun onDestroyView() {
        // The presenter is detached here because its callbacks reach widgets through requireView,
        // which throws once the view is gone.
        presenter.onDetach()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.filter -> presenter.onFilterPressed()
            R.id.tickets -> presenter.onShowTicketsPressed()
        }
        // The super result is returned, so the selection is not reported as consumed here even
        // when the presenter handled it.
        return super.onOptionsItemSelected(item)
    }

    /**
     * The shared tickets menu is cut down for this screen: tickets and filter are shown,
     * categories and map are hidden. The safe calls skip any item the menu lacks.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.tickets)?.isVisible = true
        menu.findItem(R.id.filter)?.isVisible = true
        menu.findItem(R.id.categories)?.isVisible = false
        menu.findItem(R.id.map)?.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        (activity as? MainView)?.enableBackButton(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initControls()
        // The presenter is attached after initControls, so the adapter is already on the list when
        // categories are pushed.
        presenter.onAttach(this)
    }

    override fun setCategories(categories: List<Category>) {
        categoryAdapter.setItems(categories)
    }

    override fun setTitle(count: Int) {
        // The count is formatted into the title string resource, for example 5 gives that string
        // with 5 filled in.
        activity?.title = getString(R.string.Task_Title_Distributing, count)
    }

    override fun showEmptyCategoryMessage() {
        activity?.toast(R.string.Task_Categories_EmptyCategory)
    }

    override fun showEmptyView() {
        requireView().findViewById<TextView>(R.id.emptyView).visibility = View.VISIBLE
    }

    override fun showError(message: String, action: () -> Unit) {
        activity?.toast(message)
    }

    override fun showLoading() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    private fun initControls() {
        // The list is wired up only while an activity is present, but the click listener below is
        // set either way.
        activity?.let {
            requireView().findViewById<RecyclerView>(R.id.list).let {
                it.adapter = categoryAdapter
                it.layoutManager = LinearLayoutManager(activity)
                it.addItemDecoration(DividerItemDecoration(activity, RecyclerView.VERTICAL))
            }
        }
        categoryAdapter.setOnCategoryClick { presenter.onCategoryPressed(it) }
    }
}
