/*
 * Shows the ticket cancellation form: the user picks a reason type, types a reason and may give a
 * star rating, and each change is passed straight to the injected presenter, which also receives
 * the send and cancel presses. The presenter drives the screen back through the CancelView calls,
 * toggling the loading state, the rating block and the toast messages. Injection has to finish
 * before super.onCreate, and the navigator is attached to the holder only between
 * onResumeFragments and onPause.
 */
package pro.task24worker.presentation.ticket.cancel

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.TextView

import javax.inject.Inject

import pro.task24worker.R
import pro.task24worker.TaskApp
import pro.task24worker.navigation.TaskNavigator
import pro.task24worker.presentation.base.BaseActivity
import pro.task24worker.utils.ext.toast

import com.github.terrakok.cicerone.NavigatorHolder

class CancelActivity : BaseActivity(), CancelView {
    private lateinit var navigator: TaskNavigator

    @Inject
    lateinit var presenter: CancelPresenter

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    /**
     * Created with the activity but only calls the presenter when the text changes, which cannot
     * happen before onCreate has injected it; a null Editable is reported as an empty string.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            presenter.onReasonInput(s?.toString() ?: "")
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    private fun inject() {
        val ticketId = intent?.getStringExtra("ticket_id") ?: ""
        DaggerCancelComponent.builder()
            .taskAppComponent(TaskApp.instance().taskAppComponent)
            .cancelModule(CancelModule(ticketId))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, unlike the ticket info screen, so the presenter and holder
        // are set before any base-class setup.
        inject()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_cancel)
        setTitle(R.string.Task_Tickets_Cancel_Title)
        navigator = TaskNavigator(this, supportFragmentManager, -1)

        initControls()
        // The activity itself is the CancelView, so it is attached directly rather than through a
        // separately injected view object.
        presenter.onAttach(this)
    }

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(navigator)
    }

    private fun initControls() {
        // Clearing runs before the listener is registered, so the cleared state sends no reason
        // type to the presenter.
        findViewById<RadioGroup>(R.id.radioGroup)?.clearCheck()

        findViewById<RadioGroup>(R.id.radioGroup)?.setOnCheckedChangeListener { _, checkedId ->
            val type = when (checkedId) {
                R.id.rbFree -> 1
                R.id.rbCancel -> 2
                else -> 0
            }
            presenter.onReasonType(type)
        }
        findViewById<EditText>(R.id.txtReason)?.addTextChangedListener(textWatcher)
        findViewById<Button>(R.id.btnSend)?.setOnClickListener { presenter.onSendPressed() }
        findViewById<Button>(R.id.btnCancel)?.setOnClickListener { presenter.onCancelPressed() }

        // Only ratings set by the user are forwarded
        findViewById<RatingBar>(R.id.ratingBar)?.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) presenter.onRatingChanged(rating)
        }
    }

    /**
     * All five controls derive from TextView, which lets one array hold them; the progress bar and
     * rating bar are not part of it.
     */
    private fun getViews(): Array<TextView> {
        val radioFree = findViewById<RadioButton>(R.id.rbFree)
        val radioCancel = findViewById<RadioButton>(R.id.rbCancel)
        val txtReason = findViewById<EditText>(R.id.txtReason)
        val btnCancel = findViewById<Button>(R.id.btnCancel)
        val btnSend = findViewById<Button>(R.id.btnSend)

        return arrayOf(radioFree, radioCancel, txtReason, btnCancel, btnSend)
    }

    override fun showNoTextMessage() = toast(R.string.Task_Tickets_Cancel_Message_NoComment)
    override fun showNoTypeMessage() = toast(R.string.Task_Tickets_Cancel_Message_NoType)
    override fun showNoRatingMessage() = toast(R.string.Task_Tickets_Cancel_Message_NoRating)

    override fun showSuccessMessage() = toast(R.string.Task_Tickets_Cancel_Message_Success)

    override fun showLoading() {
        findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
        // Passes false with the five form controls to enableViews while the progress bar is shown;
        // hideLoading hides the bar and passes true.
        enableViews(false, *getViews())
    }

    override fun hideLoading() {
        findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        enableViews(true, *getViews())
    }

    override fun showError(message: String, action: () -> Unit) {
        toast(message)
    }

    override fun showRatingBar() {
        findViewById<TextView>(R.id.ratingTitle)?.visibility = View.VISIBLE
        findViewById<RatingBar>(R.id.ratingBar)?.visibility = View.VISIBLE
    }

    override fun hideRatingBar() {
        // Title and bar are hidden together with GONE, so neither takes space in the layout.
        findViewById<TextView>(R.id.ratingTitle)?.visibility = View.GONE
        findViewById<RatingBar>(R.id.ratingBar)?.visibility = View.GONE
    }
}
