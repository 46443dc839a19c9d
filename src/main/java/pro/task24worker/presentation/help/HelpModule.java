/*
 * Creates the help screen's presenter as a HelpPresenterImpl from a metadata repository,
 * schedulers, router and error handler. The @PerScreen mark matches HelpComponent, and
 * DaggerHelpComponent caches the result so each component holds one presenter.
 */
package pro.task24worker.presentation.help;

import kotlin.jvm.internal.Intrinsics;

import pro.task24worker.data.local.repo.MetadataRepository;
import pro.task24worker.di.PerScreen;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class HelpModule {

    @PerScreen
    public final HelpPresenter providePresenter(MetadataRepository metadataRepository, SchedulerProvider schedulerProvider, TaskRouter router, ErrorHandler errorHandler) {
        // Each check throws with the parameter's name if that argument is null, before the
        // presenter is built.
        Intrinsics.checkNotNullParameter(metadataRepository, "metadataRepository");
        Intrinsics.checkNotNullParameter(schedulerProvider, "schedulerProvider");
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");

        return new HelpPresenterImpl(metadataRepository, schedulerProvider, router, errorHandler);
    }

}
