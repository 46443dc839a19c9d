/*
 * Wires the login screen's object graph. The builder takes a LoginModule and the app-wide
 * TaskAppComponent, the constructor runs initialize once to build every provider, and inject fills
 * a LoginActivity's presenter and navigator holder. Each nested provider class forwards get() to
 * one TaskAppComponent accessor and rejects a null result, so app-level objects are fetched each
 * time they are asked for. The interactor and presenter providers are wrapped in DoubleCheck, so
 * one component instance yields a single interactor and a single presenter however many times
 * inject runs.
 */
package pro.task24worker.presentation.login;

import java.util.Objects;

import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.di.TaskAppComponent;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.github.terrakok.cicerone.NavigatorHolder;

public final class DaggerLoginComponent implements LoginComponent {
   private Provider<ApiProvider> apiProvider;
   private Provider<ErrorHandler> errorHandlerProvider;
   private Provider<LoginInteractor> provideInteractorProvider;
   private Provider<LoginPresenter> providePresenterProvider;
   private Provider<TaskRouter> routerProvider;
   private Provider<SchedulerProvider> schedulersProvider;
   private Provider<UserRepository> userRepoProvider;
   /**
    * Kept alongside the providers because injectLoginActivity reads the navigator holder straight
    * from it rather than through a provider field.
    */
   private final TaskAppComponent taskAppComponent;

   /**
    * The presenter comes from the cached presenter provider, so the first call builds the
    * interactor and presenter and later calls reuse them; the navigator holder is fetched again
    * from the app component and a null one throws NullPointerException.
    */
   private LoginActivity injectLoginActivity(LoginActivity activity) {
      LoginActivity_MembersInjector.injectPresenter(activity, this.providePresenterProvider.get());
      NavigatorHolder navigatorHolder = this.taskAppComponent.navigatorHolder();
      Objects.requireNonNull(navigatorHolder, "Cannot return null from a non-@Nullable component method");
      LoginActivity_MembersInjector.injectNavigatorHolder(activity, navigatorHolder);
      return activity;
   }

   /**
    * Private so instances come only from Builder.build, which has already checked that both
    * arguments were set.
    */
   private DaggerLoginComponent(LoginModule module, TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
      this.initialize(module, taskAppComponent);
   }

   public static DaggerLoginComponent.Builder builder() {
      return new DaggerLoginComponent.Builder();
   }

   /**
    * Order matters here: the interactor factory needs the api and user-repository providers, and
    * the presenter factory needs the interactor provider plus the router, schedulers and error
    * handler, so each provider is created before the factory that consumes it. The locals are the
    * same objects as the fields and are passed on directly.
    */
   private void initialize(LoginModule module, TaskAppComponent component) {
      this.apiProvider = new DaggerLoginComponent.pro_task24worker_di_TaskAppComponent_apiProvider(component);
      DaggerLoginComponent.pro_task24worker_di_TaskAppComponent_userRepo userRepo = new DaggerLoginComponent.pro_task24worker_di_TaskAppComponent_userRepo(component);
      this.userRepoProvider = userRepo;
      // DoubleCheck keeps the first value, so the Settings and LoginInteractorImpl that the module
      // creates are made at most once per component.
      Provider interactorProvider = dagger.internal.DoubleCheck.provider(LoginModule_ProvideInteractorFactory.create(module, this.apiProvider, userRepo));
      this.provideInteractorProvider = interactorProvider;
      this.routerProvider = new DaggerLoginComponent.pro_task24worker_di_TaskAppComponent_router(component);
      DaggerLoginComponent.pro_task24worker_di_TaskAppComponent_schedulers schedulers = new DaggerLoginComponent.pro_task24worker_di_TaskAppComponent_schedulers(component);
      this.schedulersProvider = schedulers;
      DaggerLoginComponent.pro_task24worker_di_TaskAppComponent_errorHandler errorHandler = new DaggerLoginComponent.pro_task24worker_di_TaskAppComponent_errorHandler(component);
      this.errorHandlerProvider = errorHandler;
      // Cached as well, so every LoginActivity injected by this component receives the same
      // presenter instance.
      this.providePresenterProvider = dagger.internal.DoubleCheck.provider(LoginModule_ProvidePresenterFactory.create(module, interactorProvider, this.routerProvider, schedulers, errorHandler));
   }

