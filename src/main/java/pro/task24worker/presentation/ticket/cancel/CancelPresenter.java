/*
 * Defines the cancel screen's presenter callbacks for user input and view attachment, plus shared
 * constants.
 */
package pro.task24worker.presentation.ticket.cancel;

import pro.task24worker.presentation.base.BasePresenter;
import pro.task24worker.presentation.base.BaseView;

public interface CancelPresenter extends BasePresenter<CancelView> {

  void onCancelPressed();

  void onRatingChanged(float rating);

  void onSendPressed();

  void onReasonType(int reasonType);

  void onReasonInput(String reasonText);

  @Override
  void onAttach(CancelView view);

  @Override
  void onDetach();

  /**
   * The constants are repeated in Companion with equal values, so REASON_TYPE_NONE, FREE and
   * CANCEL read 0, 1 and 2, and TICKET_ID reads "ticket_id", through either the interface or
   * Companion.INSTANCE.
   */
  Companion COMPANION = Companion.INSTANCE;
  int REASON_TYPE_NONE = 0;
  int REASON_TYPE_FREE = 1;
  int REASON_TYPE_CANCEL = 2;
  String TICKET_ID = "ticket_id";

  public static final class Companion {
      public static final int REASON_TYPE_CANCEL = 2;
      public static final int REASON_TYPE_FREE = 1;
      public static final int REASON_TYPE_NONE = 0;
      public static final String TICKET_ID = "ticket_id";
      public static final Companion INSTANCE;

      private Companion() {
      }

      static {
         // INSTANCE is created once when Companion is initialized, and the private constructor
         // stops other code from making more.
         CancelPresenter.Companion instance = new CancelPresenter.Companion();
         INSTANCE = instance;
      }
   }
}
