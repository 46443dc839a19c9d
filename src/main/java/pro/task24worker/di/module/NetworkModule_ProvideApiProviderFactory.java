/*
 * Supplies an ApiProvider by drawing a UserRepository and an OkHttpClient from their providers and
 * passing both to NetworkModule.provideApiProvider, which wraps them in a new ApiProviderImpl. On
 * each get() the repository is fetched before the client. If httpClientProvider is backed by
 * NetworkModule_ProvideHttpClientFactory, resolving this one provider also builds the interceptor
 * and the client, each from its own provider.
 */
package pro.task24worker.di.module;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.data.remote.api.ApiProvider;

public final class NetworkModule_ProvideApiProviderFactory implements Provider {
   private final NetworkModule module;
   private final Provider<UserRepository> userRepositoryProvider;
   private final Provider<OkHttpClient> httpClientProvider;

   public NetworkModule_ProvideApiProviderFactory(NetworkModule module, Provider<UserRepository> userRepositoryProvider, Provider<OkHttpClient> httpClientProvider) {
      this.module = module;
      this.userRepositoryProvider = userRepositoryProvider;
      this.httpClientProvider = httpClientProvider;
   }

   public static NetworkModule_ProvideApiProviderFactory create(NetworkModule module, Provider<UserRepository> userRepositoryProvider, Provider<OkHttpClient> httpClientProvider) {
      return new NetworkModule_ProvideApiProviderFactory(module, userRepositoryProvider, httpClientProvider);
   }

   public static ApiProvider provideApiProvider(NetworkModule module, UserRepository repository, OkHttpClient httpClient) {
      ApiProvider provider = module.provideApiProvider(repository, httpClient);
      // A null result from the module throws a NullPointerException before it reaches the caller.
      Objects.requireNonNull(provider, "Cannot return null from a non-@Nullable @Provides method");
      return provider;
   }

   @Override
   public ApiProvider get() {
      return provideApiProvider(this.module, this.userRepositoryProvider.get(), this.httpClientProvider.get());
   }
}