   @Override
   public void inject(LoginActivity activity) {
      this.injectLoginActivity(activity);
   }

   /**
    * Both setters reject null at once with NullPointerException; build then throws
    * IllegalStateException if either one was never called.
    */
   public static final class Builder {
      private LoginModule loginModule;
      private TaskAppComponent taskAppComponent;

      private Builder() {
      }

      public DaggerLoginComponent.Builder loginModule(LoginModule loginModule) {
         Objects.requireNonNull(loginModule);
         this.loginModule = loginModule;
         return this;
      }

      public DaggerLoginComponent.Builder taskAppComponent(TaskAppComponent taskAppComponent) {
         Objects.requireNonNull(taskAppComponent);
         this.taskAppComponent = taskAppComponent;
         return this;
      }

      public LoginComponent build() {
         Preconditions.checkBuilderRequirement(this.loginModule, LoginModule.class);
         Preconditions.checkBuilderRequirement(this.taskAppComponent, TaskAppComponent.class);
         return new DaggerLoginComponent(this.loginModule, this.taskAppComponent);
      }
   }

   /**
    * Adapts TaskAppComponent.apiProvider() to a Provider; like the four sibling classes below, it
    * calls the accessor on every get and throws NullPointerException with a fixed message if the
    * accessor returns null.
    */
   public static final class pro_task24worker_di_TaskAppComponent_apiProvider implements Provider<ApiProvider> {
      private final TaskAppComponent taskAppComponent;

      public pro_task24worker_di_TaskAppComponent_apiProvider(TaskAppComponent taskAppComponent) {
         this.taskAppComponent = taskAppComponent;
      }

      @Override
      public ApiProvider get() {
         ApiProvider provider = this.taskAppComponent.apiProvider();
         Objects.requireNonNull(provider, "Cannot return null from a non-@Nullable component method");
         return provider;
      }
   }

   public static final class pro_task24worker_di_TaskAppComponent_errorHandler implements Provider<ErrorHandler> {
      private final TaskAppComponent taskAppComponent;

      public pro_task24worker_di_TaskAppComponent_errorHandler(TaskAppComponent taskAppComponent) {
         this.taskAppComponent = taskAppComponent;
      }

      @Override
      public ErrorHandler get() {
         ErrorHandler handler = this.taskAppComponent.errorHandler();
         Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable component method");
         return handler;
      }
   }

   public static final class pro_task24worker_di_TaskAppComponent_router implements Provider<TaskRouter> {
      private final TaskAppComponent taskAppComponent;

      public pro_task24worker_di_TaskAppComponent_router(TaskAppComponent taskAppComponent) {
         this.taskAppComponent = taskAppComponent;
      }

      @Override
      public TaskRouter get() {
         TaskRouter router = this.taskAppComponent.router();
         Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
         return router;
      }
   }

   public static final class pro_task24worker_di_TaskAppComponent_schedulers implements Provider<SchedulerProvider> {
      private final TaskAppComponent taskAppComponent;

      public pro_task24worker_di_TaskAppComponent_schedulers(TaskAppComponent taskAppComponent) {
         this.taskAppComponent = taskAppComponent;
      }

      @Override
      public SchedulerProvider get() {
         SchedulerProvider provider = this.taskAppComponent.schedulers();
         Objects.requireNonNull(provider, "Cannot return null from a non-@Nullable component method");
         return provider;
      }
   }

   public static final class pro_task24worker_di_TaskAppComponent_userRepo implements Provider<UserRepository> {
      private final TaskAppComponent taskAppComponent;

      public pro_task24worker_di_TaskAppComponent_userRepo(TaskAppComponent taskAppComponent) {
         this.taskAppComponent = taskAppComponent;
      }

      @Override
      public UserRepository get() {
         UserRepository repository = this.taskAppComponent.userRepo();
         Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
         return repository;
      }
   }
}
