/*
 * Drives the login screen. On attach it asks the interactor whether the device is already
 * registered and goes straight to the main screen if so. Otherwise it stores the PIN as it is
 * typed, validates it on continue, and then either registers or switches to demo mode. Each
 * interactor call runs on the io scheduler, delivers on ui, shows loading on subscribe, and is
 * added to disposables. Errors go to the base onError.
 */
package pro.task24worker.presentation.login

import timber.log.Timber
import pro.task24worker.navigation.TaskRouter
import pro.task24worker.presentation.base.BasePresenterImpl
import pro.task24worker.presentation.base.ErrorHandler
import pro.task24worker.presentation.main.MainScreen
import pro.task24worker.utils.ext.plusAssign
import pro.task24worker.utils.rx.SchedulerProvider

class LoginPresenterImpl(
        private val interactor: LoginInteractor,
        private val router: TaskRouter,
        private val schedulerProvider: SchedulerProvider,
        errorHandler: ErrorHandler
): BasePresenterImpl<LoginView>(errorHandler), LoginPresenter {

    private fun checkRegistration() {
        // Loading is hidden on both success and error so the spinner clears either way. A true
        // result leads to navigation.
        disposables +=interactor.checkRegistration()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())

                .doOnSubscribe { view?.showLoading() }
                .doOnError { view?.hideLoading() }
                .doOnSuccess { view?.hideLoading() }
                .subscribe(::handleRegistration, { onError(it) })
    }

    private fun handleRegistration(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            Timber.i("Registered")

            navigateToMainScreen()
        }
        else {
            Timber.i("Not registered")
        }
    }

    /**
     * With the default empty greeting, no message is shown. replaceScreen swaps out the login
     * screen rather than stacking on top of it.
     */
    private fun navigateToMainScreen(greetingMessage: String = "") {
        if (greetingMessage.isNotEmpty())
            view?.showMessage(greetingMessage)

        router.replaceScreen(MainScreen())
    }


    /**
     * Mirrors the field text, updated only by onPinChanged.
     */
    private var pin: String = ""

    private fun register(pin: String) {
        // The string the interactor returns becomes the greeting, so any non-empty result is shown
        // before navigating.
        disposables += interactor.register(pin)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())

                .doOnSubscribe { view?.showLoading() }
                .doOnError { view?.hideLoading() }
                .doOnSuccess { view?.hideLoading() }
                .subscribe(::navigateToMainScreen, { e -> onError(e, view) })

    }

    override fun onAttach(view: LoginView) {
        super.onAttach(view)

        checkRegistration()
    }

    /**
     * Examples: "" gives the empty error, "1234" the length error, and "123456" registers. Only
     * the length is checked, not the characters.
     */
    override fun onEnterClick() {
        when {
            pin.isEmpty() -> view?.showPinIsEmptyError()
            pin.length != 6 -> view?.showPinLengthError()
            else -> register(pin)
        }
    }

    override fun onPinChanged(pin: String) {
        this.pin = pin
        // The continue button is visible only at exactly six characters.
        if (pin.length == 6) {
            view?.showContinueButton()
        } else {
            view?.hideContinueButton()
        }

    }

    override fun onDemoClicked() {
        // The demo result value is not used; on success the presenter navigates with no greeting.
        disposables += interactor.setDemoMode()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())

                .doOnSubscribe { view?.showLoading() }
                .doOnError { view?.hideLoading() }
                .subscribe({
                    navigateToMainScreen("")
                }, { e -> onError(e, view) })
    }
}
