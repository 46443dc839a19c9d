/*
 * Contract for the completion screen's presenter. It covers the view lifecycle through onAttach
 * and onDetach, plus handlers for text input, rating changes and the send and cancel actions. The
 * INPUT_ constants are the int codes for onInput's inputType.
 */
package pro.task24worker.presentation.ticket.complete;

import pro.task24worker.presentation.base.BasePresenter;
import pro.task24worker.presentation.base.BaseView;

public interface CompletePresenter extends BasePresenter<CompleteView> {

    String TICKET_ID = "ticket_id";

    int INPUT_AMOUNT = 0;

    int INPUT_SUM = 1;

    int INPUT_SUPPLY = 2;

    int INPUT_COMMENT = 3;

    void onInput(int inputType, String text);

    void onRatingChanged(float rating);

    void onSendPressed();

    void onCancelPressed();

    @Override
    void onAttach(CompleteView view);

    @Override
    void onDetach();
}
