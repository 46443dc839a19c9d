/*
 * Handles the log screen's user events. LogActivity attaches it at the end of onCreate and
 * detaches it in onDestroy.
 */
package pro.task24worker.presentation.log;

import pro.task24worker.presentation.base.BasePresenter;
import pro.task24worker.presentation.base.BaseView;

public interface LogPresenter extends BasePresenter<LogView> {
   @Override
   void onAttach(LogView view);

   @Override
   void onDetach();

   void onBottomReached(boolean isAtTheBottom);

   void onSendLogsPressed();

   void onTabSelected(int position);

   void onToBottomButtonPressed();
}
