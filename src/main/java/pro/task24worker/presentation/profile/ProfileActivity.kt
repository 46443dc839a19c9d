/*
 * Shows the signed-in worker's profile screen and forwards every user action to an injected
 * ProfilePresenter, which in turn calls back the ProfileView methods here to fill in the name,
 * contact fields, balance, tickets limit, rating and avatar. onCreate injects dependencies,
 * inflates the layout, builds the navigator and then attaches the presenter; onDestroy detaches
 * it. The navigator is registered with the Cicerone holder only between onResumeFragments and
 * onPause. The account, balance and tickets headers toggle collapsible blocks: the account block
 * tracks its state in a flag, while the other two read it back from their views' current
 * visibility.
 */
package pro.task24worker.presentation.profile

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.CollapsingToolbarLayout

import androidx.core.content.ContextCompat

import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

import pro.task24worker.R
import pro.task24worker.TaskApp
import pro.task24worker.navigation.TaskNavigator
import pro.task24worker.presentation.base.BaseActivity
import pro.task24worker.utils.ext.dialog
import pro.task24worker.utils.ext.toast
import pro.task24worker.utils.ext.withNoButton
import pro.task24worker.utils.ext.withOkButton
import pro.task24worker.utils.ext.withYesButton
import pro.task24worker.utils.permission.PermissionRequest

import com.github.terrakok.cicerone.NavigatorHolder

import java.io.File

import javax.inject.Inject

/**
 * Empty text passed to a show method hides the field instead of showing a blank one, and the
 * account toggle keeps such fields hidden.
 */
class ProfileActivity : BaseActivity(), ProfileView {

    @Inject
    lateinit var presenter: ProfilePresenter

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    private lateinit var navigator: TaskNavigator

    /**
     * Starts true, so the first toggleAccountBlock call hides the account block; each later call
     * flips the flag.
     */
    private var isAccountShown = true

    /**
     * Read by onPrepareOptionsMenu to enable or dim the photo menu item, and updated only through
     * setPhotoTakingAvailable.
     */
    private var isPhotoTakingAvailable = true

    /**
     * Each view is looked up again with findViewById on every access; the nullable ones are
     * written with ?. everywhere, so a layout without that id makes the call a no-op.
     */
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    private val collapsingToolbar: CollapsingToolbarLayout? get() = findViewById(R.id.collapsingToolbar)
    private val progressBar: View? get() = findViewById(R.id.progressBar)
    private val photoLoading: View get() = findViewById(R.id.photoLoading)
    private val avatar: ImageView get() = findViewById(R.id.avatar)
    private val accountHeader: View? get() = findViewById(R.id.accountHeader)
    private val balanceHeader: View? get() = findViewById(R.id.balanceHeader)
    private val ticketsHeader: View? get() = findViewById(R.id.ticketsHeader)
    private val addressIcon: View? get() = findViewById(R.id.addressIcon)
    private val mailIcon: View? get() = findViewById(R.id.mailIcon)
    private val phoneIcon: View? get() = findViewById(R.id.phoneIcon)
    private val region: EditText? get() = findViewById(R.id.region)
    private val city: EditText? get() = findViewById(R.id.city)
    private val street: EditText? get() = findViewById(R.id.street)
    private val phone: EditText? get() = findViewById(R.id.phone)
    private val mail: EditText? get() = findViewById(R.id.mail)
    private val date: TextView? get() = findViewById(R.id.date)
    private val balance: TextView? get() = findViewById(R.id.balance)
    private val balanceLimit: TextView? get() = findViewById(R.id.balanceLimit)
    private val balanceLimitTitle: TextView? get() = findViewById(R.id.balanceLimitTitle)
    private val ticketsLimit: TextView? get() = findViewById(R.id.ticketsLimit)
    private val ticketsLimitTitle: TextView? get() = findViewById(R.id.ticketsLimitTitle)
    private val rating: RatingBar? get() = findViewById(R.id.rating)

