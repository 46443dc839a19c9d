/*
 * Screen for completing a ticket. It reads the ticket id from the intent extra, builds a Dagger
 * component with it, injects the presenter and navigator holder, and then attaches the presenter.
 * Edits to the four text fields go to presenter.onInput with a field index, and user rating
 * changes and button clicks go to the matching presenter calls. The presenter calls back to switch
 * loading on or off and to show toasts. The navigator is set in onResumeFragments and removed in
 * onPause, so router commands take effect only while the screen is resumed.
 */
package pro.task24worker.presentation.ticket.complete

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import javax.inject.Inject
import pro.task24worker.R
import pro.task24worker.TaskApp
import pro.task24worker.navigation.TaskNavigator
import pro.task24worker.presentation.base.BaseActivity
import pro.task24worker.utils.ext.toast
import com.github.terrakok.cicerone.NavigatorHolder

class CompleteActivity : BaseActivity(), CompleteView {

    @Inject lateinit var presenter: CompletePresenter
    @Inject lateinit var navigatorHolder: NavigatorHolder

    private lateinit var navigator: TaskNavigator

    /**
     * Each getter calls findViewById every time it is read; nothing is cached.
     */
    private val txtSum: EditText get() = findViewById(R.id.txtSum)
    private val txtAmount: EditText get() = findViewById(R.id.txtAmount)
    private val txtSupply: EditText get() = findViewById(R.id.txtSupply)
    private val txtComment: EditText get() = findViewById(R.id.txtComment)
    private val btnSend: Button get() = findViewById(R.id.btnSend)
    private val btnCancel: Button get() = findViewById(R.id.btnCancel)
    private val ratingBar: RatingBar? get() = findViewById(R.id.ratingBar)
    private val progressBar: View? get() = findViewById(R.id.progressBar)

    override fun hideLoading() {
        progressBar?.visibility = View.GONE
        // Re-enables the same text fields and buttons that showLoading disabled.
        enableViews(true, *getViews())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the presenter and navigatorHolder are ready
        // before onCreate uses them.
        inject()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complete)

        setTitle(R.string.Task_Tickets_Complete_Title)

        navigator = TaskNavigator(this, supportFragmentManager, -1)

        initControls()
        // Attached after initControls, so the listeners are in place before the presenter acts on
        // the view.
        presenter.onAttach(this)
    }

    override fun onDestroy() {
        // The presenter is detached before the activity is torn down, so it stops calling back
        // into this view.
        presenter.onDetach()
        super.onDestroy()
    }

    override fun onPause() {
        // Removing the navigator here and setting it in onResumeFragments limits navigation to the
        // resumed state.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(navigator)
    }

    override fun showError(message: String, action: () -> Unit) {
        toast(message)
    }

    override fun showLoading() {
        progressBar?.visibility = View.VISIBLE
        enableViews(false, *getViews())
    }

    override fun showNoAmountMessage() {
        toast(R.string.Task_Tickets_Complete_Message_NoAmount)
    }

    override fun showNoCommentMessage() {
        toast(R.string.Task_Tickets_Complete_Message_NoComment)
    }

    override fun showNoRatingMessage() {
        toast(R.string.Task_Tickets_Complete_Message_NoRating)
    }

    override fun showNoSumMessage() {
        toast(R.string.Task_Tickets_Complete_Message_NoSum)
    }

    override fun showSendingSuccessMessage() {
        toast(R.string.Task_Tickets_Complete_Message_Success)
    }

    /**
     * Only these six views are toggled during loading; the rating bar stays enabled.
     */
    private fun getViews() = arrayOf<TextView>(
            txtSum,
            txtAmount,
            txtSupply,
            txtComment,
            btnSend,
            btnCancel
    )

    private fun initControls(){
        btnSend?.setOnClickListener {
            presenter.onSendPressed()
        }

        btnCancel?.setOnClickListener {
            presenter.onCancelPressed()
        }

        ratingBar?.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser)
                presenter.onRatingChanged(rating)
        }

        // These indexes must match the mapping in the presenter's onInput: 0 amount, 1 sum, 2
        // supply, 3 comment.
        txtAmount?.addTextChangedListener(textWatcher(0))
        txtSum?.addTextChangedListener(textWatcher(1))
        txtSupply?.addTextChangedListener(textWatcher(2))
        txtComment?.addTextChangedListener(textWatcher(3))
    }

    private fun inject(){
        // If the extra is missing, an empty ticket id is passed to CompleteModule.
        val id = intent?.getStringExtra("ticket_id") ?: ""

        DaggerCompleteComponent.builder()
            .taskAppComponent(TaskApp.instance().taskAppComponent)
            .completeModule(CompleteModule(id))
            .build()
            .inject(this)
    }

    private fun textWatcher(field: Int) = object: TextWatcher{
        override fun afterTextChanged(s: Editable?) {
            // A null Editable is forwarded as an empty string.
            val text = s?.toString() ?: ""
            // Runs after every edit and sends the field's full current text, not just the change.
            presenter.onInput(field, text)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

}
