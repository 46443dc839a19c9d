/*
 * Connects the Android lifecycle, activity results, permission results, drawer events and back
 * presses to MainPresenter. It also carries out MainView requests as dialogs, a loading indicator,
 * drawer closing and the back arrow. The Dagger graph is built in onCreate from the ticket state
 * and id carried by the launching intent. The Cicerone navigator is attached in onResumeFragments
 * and detached in onPause, so screen changes run only while the activity is resumed.
 */
package pro.task24worker.presentation.main

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.github.terrakok.cicerone.NavigatorHolder
import com.google.android.gms.common.api.ResolvableApiException
import javax.inject.Inject
import pro.task24worker.R
import pro.task24worker.TaskApp
import pro.task24worker.navigation.TaskNavigator
import pro.task24worker.presentation.base.BaseActivity
import pro.task24worker.presentation.base.BasePresenterImpl
import pro.task24worker.presentation.base.OnBackPressable
import pro.task24worker.presentation.drawer.DrawerPresenter
import pro.task24worker.presentation.drawer.DrawerViewImpl
import pro.task24worker.presentation.main.rateapp.RateAppDialogListener
import pro.task24worker.presentation.map.TicketMapFragment
import pro.task24worker.utils.ext.dialog
import pro.task24worker.utils.ext.withCancelButton
import pro.task24worker.utils.ext.withNoButton
import pro.task24worker.utils.ext.withOkButton
import pro.task24worker.utils.ext.withYesButton
import pro.task24worker.utils.permission.PermissionRequest

/**
 * Main screen: hosts the drawer, the toolbar and the container the ticket screens are shown in.
 * A notification opens it with the extras "ticket_state" and "ticket_id".
 */
class MainActivity : BaseActivity(), MainView, DrawerListener, RateAppDialogListener {

    @Inject
    lateinit var presenter: MainPresenter

    @Inject
    lateinit var drawerPresenter: DrawerPresenter

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    private lateinit var navigator: TaskNavigator
    private lateinit var drawerView: DrawerViewImpl
    private lateinit var drawerToggle: ActionBarDrawerToggle

    /**
     * Looked up on each access rather than cached, so it is valid only after setContentView.
     */
    private val drawerLayout: DrawerLayout get() = findViewById(R.id.drawer_layout)

