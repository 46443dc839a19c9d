/*
 * Shows a notes editor with an optional planned date and time and a reminder row, acting as the
 * passive NotesView driven by NotesPresenter. Dagger injects the presenter and navigator holder
 * first, using the "ticket_id" intent extra. Then the layout is set, the listeners are wired and
 * the presenter is attached. User input goes through the listeners to presenter callbacks. The
 * presenter pushes state back through the override methods, each of which looks its views up by id
 * on every call.
 */
package pro.task24worker.presentation.ticket.notes

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import javax.inject.Inject
import pro.task24worker.R
import pro.task24worker.TaskApp
import pro.task24worker.navigation.TaskNavigator
import pro.task24worker.presentation.base.BaseActivity
import pro.task24worker.utils.ext.toast
import com.github.terrakok.cicerone.NavigatorHolder

class NotesActivity : BaseActivity(), NotesView {

    /**
     * Sends the full text after every change, with a null Editable sent as an empty string.
     * setText in setNotes and resetInput also triggers it, so the presenter receives its own
     * updates as input too.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            val s = editable?.toString() ?: ""
            presenter.onInputChanged(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    }

    private lateinit var navigator: TaskNavigator

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var presenter: NotesPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before anything else so the presenter field is set before initControls and onAttach
        // below use it.
        inject()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notes)
        navigator = TaskNavigator(this, supportFragmentManager, -1)
        setTitle(getString(R.string.Task_Tickets_Notes_Title))
        initControls()
        // Attaching comes last, after the listeners are wired, so the presenter's first view calls
        // find the controls ready.
        presenter.onAttach(this)
    }

    override fun onDestroy() {
        // Detaching comes before super.onDestroy, so the presenter drops its view while the
        // activity still exists.
        presenter.onDetach()
        super.onDestroy()
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // onResumeFragments runs after the fragments have resumed. navigatorHolder.removeNavigator() in onPause
        // is its counterpart, so the navigator is set only between resume and pause.
        navigatorHolder.setNavigator(navigator)
    }

    override fun hideLoading() {
        findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        enableViews(true, *getViews())
    }

    /**
     * Hides the date and time titles, both fields and the reminder row together. showPlanDate is
     * its exact reverse.
     */
    override fun hidePlanDate() {
        findViewById<TextView>(R.id.dateTitle)?.visibility = View.GONE
        findViewById<EditText>(R.id.etPlanDate)?.visibility = View.GONE

        findViewById<TextView>(R.id.timeTitle)?.visibility = View.GONE
        findViewById<EditText>(R.id.etPlanTime)?.visibility = View.GONE

        findViewById<LinearLayout>(R.id.llReminder)?.visibility = View.GONE
    }

    override fun resetInput() {
        findViewById<EditText>(R.id.etNotes)?.setText("")
    }

    override fun setDate(date: String) {
        findViewById<EditText>(R.id.etPlanDate)?.setText(date)
    }

    override fun setNotes(notes: String) {
        findViewById<EditText>(R.id.etNotes)?.setText(notes)
        // Moves the cursor to the end of the new text: for "abc" the selection is 3, so typing
        // continues after the existing notes.
        findViewById<EditText>(R.id.etNotes)?.setSelection(notes.length)
    }

    override fun setPlanDateChecked(checked: Boolean) {
        findViewById<CheckBox>(R.id.cbPlanDate)?.isChecked = checked
    }

    override fun setTime(time: String) {
        findViewById<EditText>(R.id.etPlanTime)?.setText(time)
    }

    /**
     * The month is passed through unchanged in both directions, so it uses DatePickerDialog's
     * zero-based months: March is 2.
     */
    override fun showDatePicker(
        year: Int, month: Int, day: Int,
        callback: (year: Int, month: Int, day: Int) -> Unit
    ) {
        val dialog = DatePickerDialog(this,
            DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                callback(year, month, dayOfMonth)
            }, year, month, day)

