package pro.task24worker.presentation.login;

import java.util.Objects;

import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.di.TaskAppComponent;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

import a9.u_2;

import h8.a_2;

import r1.i_2;

/**
 * Login screen component. It takes shared objects from TaskAppComponent and builds the interactor
 * and presenter through LoginModule.
 */
public final class DaggerLoginComponent implements LoginComponent {
   private a_2<ApiProvider> apiProvider;
   private a_2<ErrorHandler> errorHandlerProvider;
   private a_2<LoginInteractor> provideInteractorProvider;
   private a_2<LoginPresenter> providePresenterProvider;
   private a_2<TaskRouter> routerProvider;
   private a_2<SchedulerProvider> schedulersProvider;
   private a_2<UserRepository> userRepoProvider;
   private final TaskAppComponent taskAppComponent;

   /**
    * The presenter is injected first. The navigator holder is read straight from the parent
    * component on each call, not through a provider.
    */
   private LoginActivity injectLoginActivity(LoginActivity activity) {
      LoginActivity_MembersInjector.injectPresenter(activity, this.providePresenterProvider.get());
      i_2 navigatorHolder = this.taskAppComponent.navigatorHolder();
      // The parent component must not return null here. A null fails at injection instead of later
      // inside the activity.
      Objects.requireNonNull(navigatorHolder, "Cannot return null from a non-@Nullable component method");
      LoginActivity_MembersInjector.injectNavigatorHolder(activity, navigatorHolder);
      return activity;
   }

   /**
    * The parent is kept as a field because injectLoginActivity reads the navigator holder from it
    * directly.
    */
   private DaggerLoginComponent(LoginModule module, TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
      this.initialize(module, taskAppComponent);
   }

   public static DaggerLoginComponent.Builder builder() {
      return new DaggerLoginComponent.Builder();
   }

   /**
    * The forwarding providers are created first because both factories take them as arguments. The
    * presenter takes the interactor provider, so it is built last.
    */
   private void initialize(LoginModule module, TaskAppComponent component) {
      this.apiProvider = new DaggerLoginComponent.pro_task24worker_di_TaskAppComponent_apiProvider(component);
      DaggerLoginComponent.pro_task24worker_di_TaskAppComponent_userRepo userRepo = new DaggerLoginComponent.pro_task24worker_di_TaskAppComponent_userRepo(component);
      this.userRepoProvider = userRepo;
      a_2 interactorProvider = h7.a_2.a(LoginModule_ProvideInteractorFactory.create(module, this.apiProvider, userRepo));
      this.provideInteractorProvider = interactorProvider;
      this.routerProvider = new DaggerLoginComponent.pro_task24worker_di_TaskAppComponent_router(component);
      DaggerLoginComponent.pro_task24worker_di_TaskAppComponent_schedulers schedulers = new DaggerLoginComponent.pro_task24worker_di_TaskAppComponent_schedulers(component);
      this.schedulersProvider = schedulers;
      DaggerLoginComponent.pro_task24worker_di_TaskAppComponent_errorHandler errorHandler = new DaggerLoginComponent.pro_task24worker_di_TaskAppComponent_errorHandler(component);
      this.errorHandlerProvider = errorHandler;
      this.providePresenterProvider = h7.a_2.a(LoginModule_ProvidePresenterFactory.create(module, interactorProvider, this.routerProvider, schedulers, errorHandler));
   }

   @Override
   public void inject(LoginActivity activity) {
      this.injectLoginActivity(activity);
   }

   public static final class Builder {
      private LoginModule loginModule;
      private TaskAppComponent taskAppComponent;

      private Builder() {
      }

      public DaggerLoginComponent.Builder loginModule(LoginModule loginModule) {
         // Setters reject a null argument at once.
         Objects.requireNonNull(loginModule);
         this.loginModule = loginModule;
         return this;
      }

      public DaggerLoginComponent.Builder taskAppComponent(TaskAppComponent taskAppComponent) {
         Objects.requireNonNull(taskAppComponent);
         this.taskAppComponent = taskAppComponent;
         return this;
      }

      /**
       * The module and the parent component are both checked before the component is created.
       */
      public LoginComponent build() {
         u_2.m(this.loginModule, LoginModule.class);
         u_2.m(this.taskAppComponent, TaskAppComponent.class);
         return new DaggerLoginComponent(this.loginModule, this.taskAppComponent);
      }
   }

   /**
    * Each get calls the parent's apiProvider() again. A null result throws.
    */
   public static final class pro_task24worker_di_TaskAppComponent_apiProvider implements a_2<ApiProvider> {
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

   /**
    * Each get calls the parent's errorHandler() again. A null result throws.
    */
   public static final class pro_task24worker_di_TaskAppComponent_errorHandler implements a_2<ErrorHandler> {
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

   /**
    * Each get calls the parent's router() again. A null result throws.
    */
   public static final class pro_task24worker_di_TaskAppComponent_router implements a_2<TaskRouter> {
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

   /**
    * Each get calls the parent's schedulers() again. A null result throws.
    */
   public static final class pro_task24worker_di_TaskAppComponent_schedulers implements a_2<SchedulerProvider> {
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

   /**
    * Each get calls the parent's userRepo() again. A null result throws.
    */
   public static final class pro_task24worker_di_TaskAppComponent_userRepo implements a_2<UserRepository> {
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
