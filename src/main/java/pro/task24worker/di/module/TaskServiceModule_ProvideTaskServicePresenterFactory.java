/*
 * Supplies TaskServicePresenter instances from TaskServiceModule, given a TaskServiceInteractor
 * and a SchedulerProvider. Each get() takes one value from each provider, calls the module and
 * rejects null. If the interactor provider is the interactor factory above, a single presenter
 * request runs the whole chain down through the ExchangeHandler and its dependencies.
 */
package pro.task24worker.di.module;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.service.task.TaskServiceInteractor;
import pro.task24worker.service.task.TaskServicePresenter;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class TaskServiceModule_ProvideTaskServicePresenterFactory implements Provider<TaskServicePresenter> {
  private final TaskServiceModule module;

  private final Provider<TaskServiceInteractor> interactorProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public TaskServiceModule_ProvideTaskServicePresenterFactory(TaskServiceModule module,
      Provider<TaskServiceInteractor> interactorProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TaskServicePresenter get() {
    // The interactor is resolved before the scheduler. Neither is cached here, so each get() call
    // requests both again.
    return provideTaskServicePresenter(module, interactorProvider.get(), schedulerProvider.get());
  }

  public static TaskServiceModule_ProvideTaskServicePresenterFactory create(TaskServiceModule module,
      Provider<TaskServiceInteractor> interactorProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new TaskServiceModule_ProvideTaskServicePresenterFactory(module, interactorProvider, schedulerProvider);
  }

  public static TaskServicePresenter provideTaskServicePresenter(TaskServiceModule instance,
      TaskServiceInteractor interactor, SchedulerProvider schedulerProvider) {
    return Objects.requireNonNull(instance.provideTaskServicePresenter(interactor, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
