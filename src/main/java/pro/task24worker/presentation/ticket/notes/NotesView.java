package pro.task24worker.presentation.ticket.notes;

import i8.h_2;

import pro.task24worker.presentation.base.BaseLoadingView;
import pro.task24worker.presentation.base.CanShowError;

import s8.a_2;
import s8.p_2;
import s8.q_2;

/**
 * Combines loading and error display with the notes-screen controls. hideLoading, showError,
 * showLoading and showMessage restate inherited methods.
 */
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
     * The chosen date comes back through onDateSelected as three Integers, not as a return value.
     */
    void showDatePicker(int year, int month, int day, q_2<? super Integer, ? super Integer, ? super Integer, h_2> onDateSelected);

    @Override
    void showError(String message, a_2<h_2> retryAction);

    @Override
    void showLoading();

    @Override
    void showMessage(String message);

    void showPlanDate();

    void showReminderDisabled();

    void showReminderEnabled(int reminderValue);

    void showTicketNotFoundMessage();

    /**
     * The chosen time comes back through onTimeSelected as two Integers.
     */
    void showTimePicker(int hour, int minute, p_2<? super Integer, ? super Integer, h_2> onTimeSelected);
}
