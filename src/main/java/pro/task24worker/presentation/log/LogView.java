/*
 * Callbacks the log presenter drives on its screen: showing or clearing log entries, scrolling to
 * the end, and toggling the share progress and the jump-to-bottom button.
 */
package pro.task24worker.presentation.log;

import java.util.List;

import pro.task24worker.data.local.database.entity.LogEntity;
import pro.task24worker.presentation.base.BaseView;

public interface LogView extends BaseView {
   void clearLogs();

   void scrollToBottom();

   void showLogs(List<LogEntity> logs);

   @Override
   void showMessage(String message);

   void showShareLogsLoading(boolean show);

   void showToBottomButton(boolean show);
}
