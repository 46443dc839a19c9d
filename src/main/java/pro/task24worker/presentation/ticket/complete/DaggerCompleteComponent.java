/*
 * Wires the completion screen's object graph on top of an application-level TaskAppComponent. The
 * Builder requires both a CompleteModule and a TaskAppComponent, and the constructor then sets up
 * the providers once. Each supplier class forwards to one TaskAppComponent accessor, and the
 * interactor and presenter factories are wrapped in DoubleCheck so each object is created at most
 * once per component. inject fills a CompleteActivity with the cached presenter and a navigator
 * holder fetched from the app component on every call.
 */
package pro.task24worker.presentation.ticket.complete;

import dagger.internal.Preconditions;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.di.TaskAppComponent;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.RateAppHelper;
import pro.task24worker.utils.rx.SchedulerProvider;

@SuppressWarnings("unused")
public final class DaggerCompleteComponent implements CompleteComponent {
  /**
   * Kept after initialize because the navigator holder lookup goes through no provider field.
   */
  private final TaskAppComponent taskAppComponent;

  private Provider<ApiProvider> apiProvider;

  private Provider<TicketRepository> ticketRepoProvider;

  private Provider<ProfileRepository> profileRepoProvider;

  private Provider<RateAppHelper> rateAppHelperProvider;

  private Provider<CompleteInteractor> provideInteractorProvider;

  private Provider<SchedulerProvider> schedulersProvider;

  private Provider<TaskRouter> routerProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Caches the first presenter, so every activity injected through this component instance gets
   * the same presenter and interactor.
   */
  private Provider<CompletePresenter> providePresenterProvider;

  private DaggerCompleteComponent(CompleteModule completeModuleParam,
      TaskAppComponent taskAppComponentParam) {
    this.taskAppComponent = taskAppComponentParam;
    // initialize must run here, before inject can be called, because inject reads
    // providePresenterProvider.
    initialize(completeModuleParam, taskAppComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CompleteModule completeModuleParam,
      final TaskAppComponent taskAppComponentParam) {
    this.apiProvider = new ApiProviderSupplier(taskAppComponentParam);
    this.ticketRepoProvider = new TicketRepoSupplier(taskAppComponentParam);
    this.profileRepoProvider = new ProfileRepoSupplier(taskAppComponentParam);
    this.rateAppHelperProvider = new RateAppHelperSupplier(taskAppComponentParam);
    // DoubleCheck caches the first interactor it builds. The four supplier providers behind it are
    // read only at that first get, so later changes in what the app component returns do not reach
    // the interactor.
    this.provideInteractorProvider = DoubleCheck.provider(CompleteModule_ProvideInteractorFactory.create(completeModuleParam, apiProvider, ticketRepoProvider, profileRepoProvider, rateAppHelperProvider));
    this.schedulersProvider = new SchedulersSupplier(taskAppComponentParam);
    this.routerProvider = new RouterSupplier(taskAppComponentParam);
    this.errorHandlerProvider = new ErrorHandlerSupplier(taskAppComponentParam);
    // Takes the DoubleCheck-wrapped interactor provider, so the presenter shares the one cached
    // interactor. This line must come after provideInteractorProvider is assigned, or the factory
    // would capture null.
    this.providePresenterProvider = DoubleCheck.provider(CompleteModule_ProvidePresenterFactory.create(completeModuleParam, provideInteractorProvider, schedulersProvider, routerProvider, errorHandlerProvider));
  }

  @Override
  public void inject(CompleteActivity completeActivity) {
    injectCompleteActivity(completeActivity);
  }

  private CompleteActivity injectCompleteActivity(CompleteActivity instance) {
    CompleteActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    // The presenter is injected before the navigator holder. The holder has no provider field; it
    // is fetched from the app component on each inject, and a null result throws a
    // NullPointerException.
    CompleteActivity_MembersInjector.injectNavigatorHolder(instance, Objects.requireNonNull(taskAppComponent.navigatorHolder(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private CompleteModule completeModule;

    private TaskAppComponent taskAppComponent;

    private Builder() {
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when either part was never set, naming
     * the missing class.
     */
    public CompleteComponent build() {
      Preconditions.checkBuilderRequirement(completeModule, CompleteModule.class);
      Preconditions.checkBuilderRequirement(taskAppComponent, TaskAppComponent.class);
      return new DaggerCompleteComponent(completeModule, taskAppComponent);
    }

    public Builder completeModule(CompleteModule completeModule) {
      // Rejects null right away with a NullPointerException, so at build time a null field can
      // only mean the part was never set.
      this.completeModule = Objects.requireNonNull(completeModule);
      return this;
    }

    public Builder taskAppComponent(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = Objects.requireNonNull(taskAppComponent);
      return this;
    }
  }

  /**
   * Each supplier forwards to one TaskAppComponent accessor on every get, without caching, and
   * turns a null answer into a NullPointerException. The suppliers below follow the same pattern.
   */
  public static final class ApiProviderSupplier implements Provider<ApiProvider> {
    private final TaskAppComponent taskAppComponent;

    public ApiProviderSupplier(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public ApiProvider get() {
      return Objects.requireNonNull(taskAppComponent.apiProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class ErrorHandlerSupplier implements Provider<ErrorHandler> {
    private final TaskAppComponent taskAppComponent;

    public ErrorHandlerSupplier(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public ErrorHandler get() {
      return Objects.requireNonNull(taskAppComponent.errorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class ProfileRepoSupplier implements Provider<ProfileRepository> {
    private final TaskAppComponent taskAppComponent;

    public ProfileRepoSupplier(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public ProfileRepository get() {
      return Objects.requireNonNull(taskAppComponent.profileRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class RateAppHelperSupplier implements Provider<RateAppHelper> {
    private final TaskAppComponent taskAppComponent;

    public RateAppHelperSupplier(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public RateAppHelper get() {
      return Objects.requireNonNull(taskAppComponent.rateAppHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class RouterSupplier implements Provider<TaskRouter> {
    private final TaskAppComponent taskAppComponent;

    public RouterSupplier(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public TaskRouter get() {
      return Objects.requireNonNull(taskAppComponent.router(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class SchedulersSupplier implements Provider<SchedulerProvider> {
    private final TaskAppComponent taskAppComponent;

    public SchedulersSupplier(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    /**
     * Read only when the presenter is first created through the DoubleCheck-wrapped presenter
     * factory, as are the router and error handler.
     */
    @Override
    public SchedulerProvider get() {
      return Objects.requireNonNull(taskAppComponent.schedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class TicketRepoSupplier implements Provider<TicketRepository> {
    private final TaskAppComponent taskAppComponent;

    public TicketRepoSupplier(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public TicketRepository get() {
      return Objects.requireNonNull(taskAppComponent.ticketRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