    /**
     * Injection runs before super.onCreate, so presenter and navigatorHolder are set before this
     * method or presenter.onAttach at the end touches them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_new)
        // The navigator is only built here; it is not active until onResumeFragments hands it to
        // navigatorHolder.
        navigator = TaskNavigator(this, supportFragmentManager, -1)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initControls()
        presenter.onAttach(this)
    }

    override fun hideLoading() {
        progressBar?.visibility = View.GONE
    }

    override fun hidePhotoLoading() {
        photoLoading.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing result intent or URI reaches the presenter as an empty string rather than
        // null.
        presenter.handleResult(requestCode, resultCode, data?.data?.toString() ?: "")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_profile, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    /**
     * The presenter is notified first and the event still goes on to the superclass, whose return
     * value is passed back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> presenter.onClosePressed()
            R.id.menu_photo -> presenter.onPhotoPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    /**
     * Runs again after each invalidateOptionsMenu call from setPhotoTakingAvailable. When
     * disabled, the icon is dimmed to 76.5f, which toInt truncates to alpha 76 of 255, about 30
     * percent opacity.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val menuItem = menu?.findItem(R.id.menu_photo)
        val alpha = if (isPhotoTakingAvailable) 255f else 76.5f
        menuItem?.isEnabled = isPhotoTakingAvailable
        menuItem?.icon?.alpha = alpha.toInt()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        presenter.handlePermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The navigator is handed to navigatorHolder only while fragments are resumed. onPause
        // calls navigatorHolder.removeNavigator() to pair with this.
        navigatorHolder.setNavigator(navigator)
    }

    /**
     * Turns off both ways of starting a photo change, the avatar tap and the menu item, and
     * rebuilds the menu so onPrepareOptionsMenu picks up the new flag.
     */
    override fun setPhotoTakingAvailable(available: Boolean) {
        isPhotoTakingAvailable = available
        avatar.isEnabled = available
        invalidateOptionsMenu()
    }

    /**
     * Only exceptions thrown while the Picasso request is being set up fall back to the
     * placeholder drawable.
     */
    override fun showAvatar(file: File) {
        try {
            Picasso.with(this).load(file).into(avatar)
        } catch (exception: Exception) {
            Picasso.with(this).load(R.drawable.avatar_placeholder).into(avatar)
        }
    }

    /**
     * Loads the file named profile_ plus id from the app's cache directory. MemoryPolicy.NO_CACHE
     * skips Picasso's memory cache, so a rewritten file with the same name is read from disk
     * instead of an earlier in-memory copy.
     */
    override fun showAvatar(id: String) {
        try {
            val file = File(cacheDir, "profile_$id")
            Picasso.with(this).load(file).memoryPolicy(MemoryPolicy.NO_CACHE).into(avatar)
        } catch (exception: Exception) {
            Picasso.with(this).load(R.drawable.avatar_placeholder).into(avatar)
        }
    }

    override fun showBalanceLimit(limit: String) {
        balanceLimit?.text = limit
    }

    override fun showCity(cityValue: String) {
        if (cityValue.isEmpty()) {
            this.city?.visibility = View.GONE
        } else {
            this.city?.setText(cityValue)
            this.city?.visibility = View.VISIBLE
        }
    }

    /**
     * The raw date string is inserted into the Task_Profile_Date format resource; an empty string
     * hides the view.
     */
    override fun showDate(regDate: String) {
        if (regDate.isEmpty()) {
            this.date?.visibility = View.GONE
        } else {
            this.date?.text = getString(R.string.Task_Profile_Date, regDate)
            this.date?.visibility = View.VISIBLE
        }
    }

    /**
     * Only the message is shown as a toast; action is not called here.
     */
    override fun showError(message: String, action: () -> Unit) {
        toast(message)
    }

    override fun showLoading() {
        progressBar?.visibility = View.VISIBLE
    }

