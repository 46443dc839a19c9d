/*
 * Drives the filter screen. Attaching loads the categories on the io scheduler and shows them on
 * the ui scheduler, and only then loads the current radius. Toggling a category filter or choosing
 * a radius is saved through the interactor, and each successful save sets isChanged. On detach, a
 * change made while attached makes the interactor request an exchange. Every subscription goes
 * into the inherited disposables.
 */
package pro.task24worker.presentation.main.filter

import pro.task24worker.data.local.model.Category
import pro.task24worker.presentation.base.BasePresenterImpl
import pro.task24worker.utils.ext.plusAssign
import pro.task24worker.utils.rx.SchedulerProvider

class FilterPresenterImpl(
    private val interactor: FilterInteractor,
    private val schedulerProvider: SchedulerProvider
) : BasePresenterImpl<FilterView>(), FilterPresenter {

    /**
     * Set only in the success callbacks of the two saves and never reset here, so once it is true
     * every later detach requests an exchange.
     */
    private var isChanged = false

    override fun onAttach(view: FilterView) {
        super.onAttach(view)

        getCategories()
    }

    override fun onDetach() {
        if (isChanged) {
            interactor.requestExchange()
        }

        super.onDetach()
    }

    private fun getCategories() {
        val singleCategories = interactor.getCategories()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        disposables += singleCategories.subscribe({ list -> handleCategories(list) },
            { e -> onError(e) })
    }

    private fun handleCategories(list: List<Category>) {
        //show categories
        view?.setCategories(list)

        // The radius is loaded only after the categories succeed, so an error loading categories
        // leaves the radius unset in the view.
        getRadius()
    }

    private fun getRadius() {
        val singleRadius = interactor.getRadius()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        disposables += singleRadius.subscribe(
            { radius -> view?.setCurrentRadius(radius) },
            { e -> onError(e) })
    }

    override fun onFilterPressed(category: Category) {
        // Passes the category's isFiltered value exactly as the view supplied it; the presenter
        // does not toggle it.
        val completable = interactor.setFiltered(category.id, category.isFiltered)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        disposables += completable.subscribe({ isChanged = true },
            { e -> onError(e) })
    }

    override fun onRadiusChosen(radius: Int) {
        val completable = interactor.setRadius(radius)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        disposables += completable.subscribe({ onRadiusSet() },
            { e -> onError(e) })
    }

    private fun onRadiusSet() {
        isChanged = true
        // Reloads the radius after saving, so the view shows the stored value rather than the one
        // the user picked.
        getRadius()
    }
}
