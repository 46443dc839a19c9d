/*
 * Defers one of seven two-object actions, such as saving a category, deleting track points or
 * caching an image, as a ThrowingRunnable whose run may throw IOException. The constructor stores
 * two captured objects and an opcode. run casts them to the types its case expects and hands them
 * to a static helper.
 */
package pro.task24worker.data.local.repo;

import java.io.IOException;
import java.util.List;

import functional.ThrowingRunnable;
import pro.task24worker.data.local.database.entity.CategoryEntity;
import pro.task24worker.data.local.model.Push;
import pro.task24worker.data.remote.model.result.RegistrationResult;
import pro.task24worker.presentation.login.LoginInteractorImpl;
import pro.task24worker.presentation.map.MapState;
import pro.task24worker.presentation.map.TicketMapPresenterImpl;
import pro.task24worker.presentation.settings.SettingsInteractorImpl;
import pro.task24worker.utils.image.ImageCacheInfo;
import pro.task24worker.utils.image.ImageHelperImpl;
import pro.task24worker.utils.notification.PushHandlerImpl;

public final class RepoActionRunnable implements ThrowingRunnable {
    public final int $opcode;
    public final Object first;
    public final Object second;

    /**
     * Arguments arrive as (first, second, opcode). Cases 2 and 3 expect the data object first and
     * its owner second, the reverse of the other cases, so the caller must order them to match the
     * opcode.
     */
    public RepoActionRunnable(Object obj, Object obj2, int i) {
        this.$opcode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() throws IOException {
        // Opcodes 0 to 5 have their own cases. 6 and any other value run the push-notification
        // deletion in the default branch, and a mismatched object type fails with
        // ClassCastException only here.
        switch (this.$opcode) {
            case 0:
                CategoryRepositoryImpl.runSaveCategory((CategoryRepositoryImpl) this.first, (CategoryEntity) this.second);
                return;
            case 1:
                TrackPointRepositoryImpl.invokeDelete((TrackPointRepositoryImpl) this.first, (List) this.second);
                return;
            case 2:
                LoginInteractorImpl.saveRequisitesAction((RegistrationResult) this.first, (LoginInteractorImpl) this.second);
                return;
            case 3:
                TicketMapPresenterImpl.onStateSaved((MapState) this.first, (TicketMapPresenterImpl) this.second);
                return;
            case 4:
                SettingsInteractorImpl.runSaveEndTime((SettingsInteractorImpl) this.first, (String) this.second);
                return;
            case 5:
                ImageHelperImpl.runCacheImage((ImageHelperImpl) this.first, (ImageCacheInfo) this.second);
                return;
            default:
                PushHandlerImpl.runDeleteTicketNotificationSent((PushHandlerImpl) this.first, (Push) this.second);
                return;
        }
    }
}
