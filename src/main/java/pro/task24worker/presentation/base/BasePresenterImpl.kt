/*
 * Holds the view between onAttach and onDetach, collects Rx subscriptions that are cleared on
 * detach, and logs errors before passing them to the optional ErrorHandler.
 */
package pro.task24worker.presentation.base

import timber.log.Timber
import io.reactivex.disposables.CompositeDisposable

abstract class BasePresenterImpl<View : BaseView>(
    private val errorHandler: ErrorHandler? = null
) : BasePresenter<View> {

    private var _view: View? = null
    val disposables: CompositeDisposable = CompositeDisposable()
    val view get() = _view

    override fun onAttach(view: View) {
        _view = view
    }

    override fun onDetach() {
        // clear() disposes the current subscriptions but keeps the container usable for the next
        // attach.
        disposables.clear()
        _view = null
    }

    fun onError(throwable: Throwable, canShowError: CanShowError? = null, action: () -> Unit = {}) {
        Timber.e(throwable)
        // With no errorHandler, errors are only logged.
        errorHandler?.handle(throwable, canShowError, action)
    }
}
