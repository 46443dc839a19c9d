/*
 * Drives the main drawer screen. On attach it subscribes to the interactor's event stream, checks
 * whether the user is registered and registers for push messaging. The registration result picks
 * the first screen: a launch state and ticket id go through handlePush, otherwise the distributing
 * list opens, and then a notification permission check runs whose grant starts the task service.
 * Drawer selections either navigate at once or park a lambda in drawerAction, which onDrawerClosed
 * runs and resets. Most async work is collected in disposables; token deletion is held separately
 * in gcmDisposable.
 */
package pro.task24worker.presentation.main

import timber.log.Timber

import io.reactivex.disposables.Disposable

import pro.task24worker.data.local.model.Ticket
import pro.task24worker.navigation.AppSettingsScreen
import pro.task24worker.navigation.TaskRouter
import pro.task24worker.presentation.base.BasePresenterImpl
import pro.task24worker.presentation.base.ErrorHandler
import pro.task24worker.service.fcm.FcmEvent
import pro.task24worker.service.fcm.MessagingInteractor
import pro.task24worker.service.task.TaskServiceEvent
import pro.task24worker.utils.event.Event
import pro.task24worker.utils.ext.plusAssign
import pro.task24worker.utils.permission.PermissionEvent
import pro.task24worker.utils.permission.PermissionHelper
import pro.task24worker.utils.permission.PermissionRequest
import pro.task24worker.utils.rx.SchedulerProvider

/**
 * state is compared with Ticket.State ordinals throughout, so a value of 0 or below means the
 * launch carried no ticket state.
 */
