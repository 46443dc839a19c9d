/*
 * Builds the category screen's object graph. Each repository, the router, schedulers, error
 * handler and event helper are pulled from a TaskAppComponent through a small Provider class, and
 * CategoryModule turns them into a CategoryInteractor and then a CategoryPresenter. Both module
 * outputs are wrapped in DoubleCheck, so each is created on first request and then reused for the
 * component's lifetime. inject hands that presenter to a CategoryFragment. A component can only be
 * made through Builder, which needs both the module and the parent component set before build().
 */
package pro.task24worker.presentation.main.category;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.di.TaskAppComponent;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class DaggerCategoryComponent implements CategoryComponent {
  private Provider<CategoryRepository> categoryRepoProvider;

  private Provider<SettingsRepository> settingsRepoProvider;

  private Provider<TicketRepository> ticketRepoProvider;

  private Provider<ProfileRepository> profileRepoProvider;

  private Provider<UserRepository> userRepoProvider;

  private Provider<EventHelper> eventHelperProvider;

  /**
   * Caching provider; the presenter factory reads the interactor through this field, so all
   * presenters from this component share one interactor.
   */
  private Provider<CategoryInteractor> provideInteractorProvider;

  private Provider<TaskRouter> routerProvider;

  private Provider<SchedulerProvider> schedulersProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<CategoryPresenter> providePresenterProvider;

  private DaggerCategoryComponent(Builder builder) {

    // All providers are created here, but no dependency is fetched until the first inject call.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call captures the current field values, so every provider must be
   * assigned before the factory that uses it. A field still null at that moment would be captured
   * as null and fail only later, at get().
   */
  private void initialize(final Builder builder) {
    this.categoryRepoProvider = new CategoryRepoFactory(builder.taskAppComponent);
    this.settingsRepoProvider = new SettingsRepoFactory(builder.taskAppComponent);
    this.ticketRepoProvider = new TicketRepoFactory(builder.taskAppComponent);
    this.profileRepoProvider = new ProfileRepoFactory(builder.taskAppComponent);
    this.userRepoProvider = new UserRepoFactory(builder.taskAppComponent);
    this.eventHelperProvider = new EventHelperFactory(builder.taskAppComponent);
    // The interactor factory is wrapped by dagger.internal.DoubleCheck.a. The presenter factory then receives that
    // wrapped source, not the raw factory.
    this.provideInteractorProvider = dagger.internal.DoubleCheck.provider(CategoryModule_ProvideInteractorFactory.create(builder.categoryModule, categoryRepoProvider, settingsRepoProvider, ticketRepoProvider, profileRepoProvider, userRepoProvider, eventHelperProvider));
    this.routerProvider = new RouterFactory(builder.taskAppComponent);
    this.schedulersProvider = new SchedulersFactory(builder.taskAppComponent);
    this.errorHandlerProvider = new ErrorHandlerFactory(builder.taskAppComponent);
    // Wrapping the presenter factory means repeated inject calls on this component hand every
    // fragment the same presenter instance.
    this.providePresenterProvider = dagger.internal.DoubleCheck.provider(CategoryModule_ProvidePresenterFactory.create(builder.categoryModule, provideInteractorProvider, routerProvider, schedulersProvider, errorHandlerProvider));
  }

  /**
   * Each injection asks providePresenterProvider for a presenter. Whether repeated injections
   * share one presenter depends on dagger.internal.DoubleCheck.a.
   */
  private CategoryFragment injectCategoryFragment(CategoryFragment instance) {
    // The first call builds the interactor and presenter; later calls, including ones for a new
    // fragment, get the cached presenter.
    CategoryFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(CategoryFragment categoryFragment) {
    injectCategoryFragment(categoryFragment);
  }

  /**
   * Instances come only from builder(). Both setters return the builder for chaining, and calling
   * build() again makes a separate component with its own caches.
   */
  public static final class Builder {
    private CategoryModule categoryModule;

    private TaskAppComponent taskAppComponent;

    private Builder() {
    }

    /**
     * Before constructing the component, build() passes each required part and its class to Preconditions.m.
     * The setters already reject null, so a part is either a real instance or was never set.
     */
    public CategoryComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when a part is still
      // null, so a missing setter call fails here rather than at injection time.
      Preconditions.checkBuilderRequirement(categoryModule, CategoryModule.class);
      Preconditions.checkBuilderRequirement(taskAppComponent, TaskAppComponent.class);
      // The constructor runs initialize, so a built component already holds its whole provider
      // chain.
      return new DaggerCategoryComponent(this);
    }

    public Builder categoryModule(CategoryModule categoryModule) {
      // A null argument throws NullPointerException before the assignment, leaving any earlier
      // value in place.
      this.categoryModule = Objects.requireNonNull(categoryModule);
      return this;
    }

    /**
     * Same null rule as categoryModule; calling a setter twice keeps the last value.
     */
    public Builder taskAppComponent(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = Objects.requireNonNull(taskAppComponent);
      return this;
    }
  }

  /**
   * Each factory of this kind holds the parent component and asks it on every get(), with no
   * caching of its own; a null answer throws NullPointerException with the fixed message.
   */
  public static final class CategoryRepoFactory implements Provider<CategoryRepository> {
    private final TaskAppComponent taskAppComponent;

    public CategoryRepoFactory(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public CategoryRepository get() {
      return Objects.requireNonNull(taskAppComponent.categoryRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class SettingsRepoFactory implements Provider<SettingsRepository> {
    private final TaskAppComponent taskAppComponent;

    public SettingsRepoFactory(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public SettingsRepository get() {
      return Objects.requireNonNull(taskAppComponent.settingsRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class TicketRepoFactory implements Provider<TicketRepository> {
    private final TaskAppComponent taskAppComponent;

    public TicketRepoFactory(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public TicketRepository get() {
      return Objects.requireNonNull(taskAppComponent.ticketRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class ProfileRepoFactory implements Provider<ProfileRepository> {
    private final TaskAppComponent taskAppComponent;

    public ProfileRepoFactory(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public ProfileRepository get() {
      return Objects.requireNonNull(taskAppComponent.profileRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class UserRepoFactory implements Provider<UserRepository> {
    private final TaskAppComponent taskAppComponent;

    public UserRepoFactory(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public UserRepository get() {
      return Objects.requireNonNull(taskAppComponent.userRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The event helper, like the five repositories, is only read when the cached interactor is first
   * built.
   */
  public static final class EventHelperFactory implements Provider<EventHelper> {
    private final TaskAppComponent taskAppComponent;

    public EventHelperFactory(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public EventHelper get() {
      return Objects.requireNonNull(taskAppComponent.eventHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The router, schedulers and error handler are only read when the cached presenter is first
   * built.
   */
  public static final class RouterFactory implements Provider<TaskRouter> {
    private final TaskAppComponent taskAppComponent;

    public RouterFactory(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public TaskRouter get() {
      return Objects.requireNonNull(taskAppComponent.router(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class SchedulersFactory implements Provider<SchedulerProvider> {
    private final TaskAppComponent taskAppComponent;

    public SchedulersFactory(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Objects.requireNonNull(taskAppComponent.schedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class ErrorHandlerFactory implements Provider<ErrorHandler> {
    private final TaskAppComponent taskAppComponent;

    public ErrorHandlerFactory(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public ErrorHandler get() {
      return Objects.requireNonNull(taskAppComponent.errorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
