/*
 * Screen operations the completion presenter drives: a loading indicator, error text with a retry
 * callback, generic messages, separate prompts for a missing rating, amount, sum or comment, and a
 * success notice.
 */
package pro.task24worker.presentation.ticket.complete;

import kotlin.Unit;

import pro.task24worker.presentation.base.BaseLoadingView;
import pro.task24worker.presentation.base.CanShowError;

import kotlin.jvm.functions.Function0;

public interface CompleteView extends BaseLoadingView, CanShowError {

    void showLoading();

    void hideLoading();

    void showError(String errorText, Function0<Unit> retry);

    void showNoRatingMessage();

    void showMessage(String error);

    void showNoAmountMessage();

    void showNoSumMessage();

    void showNoCommentMessage();

    void showSendingSuccessMessage();

}
