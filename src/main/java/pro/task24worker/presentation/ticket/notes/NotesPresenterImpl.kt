/*
 * Runs a ticket notes screen. On attach it loads the ticket and the reminder setting on the io
 * scheduler and shows them on the ui scheduler. It then tracks the edited worker note and an
 * optional planned date and time, all kept in one Calendar. The date and time pickers read and
 * write that Calendar, and the first pick of either part opens the picker for the other. Saving
 * sends the note and the plan date, and on success closes the screen with RESULT_OK; every
 * subscription is added to the base class's disposables.
 */
package pro.task24worker.presentation.ticket.notes

import android.app.Activity
import java.util.Calendar
import pro.task24worker.data.local.model.Ticket
import pro.task24worker.navigation.TaskRouter
import pro.task24worker.presentation.base.BasePresenterImpl
import pro.task24worker.presentation.base.ErrorHandler
import pro.task24worker.utils.ext.ddMmYy
import pro.task24worker.utils.ext.hhMm
import pro.task24worker.utils.ext.plusAssign
import pro.task24worker.utils.ext.toSqlDateString
import pro.task24worker.utils.rx.SchedulerProvider

class NotesPresenterImpl(
    private val interactor: NotesInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val ticketId: String,
    private val router: TaskRouter,
    errorHandler: ErrorHandler
): BasePresenterImpl<NotesView>(errorHandler), NotesPresenter {

    private var workerNote = ""
    /**
     * currentDate and currentTime hold the shown text; an empty value means that part is unset,
     * which controls picker chaining and what updateTicket sends.
     */
    private var currentDate = ""
    private var currentTime = ""
    /**
     * Starts at the current moment, so the pickers open on now until a ticket's plan date or a
     * user pick replaces it.
     */
    private val planDateCalendar = Calendar.getInstance()

    override fun onAttach(view: NotesView) {
        super.onAttach(view)
        getTicket()
        getPlanDateReminder()
    }

    override fun onClosePressed() {
        router.exit()
    }

    override fun onCommentResetPressed() {
        view?.resetInput()
    }

    override fun onDatePressed(date: String) {
        view?.showDatePicker(
            planDateCalendar.get(Calendar.YEAR),
            planDateCalendar.get(Calendar.MONTH),
            planDateCalendar.get(Calendar.DAY_OF_MONTH)
        ) { year, month, dayOfMonth ->
            handleDate(year, month, dayOfMonth)
        }
    }

    /**
     * Changes only year, month and day, so any hour and minute already in the Calendar are kept.
     */
    private fun handleDate(year: Int, month: Int, dayOfMonth: Int) {
        planDateCalendar.apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
        }
        currentDate = planDateCalendar.timeInMillis.ddMmYy()
        view?.setDate(currentDate)

        // On the first date pick with no time yet, the Calendar's current hour and minute are
        // shown and the time picker opens. currentTime is set first, so the chain stops after one
        // step.
        if (currentTime.isEmpty()) {
            currentTime = planDateCalendar.timeInMillis.hhMm()
            view?.setTime(currentTime)
            onTimePressed(currentTime)
        }
    }

    override fun onEnableReminderPressed() {
        // After the reminder is enabled, it is reloaded so the view shows the stored value.
        disposables += interactor.enableReminder()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { getPlanDateReminder() },
                { e -> onError(e) })
    }

    override fun onInputChanged(text: String) {
        workerNote = text
    }

    /**
     * Unchecking clears the text but not the Calendar; because both strings become empty,
     * updateTicket then sends an empty plan date.
     */
    override fun onPlanDatePressed(enabled: Boolean) {
        if (enabled) {
            view?.showPlanDate()
        } else {
            view?.hidePlanDate()
            view?.setTime("")
            view?.setDate("")
            currentDate = ""
            currentTime = ""
        }
    }

    override fun onSavePressed() {
        updateTicket()
    }

    /**
     * The time argument is ignored; the picker opens at the Calendar's own hour and minute.
     */
    override fun onTimePressed(time: String) {
        view?.showTimePicker(
            planDateCalendar.get(Calendar.HOUR_OF_DAY),
            planDateCalendar.get(Calendar.MINUTE)
        ) { hourOfDay, minute ->
            handleTime(hourOfDay, minute)
        }
    }

    private fun handleTime(hourOfDay: Int, minute: Int) {
        planDateCalendar.apply {
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, minute)
        }
        currentTime = planDateCalendar.timeInMillis.hhMm()
        view?.setTime(currentTime)

        // Mirror of handleDate: a time picked with no date shows the Calendar's date and opens the
        // date picker once.
        if (currentDate.isEmpty()) {
            currentDate = planDateCalendar.timeInMillis.ddMmYy()
            view?.setDate(currentDate)
            onDatePressed(currentDate)
        }
    }

    private fun getPlanDateReminder() {
        disposables += interactor.getPlanDateReminder()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ reminder ->
                handleReminder(reminder)
            }, { e ->
                onError(e)
            }, {
                // Completing without an item is taken to mean the reminder is off.
                handleReminderDisabled()
            })

    }

    private fun handleReminder(reminder: Int) {
        view?.showReminderEnabled(reminder)
    }

    private fun handleReminderDisabled() {
        view?.showReminderDisabled()
    }

    private fun getTicket() {
        disposables += interactor.getTicket(ticketId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ ticket ->
                handleTicket(ticket)
            }, { e ->
                onError(e)
            }, {
                // Completing without an item means no ticket was found for ticketId.
                view?.showTicketNotFoundMessage()
            })
    }

    private fun handleTicket(ticket: Ticket) {
        view?.setNotes(ticket.workerNote)
        // Only a positive planDate counts as a set plan date; zero or less leaves the Calendar at
        // now and hides the section.
        if (ticket.planDate > 0) {
            planDateCalendar.timeInMillis = ticket.planDate
            currentDate = ticket.planDate.ddMmYy()
            currentTime = ticket.planDate.hhMm()
            view?.setDate(currentDate)
            view?.setTime(currentTime)
            view?.setPlanDateChecked(true)
            view?.showPlanDate()
        } else {
            view?.setPlanDateChecked(false)
            view?.hidePlanDate()
        }
    }

    private fun updateTicket() {
        // An empty string is sent only when both parts are empty; otherwise the full Calendar
        // instant is formatted, including time fields the user never picked.
        val planDateFormatted = if (currentDate.isEmpty() && currentTime.isEmpty()) {
            ""
        } else {
            planDateCalendar.timeInMillis.toSqlDateString()
        }
        disposables += interactor.updateTicket(ticketId, workerNote, planDateFormatted)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { view?.showLoading() }
            .doOnError { view?.hideLoading() }
            .subscribe({ message ->
                handleUpdatingSuccess(message)
            }, { e -> onError(e, view)
            })
    }

    private fun handleUpdatingSuccess(message: String) {
        // An empty server message shows nothing, but the screen still finishes with RESULT_OK.
        if (message.isNotEmpty()) {
            view?.showMessage(message)
        }
        router.finishWithResult(Activity.RESULT_OK)
    }
}
