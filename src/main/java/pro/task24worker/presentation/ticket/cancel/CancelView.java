/*
 * Lists what the presenter can ask the cancel screen to do: toggle the rating bar, show the
 * no-text, no-rating, no-type and success messages, and show loading and errors through the base
 * view interfaces it re-declares.
 */
package pro.task24worker.presentation.ticket.cancel;

import kotlin.Unit;

import pro.task24worker.presentation.base.BaseLoadingView;
import pro.task24worker.presentation.base.CanShowError;

import kotlin.jvm.functions.Function0;

public interface CancelView extends BaseLoadingView, CanShowError {

  void showRatingBar();

  void hideRatingBar();

  void showNoTextMessage();

  void showNoRatingMessage();

  void showNoTypeMessage();

  void showSuccessMessage();

  @Override
  void showLoading();

  @Override
  void hideLoading();

  @Override
  void showError(String message, Function0<Unit> action);

  @Override
  void showMessage(String message);
}
