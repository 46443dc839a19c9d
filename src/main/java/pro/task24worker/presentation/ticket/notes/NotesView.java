/*
 * Lists what a notes screen must show: loading, errors and messages, notes text, date and time,
 * plan-date state, reminder status and pickers.
 */
package pro.task24worker.presentation.ticket.notes;

import kotlin.Unit;

import pro.task24worker.presentation.base.BaseLoadingView;
import pro.task24worker.presentation.base.CanShowError;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public interface NotesView extends BaseLoadingView, CanShowError {
    @Override
    void hideLoading();

    void hidePlanDate();

    void resetInput();

    void setDate(String date);

    void setNotes(String notes);

    void setPlanDateChecked(boolean checked);

    void setTime(String time);

    /**
     * The picker reports the chosen year, month and day back through onDateSelected as three
     * Integer arguments.
     */
    void showDatePicker(int year, int month, int day, Function3<? super Integer, ? super Integer, ? super Integer, Unit> onDateSelected);

    @Override
    void showError(String message, Function0<Unit> retryAction);

    @Override
    void showLoading();

    @Override
    void showMessage(String message);

    void showPlanDate();

    void showReminderDisabled();

    void showReminderEnabled(int reminderValue);

    void showTicketNotFoundMessage();

    /**
     * The chosen hour and minute come back through onTimeSelected as two Integer arguments.
     */
    void showTimePicker(int hour, int minute, Function2<? super Integer, ? super Integer, Unit> onTimeSelected);
}
