/*
 * Hosts the ticket details screen: it builds a Dagger component for the ticket id taken from the
 * launching intent, then forwards lifecycle events, menu picks, header clicks and activity results
 * to the injected presenter. The presenter is attached to the injected view at the end of onCreate
 * and detached in onDestroy, so every forwarded call falls between those two points. The navigator
 * is bound to the holder only while fragments are resumed, and the presenter controls whether the
 * notes menu item shows through setNotesAvailable.
 */
package pro.task24worker.presentation.ticket

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar

import javax.inject.Inject

import pro.task24worker.R
import pro.task24worker.TaskApp
import pro.task24worker.navigation.TaskNavigator
import pro.task24worker.presentation.base.BaseActivity
import pro.task24worker.utils.ext.toast
import pro.task24worker.utils.phone.Caller

import com.github.terrakok.cicerone.NavigatorHolder

class TicketInfoActivity : BaseActivity(), ToolbarHelper, Caller {
    private lateinit var navigator: TaskNavigator
    /**
     * Starts false, so the notes menu item stays hidden until setNotesAvailable(true) is called.
     */
    private var isNotesAvailable: Boolean = false

    @Inject
    lateinit var presenter: TicketInfoPresenter
    @Inject
    lateinit var view: TicketView
    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    private fun inject(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty id rather than null, so the module is always given a
        // string.
        val ticketId = intent?.getStringExtra("ticket_id") ?: ""

        // The module receives the decor root view, the saved state, this activity twice and the
        // ticket id; the built component then fills the three @Inject fields.
        DaggerTicketInfoComponent.builder()
            .taskAppComponent(TaskApp.instance().taskAppComponent)
            .ticketInfoModule(TicketInfoModule(window.decorView.rootView, savedInstanceState, this, this, ticketId))
            .build()
            .inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request and result codes reach the presenter; the returned Intent data is not
        // passed on.
        presenter.handleResult(requestCode, resultCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_info)

        // Injection follows setContentView, so the root view handed to the module already contains
        // the inflated layout.
        inject(savedInstanceState)
        navigator = TaskNavigator(this, supportFragmentManager, -1)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        initControls()
        presenter.onAttach(view)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_ticket_info, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        presenter.onLowMemory()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.menu_notes -> presenter.onNotesPressed()
        }
        // The result of super is returned for every item, including the two handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // navigatorHolder.removeNavigator() runs here and navigatorHolder.setNavigator(navigator) runs in
        // onResumeFragments, pairing the two calls around the resumed state.
        navigatorHolder.removeNavigator()
        presenter.onPause()
        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // A null menu or missing item leaves nothing to change; otherwise the item shows exactly
        // when isNotesAvailable is true.
        menu?.findItem(R.id.menu_notes)?.isVisible = isNotesAvailable
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Binding here rather than in onResume waits until fragment state has been resumed before
        // navigation commands are applied.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    /**
     * Each lookup uses a safe call, so a view absent from the layout simply gets no listener; each
     * click maps to one presenter callback.
     */
    private fun initControls() {
        findViewById<AppCompatEditText>(R.id.calculationHeader)?.setOnClickListener { presenter.onCalculationPressed() }
        findViewById<AppCompatEditText>(R.id.notesHeader)?.setOnClickListener { presenter.onMyNotesPressed() }
        findViewById<AppCompatEditText>(R.id.commentHeader)?.setOnClickListener { presenter.onCommentPressed() }
        findViewById<AppCompatEditText>(R.id.descriptionHeader)?.setOnClickListener { presenter.onDescriptionPressed() }
        findViewById<AppCompatEditText>(R.id.clientHeader)?.setOnClickListener { presenter.onClientPressed() }
        findViewById<AppCompatEditText>(R.id.moreHeader)?.setOnClickListener { presenter.onMorePressed() }
        findViewById<LinearLayout>(R.id.phone)?.setOnClickListener { presenter.onPhonePressed() }
        findViewById<AppCompatImageButton>(R.id.route)?.setOnClickListener { presenter.onRoutePressed() }
        findViewById<AppCompatImageButton>(R.id.map)?.setOnClickListener { presenter.onMapPressed() }
    }

    override fun setNotesAvailable(isNotesAvailable: Boolean) {
        this.isNotesAvailable = isNotesAvailable
        // Invalidating the menu makes the system call onPrepareOptionsMenu again, which applies
        // the new flag.
        invalidateOptionsMenu()
    }

    override fun showPhones(phoneNumbers: Array<String>, onClick: (String) -> Unit) =
        showPhonesDialog(phoneNumbers, onClick)

    override fun showPhoneNumbersNotFound() =
        toast(R.string.Task_Phone_Message_PhoneNumbersNotFound)
}