    /**
     * The mail icon is shown and hidden together with the mail field, as togglePhoneIfNeeded does
     * for the phone.
     */
    override fun showMail(mailValue: String) {
        if (mailValue.isEmpty()) {
            this.mail?.visibility = View.GONE
            mailIcon?.visibility = View.GONE
        } else {
            this.mail?.setText(mailValue)
            this.mail?.visibility = View.VISIBLE
            this.mailIcon?.visibility = View.VISIBLE
        }
    }

    override fun showName(name: String) {
        collapsingToolbar?.title = name
    }

    override fun showNegativeBalance(balanceValue: String) {
        setColoredBalance(ContextCompat.getColor(this, R.color.red_500), balanceValue)
    }

    override fun showPermissionDeniedByUser(request: PermissionRequest, action: () -> Unit) {
        // Returns without a dialog when the activity is finishing.
        if (isFinishing) return

        // action is passed to the yes button of the warning dialog built from
        // request.deniedByUserWarning.
        dialog()
                .setTitle(R.string.Task_Dialog_Warning_Title)
                .setMessage(request.deniedByUserWarning)
                .withYesButton(action)
                .withNoButton()
                .show()
    }

    override fun showPermissionRationale(request: PermissionRequest, action: () -> Unit) {
        if (isFinishing) return

        // Not cancelable, so the rationale can only be closed through the OK button, which is
        // given action.
        dialog()
                .setMessage(request.rationale)
                .withOkButton(action)
                .setCancelable(false)
                .show()
    }

    override fun showPhone(phoneValue: String) {
        if (phoneValue.isEmpty()) {
            this.phone?.visibility = View.GONE
            this.phoneIcon?.visibility = View.GONE
        } else {
            this.phone?.setText(phoneValue)
            this.phone?.visibility = View.VISIBLE
            this.phoneIcon?.visibility = View.VISIBLE
        }
    }

    /**
     * which is the position of the chosen entry in the Task_Profile_Dialog_Photo_Options array and
     * is passed to action unchanged.
     */
    override fun showPhotoDialog(action: (index: Int) -> Unit) {
        if (isFinishing) return

        dialog()
                .setTitle(R.string.Task_Profile_Dialog_Photo_Title)
                .setItems(R.array.Task_Profile_Dialog_Photo_Options) { _, which -> action(which) }
                .show()
    }

    override fun showPhotoError() {
        showError(getString(R.string.Task_Profile_Photo_Error))
    }

    override fun showPhotoLoading() {
        photoLoading.visibility = View.VISIBLE
    }

    override fun showPositiveBalance(balanceValue: String) {
        setColoredBalance(ContextCompat.getColor(this, R.color.green), balanceValue)
    }

    /**
     * A rating of zero or below hides the bar; for example 0f hides it and 3.5f shows it with that
     * value.
     */
    override fun showRating(rating: Float) {
        if (rating > 0) {
            this.rating?.rating = rating
            this.rating?.visibility = View.VISIBLE
        } else {
            this.rating?.visibility = View.GONE
        }
    }

    override fun showRegion(regionValue: String) {
        if (regionValue.isEmpty()) {
            this.region?.visibility = View.GONE
        } else {
            this.region?.setText(regionValue)
            this.region?.visibility = View.VISIBLE
        }
    }

    override fun showStreet(streetValue: String) {
        if (streetValue.isEmpty()) {
            this.street?.visibility = View.GONE
        } else {
            this.street?.setText(streetValue)
            this.street?.visibility = View.VISIBLE
        }
    }

    override fun showTicketsLimit(limit: String) {
        ticketsLimit?.text = limit
    }

