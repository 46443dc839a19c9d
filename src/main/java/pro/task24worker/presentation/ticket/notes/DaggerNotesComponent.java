/*
 * Builds the notes screen's object graph and fills a NotesActivity's fields from it. The Builder
 * takes a NotesModule and a TaskAppComponent. The constructor keeps the app component and calls
 * initialize. initialize wires one Provider per dependency: seven nested providers that read from
 * the app component, and two DoubleCheck-wrapped factories for the interactor and the presenter.
 * inject asks the presenter provider and the app component for their values and hands both to
 * NotesActivity_MembersInjector's static setters. Because of DoubleCheck, every activity injected
 * through one component instance receives the same presenter, built on the same interactor.
 */
package pro.task24worker.presentation.ticket.notes;

import dagger.internal.Preconditions;

import dagger.internal.DoubleCheck;

import java.util.Objects;

import javax.inject.Provider;

import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.di.TaskAppComponent;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class DaggerNotesComponent implements NotesComponent {
  private Provider<ApiProvider> apiProvider;

  private Provider<NotesInteractor> provideInteractorProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<NotesPresenter> providePresenterProvider;

  /**
   * Kept for the navigator holder lookup in injectNotesActivity. Every other dependency reaches
   * the app component through the nested providers built in initialize.
   */
  private final TaskAppComponent taskAppComponent;

  private Provider<TicketRepository> ticketRepoProvider;

  private Provider<ProfileRepository> profileRepoProvider;

  private Provider<SettingsRepository> settingsRepoProvider;

  private Provider<SchedulerProvider> schedulersProvider;

  private Provider<TaskRouter> routerProvider;

  /**
   * Sets the presenter first, then the navigator holder. The holder is fetched from the app
   * component on every injection rather than through a stored provider. If navigatorHolder()
   * returns null, this throws NullPointerException with the given message.
   */
  private NotesActivity injectNotesActivity(NotesActivity instance) {
    NotesActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    NotesActivity_MembersInjector.injectNavigatorHolder(instance, Objects.requireNonNull(taskAppComponent.navigatorHolder(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Private, so only Builder.build creates instances, and it does so after both arguments have
   * been checked.
   */
  private DaggerNotesComponent(NotesModule notesModuleParam,
      TaskAppComponent taskAppComponentParam) {
    this.taskAppComponent = taskAppComponentParam;
    initialize(notesModuleParam, taskAppComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters. The three repository providers and the API provider must exist before the
   * interactor factory is created, since create receives them. The interactor provider and the
   * scheduler, router and error handler providers must exist before the presenter factory. Nothing
   * is fetched here; the app component is queried only when some get() runs.
   */
  private void initialize(NotesModule notesModuleParam, TaskAppComponent taskAppComponentParam) {
    this.ticketRepoProvider = new TicketRepositoryProvider(taskAppComponentParam);
    this.profileRepoProvider = new ProfileRepositoryProvider(taskAppComponentParam);
    this.settingsRepoProvider = new SettingsRepositoryProvider(taskAppComponentParam);
    this.apiProvider = new ApiProviderProvider(taskAppComponentParam);
    // DoubleCheck keeps the first interactor built. The presenter factory therefore always gets
    // the same interactor for this component's lifetime.
    this.provideInteractorProvider = DoubleCheck.provider(NotesModule_ProvideInteractorFactory.create(notesModuleParam, ticketRepoProvider, profileRepoProvider, settingsRepoProvider, apiProvider));
    this.schedulersProvider = new SchedulersProvider(taskAppComponentParam);
    this.routerProvider = new RouterProvider(taskAppComponentParam);
    this.errorHandlerProvider = new ErrorHandlerProvider(taskAppComponentParam);
    // The presenter is cached the same way. The ticket id it is built with comes from
    // notesModuleParam, fixed when that module was constructed.
    this.providePresenterProvider = DoubleCheck.provider(NotesModule_ProvidePresenterFactory.create(notesModuleParam, provideInteractorProvider, schedulersProvider, routerProvider, errorHandlerProvider));
  }

  @Override
  public void inject(NotesActivity activity) {
    // The returned instance is ignored; injection works by writing into the activity passed in.
    injectNotesActivity(activity);
  }

  /**
   * Both setters reject null at once. build() then passes each value to Preconditions.m before the component
   * is created.
   */
  public static final class Builder {
    private NotesModule notesModule;

    private TaskAppComponent taskAppComponent;

    private Builder() {
    }

    public Builder notesModule(NotesModule notesModule) {
      this.notesModule = Objects.requireNonNull(notesModule);
      return this;
    }

    public Builder taskAppComponent(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = Objects.requireNonNull(taskAppComponent);
      return this;
    }

    /**
     * build fails if either setter was never called, because the matching field would still be
     * null. A component is therefore never created with a missing part.
     */
    public NotesComponent build() {
      Preconditions.checkBuilderRequirement(notesModule, NotesModule.class);
      Preconditions.checkBuilderRequirement(taskAppComponent, TaskAppComponent.class);
      return new DaggerNotesComponent(notesModule, taskAppComponent);
    }
  }

  /**
   * Asks the app component again on every get() and keeps nothing, so caching depends on what the
   * app component returns. A null result throws NullPointerException with the message. The six
   * provider classes below follow the same pattern, each for a different app component method.
   */
  public static final class ApiProviderProvider implements Provider<ApiProvider> {
    private final TaskAppComponent taskAppComponent;

    public ApiProviderProvider(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public ApiProvider get() {
      return Objects.requireNonNull(taskAppComponent.apiProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class TicketRepositoryProvider implements Provider<TicketRepository> {
    private final TaskAppComponent taskAppComponent;

    public TicketRepositoryProvider(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public TicketRepository get() {
      return Objects.requireNonNull(taskAppComponent.ticketRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class ProfileRepositoryProvider implements Provider<ProfileRepository> {
    private final TaskAppComponent taskAppComponent;

    public ProfileRepositoryProvider(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public ProfileRepository get() {
      return Objects.requireNonNull(taskAppComponent.profileRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class SettingsRepositoryProvider implements Provider<SettingsRepository> {
    private final TaskAppComponent taskAppComponent;

    public SettingsRepositoryProvider(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public SettingsRepository get() {
      return Objects.requireNonNull(taskAppComponent.settingsRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class SchedulersProvider implements Provider<SchedulerProvider> {
    private final TaskAppComponent taskAppComponent;

    public SchedulersProvider(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Objects.requireNonNull(taskAppComponent.schedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class RouterProvider implements Provider<TaskRouter> {
    private final TaskAppComponent taskAppComponent;

    public RouterProvider(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public TaskRouter get() {
      return Objects.requireNonNull(taskAppComponent.router(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class ErrorHandlerProvider implements Provider<ErrorHandler> {
    private final TaskAppComponent taskAppComponent;

    public ErrorHandlerProvider(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public ErrorHandler get() {
      return Objects.requireNonNull(taskAppComponent.errorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
