/*
 * Supplies the request interceptor: get() resolves a UserRepository and passes it to
 * NetworkModule.provideInterceptor, which returns a lambda that adds session and location query
 * parameters. Each call yields a new lambda bound to the repository the provider gave. A client's
 * parameters therefore come from the repository captured when its interceptor was made.
 */
package pro.task24worker.di.module;

import okhttp3.Interceptor;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.repo.UserRepository;

public final class NetworkModule_ProvideInterceptorFactory implements Provider {
   private final NetworkModule module;
   private final Provider<UserRepository> userRepositoryProvider;

   public NetworkModule_ProvideInterceptorFactory(NetworkModule module, Provider<UserRepository> userRepositoryProvider) {
      this.module = module;
      this.userRepositoryProvider = userRepositoryProvider;
   }

   public static NetworkModule_ProvideInterceptorFactory create(NetworkModule module, Provider<UserRepository> userRepositoryProvider) {
      return new NetworkModule_ProvideInterceptorFactory(module, userRepositoryProvider);
   }

   public static Interceptor provideInterceptor(NetworkModule module, UserRepository repository) {
      Interceptor interceptor = module.provideInterceptor(repository);
      // A null interceptor from the module throws a NullPointerException.
      Objects.requireNonNull(interceptor, "Cannot return null from a non-@Nullable @Provides method");
      return interceptor;
   }

   @Override
   public Interceptor get() {
      return provideInterceptor(this.module, this.userRepositoryProvider.get());
   }
}