    /**
     * One visibility is worked out from the flag and applied to the whole block, then the flag is
     * flipped. For example, with isAccountShown true every view gets GONE and the flag becomes
     * false; on the next call VISIBLE is requested, but empty fields still get GONE.
     */
    override fun toggleAccountBlock() {
        val visibility = if (isAccountShown) View.GONE else View.VISIBLE

        // The address icon follows the toggle with no emptiness check, so it can be shown while
        // region, city and street all stay hidden.
        addressIcon?.visibility = visibility
        toggleIfNeeded(region, visibility)
        toggleIfNeeded(city, visibility)
        toggleIfNeeded(street, visibility)

        togglePhoneIfNeeded(visibility)
        toggleMailIfNeeded(visibility)

        isAccountShown = !isAccountShown
    }

    /**
     * State is read from balanceLimitTitle's current visibility, so the first tap hides the limit
     * if the layout starts with it visible and shows it otherwise.
     */
    override fun toggleBalanceBlock() {
        val isBalanceLimitShown = balanceLimitTitle?.visibility == View.VISIBLE

        if (isBalanceLimitShown) {
            balanceLimitTitle?.visibility = View.GONE
            balanceLimit?.visibility = View.GONE
        } else {
            balanceLimitTitle?.visibility = View.VISIBLE
            balanceLimit?.visibility = View.VISIBLE
        }
    }

    /**
     * Same visibility-driven toggle as the balance block, applied to the tickets limit title and
     * value.
     */
    override fun toggleTicketsBlock() {
        val isTicketsLimitShown = ticketsLimitTitle?.visibility == View.VISIBLE

        if (isTicketsLimitShown) {
            ticketsLimitTitle?.visibility = View.GONE
            ticketsLimit?.visibility = View.GONE
        } else {
            ticketsLimitTitle?.visibility = View.VISIBLE
            ticketsLimit?.visibility = View.VISIBLE
        }
    }

    /**
     * Tapping the avatar routes to the same presenter call as the photo menu item.
     */
    private fun initControls() {
        accountHeader?.setOnClickListener { presenter.onAccountClick() }
        balanceHeader?.setOnClickListener { presenter.onBalanceClick() }
        ticketsHeader?.setOnClickListener { presenter.onTicketsClick() }
        avatar?.setOnClickListener { presenter.onPhotoPressed() }
    }

    private fun inject() {
        DaggerProfileComponent.builder()
                .taskAppComponent(TaskApp.instance().taskAppComponent)
                .profileModule(ProfileModule(this))
                .build()
                .inject(this)
    }

    /**
     * Text and color are set together so the sign-dependent color always matches the shown value.
     */
    private fun setColoredBalance(color: Int, balance: String) {
        this.balance?.text = balance
        this.balance?.setTextColor(color)
    }

    // Empty fields stay hidden even when the block is being shown
    private fun toggleIfNeeded(view: EditText?, visibility: Int) {
        // Hiding passes GONE straight through; showing gives GONE only when the field is missing
        // or has no text, so VISIBLE with empty text yields GONE.
        val isEmpty = visibility == View.VISIBLE && view?.text.isNullOrEmpty()
        view?.visibility = if (isEmpty) View.GONE else visibility
    }

    /**
     * Same rule as toggleIfNeeded, with mailIcon always given the same visibility as the mail
     * field.
     */
    private fun toggleMailIfNeeded(visibility: Int) {
        if (visibility == View.VISIBLE && mail?.text.isNullOrEmpty()) {
            mail?.visibility = View.GONE
            mailIcon?.visibility = View.GONE
        } else {
            mail?.visibility = visibility
            mailIcon?.visibility = visibility
        }
    }

    /**
     * Same rule for the phone field and its icon, so an empty phone stays hidden along with its
     * icon when the account block opens.
     */
    private fun togglePhoneIfNeeded(visibility: Int) {
        if (visibility == View.VISIBLE && phone?.text.isNullOrEmpty()) {
            phone?.visibility = View.GONE
            phoneIcon?.visibility = View.GONE
        } else {
            phone?.visibility = visibility
            phoneIcon?.visibility = visibility
        }
    }
}
