/*
 * Builds the ticket info screen's object graph from a TicketInfoModule and an app-level
 * TaskAppComponent. An instance comes only through Builder: both inputs are set, build() checks
 * them, and the constructor runs initialize once to chain every provider. App-level objects are
 * fetched from TaskAppComponent by small Provider classes on each get. The module-built
 * interactor, phone handler, presenter and view are each created on first use and then reused.
 * inject finally pulls the presenter, the view and the navigator holder and stores them in the
 * activity's fields.
 */
package pro.task24worker.presentation.ticket;

import java.util.Objects;

import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.di.TaskAppComponent;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.notification.NotificationHelper;
import pro.task24worker.utils.phone.PhoneHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerTicketInfoComponent implements TicketInfoComponent {
  private javax.inject.Provider<TicketRepository> ticketRepoProvider;

  private javax.inject.Provider<CategoryRepository> categoryRepoProvider;

  private javax.inject.Provider<ProfileRepository> profileRepoProvider;

  private javax.inject.Provider<ApiProvider> apiProvider;

  private javax.inject.Provider<NotificationHelper> notificationHelperProvider;

  private javax.inject.Provider<TicketInfoInteractor> provideInteractorProvider;

  private javax.inject.Provider<TaskRouter> routerProvider;

  private javax.inject.Provider<SchedulerProvider> schedulersProvider;

  private javax.inject.Provider<PhoneHandler> providePhoneHandlerProvider;

  private javax.inject.Provider<ErrorHandler> errorHandlerProvider;

  private javax.inject.Provider<TicketInfoPresenter> providePresenterProvider;

  private javax.inject.Provider<TicketView> provideViewProvider;

  // Kept beyond initialize because injectTicketInfoActivity reads the navigator holder straight
  // from the app component rather than through a provider.
  private final TaskAppComponent taskAppComponent;

  private DaggerTicketInfoComponent(TicketInfoModule ticketInfoModuleParam,
      TaskAppComponent taskAppComponentParam) {
    this.taskAppComponent = taskAppComponentParam;
    // All provider fields are filled here, so every one is set before inject can be called on the
    // finished component.
    initialize(ticketInfoModuleParam, taskAppComponentParam);

  }

  // The only public way to obtain a component, since the constructor is private.
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final TicketInfoModule ticketInfoModuleParam,
      final TaskAppComponent taskAppComponentParam) {
    // These factories cache nothing and ask TaskAppComponent again on every get, so the app
    // component alone decides whether repositories and helpers are shared.
    this.ticketRepoProvider = new TicketRepoFactory(taskAppComponentParam);
    this.categoryRepoProvider = new CategoryRepoFactory(taskAppComponentParam);
    this.profileRepoProvider = new ProfileRepoFactory(taskAppComponentParam);
    this.apiProvider = new ApiProviderFactory(taskAppComponentParam);
    this.notificationHelperProvider = new NotificationHelperFactory(taskAppComponentParam);
    // The interactor, phone handler, presenter and view providers are passed through dagger.internal.DoubleCheck.a, but
    // the app-level factories above are not.
    this.provideInteractorProvider = dagger.internal.DoubleCheck.provider(TicketInfoModule_ProvideInteractorFactory.create(ticketInfoModuleParam, ticketRepoProvider, categoryRepoProvider, profileRepoProvider, apiProvider, notificationHelperProvider));
    // Router and schedulers are set up before the phone handler and presenter because both
    // factories take them as inputs.
    this.routerProvider = new RouterFactory(taskAppComponentParam);
    this.schedulersProvider = new SchedulersFactory(taskAppComponentParam);
    // The phone handler also receives the module's Caller inside the module method. Its cached
    // instance is the one later handed to the presenter.
    this.providePhoneHandlerProvider = dagger.internal.DoubleCheck.provider(TicketInfoModule_ProvidePhoneHandlerFactory.create(ticketInfoModuleParam, routerProvider, schedulersProvider));
    this.errorHandlerProvider = new ErrorHandlerFactory(taskAppComponentParam);
    // Every input provider is already assigned at this point. The presenter factory keeps the
    // references it is given, so a provider assigned later would not be seen.
    this.providePresenterProvider = dagger.internal.DoubleCheck.provider(TicketInfoModule_ProvidePresenterFactory.create(ticketInfoModuleParam, provideInteractorProvider, routerProvider, schedulersProvider, providePhoneHandlerProvider, errorHandlerProvider));
    // The view depends only on the module's own fields, not on anything from the app component.
    this.provideViewProvider = dagger.internal.DoubleCheck.provider(TicketInfoModule_ProvideViewFactory.create(ticketInfoModuleParam));
  }

  @Override
  public void inject(TicketInfoActivity ticketInfoActivity) {
    injectTicketInfoActivity(ticketInfoActivity);
  }

  private TicketInfoActivity injectTicketInfoActivity(TicketInfoActivity instance) {
    // The first get builds the presenter, which also builds the cached interactor and phone
    // handler. A second inject through the same component hands the same presenter and view to the
    // new activity.
    TicketInfoActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    TicketInfoActivity_MembersInjector.injectView(instance, provideViewProvider.get());
    // The navigator holder is read from the app component on each inject. A null result throws
    // NullPointerException with the given message.
    TicketInfoActivity_MembersInjector.injectNavigatorHolder(instance, Objects.requireNonNull(taskAppComponent.navigatorHolder(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Adapts one TaskAppComponent accessor into a Provider. As with the sibling factories below, a
  // null from the component fails at get time, not when the factory is created.
  public static final class TicketRepoFactory implements javax.inject.Provider<TicketRepository> {
    private final TaskAppComponent taskAppComponent;

    public TicketRepoFactory(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public TicketRepository get() {
      return Objects.requireNonNull(taskAppComponent.ticketRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class CategoryRepoFactory implements javax.inject.Provider<CategoryRepository> {
    private final TaskAppComponent taskAppComponent;

    public CategoryRepoFactory(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public CategoryRepository get() {
      return Objects.requireNonNull(taskAppComponent.categoryRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class ProfileRepoFactory implements javax.inject.Provider<ProfileRepository> {
    private final TaskAppComponent taskAppComponent;

    public ProfileRepoFactory(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public ProfileRepository get() {
      return Objects.requireNonNull(taskAppComponent.profileRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class ApiProviderFactory implements javax.inject.Provider<ApiProvider> {
    private final TaskAppComponent taskAppComponent;

    public ApiProviderFactory(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public ApiProvider get() {
      return Objects.requireNonNull(taskAppComponent.apiProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class NotificationHelperFactory implements javax.inject.Provider<NotificationHelper> {
    private final TaskAppComponent taskAppComponent;

    public NotificationHelperFactory(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public NotificationHelper get() {
      return Objects.requireNonNull(taskAppComponent.notificationHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class RouterFactory implements javax.inject.Provider<TaskRouter> {
    private final TaskAppComponent taskAppComponent;

    public RouterFactory(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public TaskRouter get() {
      return Objects.requireNonNull(taskAppComponent.router(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class SchedulersFactory implements javax.inject.Provider<SchedulerProvider> {
    private final TaskAppComponent taskAppComponent;

    public SchedulersFactory(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Objects.requireNonNull(taskAppComponent.schedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Gives the presenter its ErrorHandler. Like the other factories, it looks it up anew on each
  // get.
  public static final class ErrorHandlerFactory implements javax.inject.Provider<ErrorHandler> {
    private final TaskAppComponent taskAppComponent;

    public ErrorHandlerFactory(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public ErrorHandler get() {
      return Objects.requireNonNull(taskAppComponent.errorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Collects the two required inputs. Each setter rejects null at once, and calling a setter twice
  // keeps the last value.
  public static final class Builder {
    private TicketInfoModule ticketInfoModule;

    private TaskAppComponent taskAppComponent;

    private Builder() {
    }

    public Builder ticketInfoModule(TicketInfoModule ticketInfoModule) {
      this.ticketInfoModule = Objects.requireNonNull(ticketInfoModule);
      return this;
    }

    public Builder taskAppComponent(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = Objects.requireNonNull(taskAppComponent);
      return this;
    }

    /**
     * Both the module and the app component should be set before this call. Each is passed to
     * dagger.internal.Preconditions.m before the component is built.
     */
    public TicketInfoComponent build() {
      // An input whose setter was never called makes this fail with IllegalStateException, so no
      // component is created with a missing module or app component.
      dagger.internal.Preconditions.checkBuilderRequirement(ticketInfoModule, TicketInfoModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(taskAppComponent, TaskAppComponent.class);
      return new DaggerTicketInfoComponent(ticketInfoModule, taskAppComponent);
    }
  }
}
