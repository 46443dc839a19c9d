/*
 * Declares what a notes presenter must handle after attaching to a NotesView: text input, date,
 * time, reminder and plan-date events, plus save, close and comment reset.
 */
package pro.task24worker.presentation.ticket.notes;

import pro.task24worker.presentation.base.BasePresenter;
import pro.task24worker.presentation.base.BaseView;

public interface NotesPresenter extends BasePresenter<NotesView> {
    /**
     * TICKET_ID holds the same string here and in Companion, and Companion resolves to the single
     * INSTANCE, so either reference gives an identical key.
     */
    String TICKET_ID = "ticket_id";
    NotesPresenter.Companion Companion = NotesPresenter.Companion.INSTANCE;

    /**
     * The private constructor makes INSTANCE, also exposed as Companion, the only instance.
     */
    public static final class Companion {
        public static final String TICKET_ID = "ticket_id";
        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

    @Override
    void onAttach(NotesView view);

    void onClosePressed();

    void onCommentResetPressed();

    void onDatePressed(String date);

    @Override
    void onDetach();

    void onEnableReminderPressed();

    void onInputChanged(String text);

    void onPlanDatePressed(boolean checked);

    void onSavePressed();

    void onTimePressed(String time);
}
