/*
 * Provides the help presenter by fetching its four dependencies from their providers and passing
 * them to HelpModule.providePresenter. It does no caching itself: each get builds a new presenter,
 * and DaggerHelpComponent's DoubleCheck wrapper is what limits this to one call per component.
 */
package pro.task24worker.presentation.help;

import java.util.Objects;

import pro.task24worker.data.local.repo.MetadataRepository;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

import javax.inject.Provider;

public final class HelpModule_ProvidePresenterFactory implements Provider<HelpPresenter> {
  private final HelpModule module;

  private final Provider<MetadataRepository> metadataRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<TaskRouter> routerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public HelpModule_ProvidePresenterFactory(HelpModule module,
      Provider<MetadataRepository> metadataRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<TaskRouter> routerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.metadataRepositoryProvider = metadataRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.routerProvider = routerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static HelpModule_ProvidePresenterFactory create(HelpModule module,
      Provider<MetadataRepository> metadataRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<TaskRouter> routerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new HelpModule_ProvidePresenterFactory(module, metadataRepositoryProvider, schedulerProvider, routerProvider, errorHandlerProvider);
  }

  public static HelpPresenter providePresenter(HelpModule instance,
      MetadataRepository metadataRepository, SchedulerProvider schedulerProvider,
      TaskRouter router, ErrorHandler errorHandler) {
    // A null result from the module throws NullPointerException with this message.
    return Objects.requireNonNull(instance.providePresenter(metadataRepository, schedulerProvider, router, errorHandler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HelpPresenter get() {
    // Dependencies are fetched in argument order: repository, schedulers, router, error handler.
    // Each fetch goes through its provider, which in DaggerHelpComponent reads the app component.
    return providePresenter(module, metadataRepositoryProvider.get(), schedulerProvider.get(), routerProvider.get(), errorHandlerProvider.get());
  }
}
