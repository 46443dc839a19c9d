/*
 * Supplies NotesPresenter instances by collecting an interactor, scheduler provider, router and
 * error handler from their providers and handing them to NotesModule.providePresenter. create
 * builds the factory from the module and the four providers, and the static providePresenter also
 * serves callers that already hold the dependencies. A null presenter from the module becomes an
 * exception rather than being passed on.
 */
package pro.task24worker.presentation.ticket.notes;

import javax.inject.Provider;

import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class NotesModule_ProvidePresenterFactory implements Provider {
    private final NotesModule module;
    private final Provider<NotesInteractor> interactorProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<TaskRouter> routerProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;

    public NotesModule_ProvidePresenterFactory(NotesModule module, Provider<NotesInteractor> interactorProvider, Provider<SchedulerProvider> schedulerProvider, Provider<TaskRouter> routerProvider, Provider<ErrorHandler> errorHandlerProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.schedulerProvider = schedulerProvider;
        this.routerProvider = routerProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static NotesModule_ProvidePresenterFactory create(NotesModule module, Provider<NotesInteractor> interactorProvider, Provider<SchedulerProvider> schedulerProvider, Provider<TaskRouter> routerProvider, Provider<ErrorHandler> errorHandlerProvider) {
        return new NotesModule_ProvidePresenterFactory(module, interactorProvider, schedulerProvider, routerProvider, errorHandlerProvider);
    }

    public static NotesPresenter providePresenter(NotesModule module, NotesInteractor interactor, SchedulerProvider schedulerProvider, TaskRouter router, ErrorHandler errorHandler) {
        NotesPresenter notesPresenter = module.providePresenter(interactor, schedulerProvider, router, errorHandler);
        // Rejects a null result so consumers of this provider never receive null; the
        // NullPointerException carries a fixed message.
        if (notesPresenter != null) {
            return notesPresenter;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NotesPresenter get() {
        // Each get() asks every provider again and nothing is cached here, so whether presenters
        // are shared depends on the module and the providers.
        return providePresenter(module, interactorProvider.get(), schedulerProvider.get(), routerProvider.get(), errorHandlerProvider.get());
    }
}