class MainPresenterImpl(
    private val interactor: MainInteractor,
    private val messagingInteractor: MessagingInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val router: TaskRouter,
    private val state: Int,
    private val ticketId: String,
    private val permissionHelper: PermissionHelper,
    errorHandler: ErrorHandler
) : BasePresenterImpl<MainView>(errorHandler), MainPresenter {
    /**
     * Either a positive state or a non-empty ticket id counts as a push launch; with state 0 and
     * ticket "a1" this is true, but handlePush then returns at once, so handleRegistration opens
     * no first screen.
     */
    private val isFromPush = state > 0 || ticketId.isNotEmpty()
    // Navigation postponed until the drawer has closed
    private var drawerAction: () -> Unit = {}
    /**
     * Prevents a second rate dialog while one is open; set when the dialog is shown and cleared in
     * onRateAppDismissed.
     */
    private var isRateAppDialogShowing = false
    /**
     * Held outside the shared disposables, so disposables.clear() in the demo-mode path does not
     * touch the unregister call.
     */
    private var gcmDisposable: Disposable? = null
    /**
     * The event subscription is set up before the registration check and messaging registration
     * start.
     */
    override fun onAttach(view: MainView) {
        super.onAttach(view)
        subscribeOnEvents()
        checkRegistration()
        registerMessaging()
    }

    /**
     * Runs only from onDetach; the interactor reports whether demo mode was active.
     */
    private fun exitDemoModeIfNeeded() {
        disposables += interactor.clearOnDemoMode()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ handleDemoMode(it) }, {
                // Subscriptions are dropped before the error is reported, as on the success path.
                disposables.clear()
                onError(it)
            })
    }

    private fun handleDemoMode(isDemoMode: Boolean) {
        // Clears every subscription, including the event stream, so this presenter stops reacting
        // once the result arrives.
        disposables.clear()
        if (isDemoMode) {
            interactor.stopTaskService()
        }
    }

    /**
     * Detaching only starts the demo-mode check; that check's result or error is what clears the
     * subscriptions.
     */
    override fun onDetach() {
        exitDemoModeIfNeeded()
    }

    override fun onResume() {
        showRateAppDialog()
    }

    /**
     * Each fragment resume requests an exchange without the settings check and saves the location
     * without forcing it.
     */
    override fun onResumeFragments() {
        interactor.requestExchange(needToCheckSettings = false)
        checkAndSaveLocation(forceSave = false)
    }

    /**
     * Maps ticket states to drawer items: DISTRIBUTING to 0, PROCESSING to 1, COMPLETED, VERIFIED
     * or CANCELLED to 2; any other positive state does nothing.
     */
    override fun handlePush(state: Int, ticketId: String) {
        if (state <= 0) return
        when (state) {
            Ticket.State.DISTRIBUTING.ordinal -> {
                // immediately = true skips drawerAction, because no drawer close is expected here.
                navigateByMode(state, immediately = true, ticketId = ticketId)
                view?.checkDrawerItem(0)
            }
            Ticket.State.PROCESSING.ordinal -> {
                navigateByMode(state, immediately = true, ticketId = ticketId)
                view?.checkDrawerItem(1)
            }
            Ticket.State.COMPLETED.ordinal,
            Ticket.State.VERIFIED.ordinal,
            Ticket.State.CANCELLED.ordinal -> {
                router.newRootScreen(DoneTicketsScreen())
                view?.checkDrawerItem(2)
            }
        }
    }

    /**
     * Unregisters messaging and stops the service before sending the user back to login.
     */
    override fun onRegistrationReset() {
        deleteGcmToken()
        interactor.stopTaskService()
        router.replaceScreen(LoginScreen())
    }

    private fun deleteGcmToken() {
        gcmDisposable = messagingInteractor
            .unregister()
            .subscribeOn(schedulerProvider.io())
            .subscribe(
                {
                    Timber.i("Gcm token deleted")
                    // Both outcomes release the stored subscription through dispose().
                    dispose()
                },
                {
                    Timber.e(it)
                    dispose()
                }
            )
    }

    /**
     * Disposes only a live subscription, then drops the reference.
     */
    private fun dispose() {
        gcmDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        gcmDisposable = null
    }

    /**
     * A forced save, unlike the unforced save made on fragment resume.
     */
    override fun requestLocation() {
        checkAndSaveLocation(forceSave = true)
    }

    override fun handlePermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        permissionHelper.handlePermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    /**
     * Returning from app settings rechecks both location and notification permissions, since
     * either may have changed there.
     */
    override fun onAppSettingsClosed() {
        requestLocation()
        requestNotificationPermissions()
    }

    private fun checkAndSaveLocation(forceSave: Boolean) {
        disposables += interactor.saveLocation(forceSave)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { Timber.d("location saved") },
                { onLocationError(it) }
            )
    }

    /**
     * The view shows the error; it is also logged.
     */
    private fun onLocationError(e: Throwable) {
        view?.showLocationError(e)
        Timber.e(e)
    }

    /**
     * Item ids: -1 profile, 0 to 2 ticket lists, 3 help, 4 settings (result code 1212), 5 exit.
     * Only 0 to 2 wait for the drawer to close; the rest act immediately, yet the drawer is closed
     * for every item.
     */
    override fun onDrawerItemSelected(item: Int) {
        when (item) {
            4 -> router.navigateForResult(SettingsScreen(), 1212)
            0 -> navigateByMode(
                Ticket.State.DISTRIBUTING.ordinal,
                immediately = false,
                ticketId=ticketId
            )
            1 -> navigateByMode(
                Ticket.State.PROCESSING.ordinal,
                immediately = false,
                ticketId=ticketId
            )
            // Set directly instead of through navigateOnDemand, with the same deferred effect.
            2 -> {
                drawerAction = {
                    router.newRootScreen(DoneTicketsScreen())
                }
            }
            -1 -> router.navigateTo(ProfileScreen())
            5 -> onExitPressed()
            3 -> router.navigateTo(HelpScreen())
        }
        view?.closeDrawer()
    }

    /**
     * Resetting to a no-op ensures a later drawer close without a new selection does not repeat
     * the navigation.
     */
    override fun onDrawerClosed() {
        drawerAction()
        drawerAction = {}
    }

    override fun onNavigateToAppSettingsPressed() {
        router.navigateForResult(AppSettingsScreen(), 1000)
    }

    private fun subscribeOnEvents() {
        disposables += interactor
            .events()
            .observeOn(schedulerProvider.ui())
            .subscribe({ event: Event ->
                handleEvents(event)
            }, { onError(it) })
    }

    /**
     * Events of any other type are ignored.
     */
    private fun handleEvents(event: Event) {
        when (event) {
            is TaskServiceEvent -> {
                handleTaskServiceEvent(event)
            }
            is FcmEvent -> handleGcmEvent(event)
            is PermissionEvent -> handlePermissionEvent(event)
        }
    }

    /**
     * Any PermissionEvent other than Granted or Denied is treated as a denial the user made final,
     * which shows the denied dialog instead of a rationale.
     */
    private fun handlePermissionEvent(event: PermissionEvent) {
        when (event) {
            is PermissionEvent.Granted -> handlePermissionGranted(event.request)
            is PermissionEvent.Denied -> handlePermissionDenied(event.request)
            else -> handlePermissionDeniedByUser(event.request)
        }
    }

    private fun handlePermissionDeniedByUser(request: PermissionRequest) {
        view?.showPermissionsDeniedDialog(request)
    }

    private fun handlePermissionDenied(request: PermissionRequest) {
        // The rationale's callback asks for the same request again, so a plain denial can loop
        // back to the system prompt.
        view?.showPermissionsRationale(request) {
            permissionHelper.requestPermissions(request)
        }
    }

    /**
     * A notification grant starts the task service; a location grant forces a location save.
     */
    private fun handlePermissionGranted(grantedRequest : PermissionRequest) {
        when (grantedRequest) {
            is PermissionRequest.Notification -> startTaskService()
            is PermissionRequest.Location -> requestLocation()
        }
    }

    private fun handleGcmEvent(event: FcmEvent) {
        when (event) {
            is FcmEvent.Registered -> sendTokenToServer(event.token)
            is FcmEvent.NotRegistered -> onError(event.throwable, view)
        }
    }

    /**
     * Checks rather than requests, so the outcome arrives later as a PermissionEvent on the event
     * stream.
     */
    private fun requestNotificationPermissions() =
        permissionHelper.checkPermissions(PermissionRequest.Notification.INSTANCE)

    private fun showRateAppDialog() {
        // While a dialog is open, resumes skip the interactor query.
        if (isRateAppDialogShowing) return
        disposables += interactor.isNeedToRateApp()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ showRateAppDialogIfNeeded(it) }, { onError(it) })
    }
    private fun showRateAppDialogIfNeeded(needToRateApp: Boolean) {
        if (needToRateApp) {
            isRateAppDialogShowing = true
            router.showDialog(RateAppScreen())
        } else {
            Timber.i("No need to rate app")
        }
    }

    private fun registerMessaging() {
        disposables += messagingInteractor
            .register()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ Timber.d("registered") }, { Timber.e(it) })
    }

    private fun sendTokenToServer(token: String) {
        disposables += interactor
            .sendGcmToken(token)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { Timber.i("Token sent on server") },
                { onError(it) }
            )
    }

    /**
     * Only a dismissal without rating postpones the next prompt; a rated dismissal just clears the
     * flag.
     */
    override fun onRateAppDismissed(rated: Boolean) {
        isRateAppDialogShowing = false
        if (!rated) {
            delayRateApp()
        }
    }

    private fun delayRateApp() {
        disposables += interactor
            .rateAppLater()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { Timber.i("User dismissed dialog") },
                { onError(it) }
            )
    }

    /**
     * getScreenMode has no subscribeOn, so it is subscribed on the calling thread; only its result
     * is moved to the UI scheduler.
     */
    private fun navigateByMode(
        state: Int,
        immediately: Boolean,
        ticketId: String
    ) {
        disposables += interactor.getScreenMode()
            .observeOn(schedulerProvider.ui())
            .subscribe({ type ->
                handleScreenMode(type, immediately, state, ticketId)
            }, { onError(it) })
    }

    /**
     * forceDrawerToggle carries navigateByMode's immediately flag. Each when matches a single
     * state, so mode DISTRIBUTING reaches only handleDistributing and any other mode reaches
     * neither handler.
     */
    private fun handleScreenMode(
        type: Int,
        forceDrawerToggle: Boolean,
        mode: Int,
        ticketId: String
    ) {
        when (mode) {
            Ticket.State.DISTRIBUTING.ordinal -> handleDistributing(
                type,
                forceDrawerToggle,
                mode,
                ticketId
            )
        }
        when (mode) {
            Ticket.State.PROCESSING.ordinal -> handleProcessing(
                type,
                forceDrawerToggle,
                mode,
                ticketId
            )
        }
    }

    /**
     * Screen mode 2 uses the map; every other type opens the processing list.
     */
    private fun handleProcessing(
        type: Int,
        forceDrawerToggle: Boolean,
        state: Int,
        ticketId: String
    ) {
        // Screen mode 2 shows the tickets on the map
        val action: () -> Unit = if (type == 2) {
            {
                // The map screen is created only inside the callback passed to the view, so the
                // view decides when it runs.
                view?.setMapState(
                    state,
                    ticketId
                ) {
                    router.newRootScreen(TicketMapScreen(state, ticketId))
                }
            }
        } else {
            {
                router.newRootScreen(ProcessingTicketsScreen(ticketId))
            }
        }
        navigateOnDemand(forceDrawerToggle, action)
    }

    private fun handleDistributing(
        type: Int,
        forceDrawerToggle: Boolean,
        state: Int,
        ticketId: String
    ) {
        // Type 0 opens categories, type 1 the distributing list with an empty first argument, and
        // type 2 the map. Any other type returns early, leaving drawerAction unchanged and
        // navigating nowhere.
        val action: () -> Unit = when (type) {
            0 -> {
                { router.newRootScreen(CategoriesScreen(ticketId)) }
            }
            1 -> {
                { router.newRootScreen(DistributingTicketsScreen("", ticketId)) }
            }
            2 -> {
                {
                    view?.setMapState(state, ticketId) {
                        router.newRootScreen(TicketMapScreen(state, ticketId))
                    }
                }
            }
            else -> return
        }
        navigateOnDemand(forceDrawerToggle, action)
    }

    /**
     * With forceDrawerToggle = true the action runs now; with false it waits for onDrawerClosed.
     */
    private fun navigateOnDemand(forceDrawerToggle: Boolean, action: () -> Unit) {
        if (forceDrawerToggle) {
            action()
        } else {
            // Overwrites any pending action, so only the last selection made before the drawer
            // closes runs.
            drawerAction = { action() }
        }
    }

    /**
     * Reached after a notification grant; this exchange includes the settings check that resumes
     * skip.
     */
    private fun startTaskService() {
        interactor.startTaskService()
        interactor.requestExchange(needToCheckSettings = true)
    }

    private fun checkRegistration() {
        disposables += interactor.isUserRegistered()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ handleRegistration(it) }, { onError(it) })
    }

    private fun handleRegistration(isRegistered : Boolean) {
        if (isRegistered) {
            // A push launch follows the push state; otherwise the distributing screen opens
            // immediately. Either way notification permission is checked next.
            if (isFromPush) handlePush(state, ticketId)
            else navigateByMode(Ticket.State.DISTRIBUTING.ordinal, true, ticketId)
            requestNotificationPermissions()
        } else {
            // Unregistered users go to login, and no permission is checked.
            router.replaceScreen(LoginScreen())
        }
    }

    private fun onExitPressed() {
        // Cleanup and exit run only if the user confirms in the view's dialog.
        view?.showExitDialog {
            deleteGcmToken()
            interactor.stopTaskService()
            router.exit()
        }
    }

    /**
     * Loading is shown when an exchange starts and hidden on completion or failure;
     * RequestExchange is ignored here.
     */
    private fun handleTaskServiceEvent(event: TaskServiceEvent) {
        when (event) {
            is TaskServiceEvent.ExchangeStarted -> {
                view?.showLoading()
            }
            is TaskServiceEvent.ExchangeComplete -> {
                // An empty message only hides the loading indicator.
                if (event.message.isNotEmpty()) {
                    view?.showMessage(event.message)
                }
                view?.hideLoading()
            }
            is TaskServiceEvent.ExchangeFailed -> {
                view?.hideLoading()
                onError(event.throwable, view)
            }
            TaskServiceEvent.RequestExchange -> {
            }
        }
    }

    /**
     * Asks for location directly, unlike requestNotificationPermissions, which only checks.
     */
    override fun requestLocationPermissions() {
        permissionHelper.requestPermissions(PermissionRequest.Location.INSTANCE)
    }
}
