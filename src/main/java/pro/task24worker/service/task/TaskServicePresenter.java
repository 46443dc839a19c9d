/*
 * Adds explicit attach and detach steps to the base presenter contract, tied to TaskServiceView.
 */
package pro.task24worker.service.task;

import pro.task24worker.presentation.base.BasePresenter;
import pro.task24worker.presentation.base.BaseView;

public interface TaskServicePresenter extends BasePresenter<TaskServiceView> {

    void onAttach(TaskServiceView view);

    void onDetach();

}