    private fun inject() {
        // A fresh component is built on each call. MainModule receives the state and ticket id
        // from the current intent, or 0 and "" when the extras are absent.
        DaggerMainComponent.builder()
                .taskAppComponent(TaskApp.instance().taskAppComponent)
                .mainModule(MainModule(this, getState(intent), getTicketId(intent)))
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the injected fields are set before any fragment is
        // restored.
        inject()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_new)
        // The navigator replaces fragments in R.id.container, which exists only after the layout
        // is set.
        navigator = TaskNavigator(this, supportFragmentManager, R.id.container)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        drawerToggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name)
        drawerLayout.addDrawerListener(drawerToggle)
        // A second listener forwards only the closed event to the presenter through
        // onDrawerClosed.
        drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerClosed(drawerView: View) {
                this@MainActivity.onDrawerClosed()
            }
        })
        // Matches the toolbar icon to the drawer's current open or closed state.
        drawerToggle.syncState()
        // With the arrow shown, the toolbar button goes back instead of opening the drawer.
        drawerToggle.setToolbarNavigationClickListener { onBackPressed() }

        // This activity is passed as the DrawerListener, so item taps come back through
        // onDrawerItemSelected.
        drawerView = DrawerViewImpl(findViewById(R.id.drawer), drawerPresenter, this)
        drawerView.init()
        drawerPresenter.onAttach(drawerView)
        presenter.onAttach(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A notification tapped while this screen is open arrives here (single top).
        presenter.handlePush(getState(intent), getTicketId(intent))
    }

    override fun onDestroy() {
        // Leaving the screen ends demo mode (onDetach); a rotation only drops the subscriptions.
        if (isChangingConfigurations) (presenter as BasePresenterImpl<*>).disposables.clear() else presenter.onDetach()
        // The drawer presenter is detached both on rotation and when the screen is left.
        drawerPresenter.onDetach()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Cicerone holds commands issued while no navigator is set and runs them once one is
        // attached here.
        navigatorHolder.setNavigator(navigator)
        presenter.onResumeFragments()
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the registration-reset result from the settings screen is handled. Any other result
        // for that request falls through to the branches below.
        if (requestCode == SettingsScreen.REQUEST_CODE && resultCode == SettingsScreen.RESULT_REGISTRATION) {
            presenter.onRegistrationReset()
        } else if (requestCode == 1000) {
            presenter.onAppSettingsClosed()
        } else {
            // e.g. the map's location settings resolution, started from this activity
            supportFragmentManager.findFragmentById(R.id.container)?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The presenter matches the request code to its own permission requests.
        presenter.handlePermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // When the drawer indicator is enabled, the toggle consumes the home click to open or
        // close the drawer.
        if (drawerToggle.onOptionsItemSelected(item)) return true
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // While the drawer is open, back only closes it.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer()
            return
        }
        // The shown screen may handle back itself, e.g. the map leaving a selected ticket.
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment is OnBackPressable && fragment.onBackPressed()) return
        super.onBackPressed()
    }

    override fun onDrawerItemSelected(id: Int) {
        presenter.onDrawerItemSelected(id)
    }

    override fun onDrawerClosed() {
        presenter.onDrawerClosed()
    }

    override fun onDismiss() {
        // Only dismissal reaches the presenter, with false. The three button callbacks below do
        // nothing.
        presenter.onRateAppDismissed(false)
    }

    override fun onNegative() {}

    override fun onNeutral() {}

    override fun onPositive() {}

    override fun checkDrawerItem(itemId: Int) {
        drawerPresenter.onItemChecked(itemId)
    }

    override fun closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START)
    }

    override fun enableBackButton(enable: Boolean) {
        // enable = true hides the drawer icon and shows the up arrow. false restores the icon, and
        // syncState redraws it for the drawer's current state.
        drawerToggle.isDrawerIndicatorEnabled = !enable
        supportActionBar?.setDisplayHomeAsUpEnabled(enable)
        if (!enable) drawerToggle.syncState()
    }

    override fun setMapState(state: Int, ticketId: String, callback: () -> Unit) {
        // An open map only switches its state; otherwise the map screen is opened.
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment is TicketMapFragment) fragment.setState(state, ticketId) else callback()
    }

    override fun showLoading() {
        findViewById<View>(R.id.progressBar)?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<View>(R.id.progressBar)?.visibility = View.GONE
    }

    override fun showError(message: String, runIfDismiss: () -> Unit) {
        showErrorDialog(message ?: getString(R.string.Task_Error_EmptyMessage), runIfDismiss)
    }

    override fun showExitDialog(onConfirm: () -> Unit) {
        // No dialog is shown while the activity is finishing, because its window may already be
        // gone.
        if (isFinishing) return
        dialog().setMessage(R.string.Task_Main_Dialog_Exit).withYesButton(onConfirm).withNoButton().show()
    }

    override fun showGpsSourceDisabledDialog(onEnable: () -> Unit, onCancel: () -> Unit) {
        if (isFinishing) return
        dialog().setMessage(R.string.Task_Location_Dialog_GpsDisabled)
                .withOkButton(onEnable).withCancelButton(onCancel).show()
    }

    override fun showNetworkSourceDisabledDialog(onEnable: () -> Unit, onCancel: () -> Unit) {
        if (isFinishing) return
        dialog().setMessage(R.string.Task_Location_Dialog_NetworkDisabled)
                .withOkButton(onEnable).withCancelButton(onCancel).show()
    }

    override fun showLocationError(error: Throwable) {
        when (error) {
            is ResolvableApiException -> error.startResolutionForResult(this, LOCATION_RESOLVE_CODE)
            is SecurityException -> presenter.requestLocationPermissions()
            else -> showLocationErrorDialog({ presenter.requestLocation() }, {})
        }
    }

    override fun showLocationErrorDialog(onRetry: () -> Unit, onCancel: () -> Unit) {
        if (isFinishing) return
        dialog().setMessage(R.string.ticket_map_unable_to_receive_location)
                .withOkButton(onRetry).withCancelButton(onCancel).show()
    }

    override fun showPermissionsDeniedByUserWarning(onConfirm: () -> Unit, onCancel: () -> Unit) {
        if (isFinishing) return
        dialog().setTitle(R.string.Task_Dialog_Warning_Title)
                .setMessage(R.string.Task_Location_Dialog_PermissionsDeniedByUser)
                .withYesButton(onConfirm).withNoButton(onCancel).show()
    }

    override fun showPermissionsDeniedDialog(request: PermissionRequest) {
        if (isFinishing) return
        // The permission can now only be granted in the app settings.
        dialog().setTitle(R.string.Task_Dialog_Warning_Title)
                .setMessage(request.deniedByUserWarning)
                .withYesButton { presenter.onNavigateToAppSettingsPressed() }
                .withNoButton()
                .show()
    }

    override fun showPermissionsRationale(request: PermissionRequest, onConfirm: () -> Unit) {
        if (isFinishing) return
        // The dialog cannot be cancelled, so OK, which runs onConfirm, is the only way to close
        // it.
        dialog().setMessage(request.rationale).withOkButton(onConfirm).setCancelable(false).show()
    }

    /**
     * Returns 0 when the intent is null or lacks the extra.
     */
    private fun getState(intent: Intent?) = intent?.getIntExtra(MainPresenter.TICKET_STATE, 0) ?: 0

    private fun getTicketId(intent: Intent?) = intent?.getStringExtra(MainPresenter.TICKET_ID) ?: ""

    companion object {
        /**
         * Differs from request code 1000 in onActivityResult, so the two results cannot be
         * confused.
         */
        private const val LOCATION_RESOLVE_CODE = 1001
    }
}