        dialog.show()
    }

    override fun showError(message: String, action: () -> Unit) {
        toast(message)
    }

    /**
     * Shows the progress bar and disables every control from getViews. hideLoading reverses both
     * steps.
     */
    override fun showLoading() {
        findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
        enableViews(false, *getViews())
    }

    override fun showPlanDate() {
        findViewById<TextView>(R.id.dateTitle)?.visibility = View.VISIBLE
        findViewById<EditText>(R.id.etPlanDate)?.visibility = View.VISIBLE

        findViewById<TextView>(R.id.timeTitle)?.visibility = View.VISIBLE
        findViewById<EditText>(R.id.etPlanTime)?.visibility = View.VISIBLE

        findViewById<LinearLayout>(R.id.llReminder)?.visibility = View.VISIBLE
    }

    /**
     * The enable button is visible only in this disabled state. showReminderEnabled hides it.
     */
    override fun showReminderDisabled() {
        findViewById<LinearLayout>(R.id.llReminder)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvReminder)?.text =
            getString(R.string.Task_Tickets_Notes_ReminderDisabled)
        findViewById<TextView>(R.id.btnEnableReminder)?.visibility = View.VISIBLE
    }

    override fun showReminderEnabled(value: Int) {
        findViewById<LinearLayout>(R.id.llReminder)?.visibility = View.VISIBLE
        // value fills the format argument of the enabled-reminder string.
        findViewById<TextView>(R.id.tvReminder)?.text =
            getString(R.string.Task_Tickets_Notes_ReminderEnabled, value)
        findViewById<TextView>(R.id.btnEnableReminder)?.visibility = View.GONE
    }

    override fun showTicketNotFoundMessage() {
        toast(R.string.Task_Error_TicketNotFound)
    }

    override fun showTimePicker(
        hour: Int,
        minute: Int,
        callback: (hour: Int, minute: Int) -> Unit
    ) {
        // The final true opens the picker in 24-hour mode, so hour is 0 to 23.
        val dialog = TimePickerDialog(this,
            TimePickerDialog.OnTimeSetListener { _, hour, minute ->
                callback(hour, minute)
            }, hour, minute, true)

        dialog.show()
    }

    /**
     * CheckBox and Button both extend TextView, so one array holds all six controls that loading
     * toggles.
     */
    private fun getViews(): Array<TextView> {
        return arrayOf<TextView>(findViewById<EditText>(R.id.etNotes),
            findViewById<CheckBox>(R.id.cbPlanDate),
            findViewById<EditText>(R.id.etPlanDate),
            findViewById<EditText>(R.id.etPlanTime),
            findViewById<Button>(R.id.btnSave),
            findViewById<Button>(R.id.btnCancel)
        )
    }

    private fun initControls() {
        findViewById<EditText>(R.id.etNotes).addTextChangedListener(textWatcher)
        // With long click off, the date and time fields respond only to the click listeners below.
        findViewById<EditText>(R.id.etPlanDate)?.isLongClickable = false
        findViewById<EditText>(R.id.etPlanTime)?.isLongClickable = false

        findViewById<Button>(R.id.btnCancel)
            ?.setOnClickListener { presenter.onClosePressed() }
        findViewById<Button>(R.id.btnSave)?.setOnClickListener { presenter.onSavePressed() }
        // Sends the field's current text, or an empty string, so the presenter can start the
        // picker from the value already shown.
        findViewById<EditText>(R.id.etPlanDate)?.setOnClickListener {
            presenter.onDatePressed(findViewById<EditText>(R.id.etPlanDate)?.text?.toString() ?: "")
        }
        findViewById<EditText>(R.id.etPlanTime)?.setOnClickListener {
            presenter.onTimePressed(findViewById<EditText>(R.id.etPlanTime)?.text?.toString() ?: "")
        }
        findViewById<TextView>(R.id.btnEnableReminder)
            ?.setOnClickListener { presenter.onEnableReminderPressed() }
        // This also fires when setPlanDateChecked changes the state, so the presenter hears its
        // own changes as well as taps.
        findViewById<CheckBox>(R.id.cbPlanDate)?.setOnCheckedChangeListener { _, onPressed ->
            presenter.onPlanDatePressed(onPressed)
        }
    }

    private fun inject() {
        // A missing extra becomes an empty id, which is still handed to NotesModule.
        val id = intent?.getStringExtra("ticket_id") ?: ""
        DaggerNotesComponent.builder()
            .taskAppComponent(TaskApp.instance().taskAppComponent)
            .notesModule(NotesModule(id))
            .build()
            .inject(this)
    }

}
