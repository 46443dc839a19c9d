/*
 * Defers one of thirteen single-target actions as a ThrowingRunnable. They cover log, profile and
 * track-point deletion, screen navigation, a reminder, token and rate-app steps, settings
 * clearing, file deletion and log clearing. The constructor keeps one object and an opcode, and
 * run casts that object to the type its case expects and passes it to a static helper.
 */
package pro.task24worker.data.local.repo;

import java.io.File;

import functional.ThrowingRunnable;
import lambdas.NullaryCallback;
import pro.task24worker.presentation.main.MainPresenterImpl;
import pro.task24worker.presentation.main.category.CategoryInteractorImpl;
import pro.task24worker.presentation.main.ticket.TicketPresenterImpl;
import pro.task24worker.presentation.map.TicketMapPresenterImpl;
import pro.task24worker.presentation.ticket.notes.NotesInteractorImpl;
import pro.task24worker.service.fcm.MessagingService;
import pro.task24worker.utils.RateAppHelperImpl;
import pro.task24worker.utils.cleaner.DataCleanerImpl;
import pro.task24worker.utils.file.FileManagerImpl;
import pro.task24worker.utils.log.TaskTree;

public final class SingleRepoRunnable implements ThrowingRunnable {
    public final int $opcode;
    /**
     * Its runtime type must match the opcode. Most cases want the owning instance, but case 6
     * wants a NullaryCallback and case 11 a File.
     */
    public final Object target;

    public SingleRepoRunnable(Object obj, int i) {
        this.$opcode = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Opcodes 0 to 11 are explicit, and 12 or any unlisted value clears logs through TaskTree.
        // A target of the wrong type throws ClassCastException only when run is called.
        switch (this.$opcode) {
            case 0:
                LogRepositoryImpl.runDelete((LogRepositoryImpl) this.target);
                return;
            case 1:
                ProfileRepositoryImpl.deleteProfileTask((ProfileRepositoryImpl) this.target);
                return;
            case 2:
                TrackPointRepositoryImpl.invokeDeleteAll((TrackPointRepositoryImpl) this.target);
                return;
            case 3:
                MainPresenterImpl.dispatchGcmTokenDeleted((MainPresenterImpl) this.target);
                return;
            case 4:
                CategoryInteractorImpl.applySetTicketsModeOn((CategoryInteractorImpl) this.target);
                return;
            case 5:
                TicketPresenterImpl.showMapScreen((TicketPresenterImpl) this.target);
                return;
            case 6:
                TicketMapPresenterImpl.invokeMainScreenAction((NullaryCallback) this.target);
                return;
            case 7:
                NotesInteractorImpl.callEnableReminderLambda((NotesInteractorImpl) this.target);
                return;
            case 8:
                MessagingService.runOnTokenSent((MessagingService) this.target);
                return;
            case 9:
                RateAppHelperImpl.stepForwardNow((RateAppHelperImpl) this.target);
                return;
            case 10:
                DataCleanerImpl.invokeClearSettings((DataCleanerImpl) this.target);
                return;
            case 11:
                // Here the target is the file itself, so no owning object is captured and the
                // static helper receives only the file.
                FileManagerImpl.deleteFile((File) this.target);
                return;
            default:
                TaskTree.clearLogs((TaskTree) this.target);
                return;
        }
    }
}
