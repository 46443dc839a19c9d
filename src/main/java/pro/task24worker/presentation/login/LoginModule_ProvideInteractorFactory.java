/*
 * Provider that builds the login interactor by pulling the api provider and user repository from
 * their providers on every get and passing them to LoginModule.provideInteractor. It keeps nothing
 * between calls; DaggerLoginComponent wraps it in DoubleCheck to reuse one result.
 */
package pro.task24worker.presentation.login;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.data.remote.api.ApiProvider;

public final class LoginModule_ProvideInteractorFactory implements Provider {
   private final LoginModule module;
   private final Provider<ApiProvider> apiProvider;
   private final Provider<UserRepository> userRepositoryProvider;

   public LoginModule_ProvideInteractorFactory(LoginModule module, Provider<ApiProvider> apiProvider, Provider<UserRepository> userRepositoryProvider) {
      this.module = module;
      this.apiProvider = apiProvider;
      this.userRepositoryProvider = userRepositoryProvider;
   }

   public static LoginModule_ProvideInteractorFactory create(LoginModule module, Provider<ApiProvider> apiProvider, Provider<UserRepository> userRepositoryProvider) {
      return new LoginModule_ProvideInteractorFactory(module, apiProvider, userRepositoryProvider);
   }

   /**
    * Static path shared with get; a null from the module becomes a NullPointerException with a
    * fixed message rather than a null injection.
    */
   public static LoginInteractor provideInteractor(LoginModule module, ApiProvider provider, UserRepository repository) {
      LoginInteractor interactor = module.provideInteractor(provider, repository);
      Objects.requireNonNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
      return interactor;
   }

   @Override
   public LoginInteractor get() {
      return provideInteractor(this.module, this.apiProvider.get(), this.userRepositoryProvider.get());
   }
}
