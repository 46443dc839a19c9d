/*
 * Shows the category filter screen, a list of categories framed by a header and a footer that
 * holds the search radius, wired to an injected FilterPresenter. Injection runs in onCreate, the
 * list and adapter are built in onViewCreated before the presenter is attached, and the presenter
 * is detached in onDestroyView. The presenter pushes categories and the radius back through the
 * FilterView methods, while category taps and radius choices go to the presenter.
 */
package pro.task24worker.presentation.main.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.viewmodel.CreationExtras
import javax.inject.Inject
import pro.task24worker.R
import pro.task24worker.TaskApp
import pro.task24worker.data.local.model.Category
import pro.task24worker.presentation.base.BaseFragment
import pro.task24worker.presentation.main.MainView
import pro.task24worker.utils.ext.dialog
import pro.task24worker.utils.ext.toast

class FilterFragment : BaseFragment(), FilterView {

    @Inject
    lateinit var presenter: FilterPresenter

    private var currentRadius: Int = 0

    private var adapter: FilterAdapter? = null

    override fun getDefaultViewModelCreationExtras(): CreationExtras = CreationExtras.Empty

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that presenter is set before the rest of the
        // lifecycle can use it.
        inject()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_filter, container, false)
    }

    override fun onDestroyView() {
        presenter.onDetach()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val mainView = activity
        if (mainView is MainView) {
            mainView.enableBackButton(true)
        }
        activity?.setTitle(R.string.filter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setCategories does nothing while adapter is null, so the list is built before the
        // presenter is attached.
        initControl()
        presenter.onAttach(this)
    }

    override fun setCategories(categories: List<Category>) {
        adapter?.setItems(categories)
    }

    override fun setCurrentRadius(currentRadius: Int) {
        this.currentRadius = currentRadius
        // radiusValues and radiusEntries are parallel resource arrays, so if currentRadius equals
        // radiusValues[2], the label radiusEntries[2] is shown; a radius missing from the values
        // falls back to the first label.
        val index = radiusIndex
        if (index >= 0) {
            view?.findViewById<TextView>(R.id.radius)?.text = radiusEntries[index]
        } else {
            view?.findViewById<TextView>(R.id.radius)?.text = radiusEntries.first()
        }
    }

    override fun showMessage(message: String) {
        activity?.let { it.toast(message) }
    }

    private val radiusEntries: Array<out String>
        get() = resources.getStringArray(R.array.prefs_settings_radius_entries)

    private val radiusIndex: Int
        get() = radiusValues.indexOfFirst { it == currentRadius }

    private val radiusValues: IntArray
        get() = resources.getIntArray(R.array.prefs_settings_radius_values)

    private fun initControl() {
        activity?.let {
            adapter = FilterAdapter(it, R.layout.item_filter)
        }
        adapter?.setFilterClickAction { presenter.onFilterPressed(it) }
        val header = layoutInflater.inflate(R.layout.filter_header, view?.findViewById<ListView>(R.id.filter_list), false)
        val footer = layoutInflater.inflate(R.layout.filter_footer, view?.findViewById<ListView>(R.id.filter_list), false)
        view?.findViewById<ListView>(R.id.filter_list)?.adapter = adapter
        view?.findViewById<ListView>(R.id.filter_list)?.addHeaderView(header)
        view?.findViewById<ListView>(R.id.filter_list)?.addFooterView(footer)

        footer.findViewById<TextView>(R.id.radius).setOnClickListener { showRadiusChoice() }
    }

    private fun inject() {
        DaggerFilterComponent.builder()
            .taskAppComponent(TaskApp.instance().taskAppComponent)
            .filterModule(FilterModule())
            .build()
            .inject(this)
    }

    private fun showRadiusChoice() {
        // No dialog is shown when there is no activity or the activity is finishing.
        activity?.let { activity ->
            if (!activity.isFinishing) {
                // The tapped item's index picks the matching number from the parallel values
                // array; tapping the third label sends radiusValues[2] to the presenter, which
                // handles saving it.
                activity.dialog()
                    .setTitle(R.string.radius)
                    .setItems(radiusEntries) { _, which ->
                        presenter.onRadiusChosen(radiusValues[which])
                    }
                    .show()
            }
        }
    }
}
