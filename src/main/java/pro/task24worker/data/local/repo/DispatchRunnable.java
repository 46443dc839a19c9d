/*
 * Holds a target object and an integer code, and when run() is called it casts the target to the
 * class the code selects and passes it to one static method of that class. The code and target are
 * fixed at construction, so one instance always performs the same action on the same object.
 */
package pro.task24worker.data.local.repo;

import java.io.File;

import pro.task24worker.presentation.log.LogPresenterImpl;
import pro.task24worker.presentation.login.LoginInteractorImpl;
import pro.task24worker.presentation.main.MainInteractorImpl;
import pro.task24worker.presentation.main.category.CategoryPresenterImpl;
import pro.task24worker.presentation.main.ticket.TicketPresenterImpl;
import pro.task24worker.service.task.TaskServicePresenterImpl;
import pro.task24worker.utils.RateAppHelperImpl;
import pro.task24worker.utils.cleaner.DataCleanerImpl;
import pro.task24worker.utils.file.FileManagerImpl;

// Runs one of several deferred actions on the target, chosen by type.
public final class DispatchRunnable implements m7.a_2 {
    /**
     * Selects the action: 0 through 9 each pick one class, and any other value, negative ones
     * included, falls to the File branch.
     */
    public final int type;
    /**
     * Must be an instance of the class paired with type, otherwise the cast in run() throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * Arguments come target first, then code, the reverse of the field order.
     */
    public DispatchRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                CategoryRepositoryImpl.runDelete((CategoryRepositoryImpl) this.target);
                break;
            case 1:
                MetadataRepositoryImpl.deleteMetadataTask((MetadataRepositoryImpl) this.target);
                break;
            case 2:
                LogPresenterImpl.runRemoveLogFilesStep9((LogPresenterImpl) this.target);
                break;
            case 3:
                LoginInteractorImpl.setDemoModeAction((LoginInteractorImpl) this.target);
                break;
            case 4:
                MainInteractorImpl.saveLocationErrorTime((MainInteractorImpl) this.target);
                break;
            case 5:
                CategoryPresenterImpl.navigateToDistributingTickets((CategoryPresenterImpl) this.target);
                break;
            case 6:
                TicketPresenterImpl.showTicketsScreen((TicketPresenterImpl) this.target);
                break;
            case 7:
                TaskServicePresenterImpl.stopTaskService((TaskServicePresenterImpl) this.target);
                break;
            case 8:
                RateAppHelperImpl.recordLaterChoice((RateAppHelperImpl) this.target);
                break;
            case 9:
                DataCleanerImpl.invokeClearUser((DataCleanerImpl) this.target);
                break;
            default:
                FileManagerImpl.logFileDeleted((File) this.target);
                break;
        }
    }
}
