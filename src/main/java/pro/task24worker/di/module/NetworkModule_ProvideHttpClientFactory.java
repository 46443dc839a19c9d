/*
 * Produces an OkHttpClient by taking an Interceptor from interceptorProvider and passing it to
 * NetworkModule.provideHttpClient. That method adds the interceptor after the module's logging
 * interceptor and sets 60-second timeouts. Nothing is cached here, so each get() call builds a
 * separate OkHttpClient, each with its own default connection pool.
 */
package pro.task24worker.di.module;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

import java.util.Objects;

public final class NetworkModule_ProvideHttpClientFactory implements Provider {
   private final NetworkModule module;
   private final Provider<Interceptor> interceptorProvider;

   public NetworkModule_ProvideHttpClientFactory(NetworkModule module, Provider<Interceptor> interceptorProvider) {
      this.module = module;
      this.interceptorProvider = interceptorProvider;
   }

   public static NetworkModule_ProvideHttpClientFactory create(NetworkModule module, Provider<Interceptor> interceptorProvider) {
      return new NetworkModule_ProvideHttpClientFactory(module, interceptorProvider);
   }

   public static OkHttpClient provideHttpClient(NetworkModule module, Interceptor interceptor) {
      OkHttpClient httpClient = module.provideHttpClient(interceptor);
      // A null client from the module turns into a NullPointerException here.
      Objects.requireNonNull(httpClient, "Cannot return null from a non-@Nullable @Provides method");
      return httpClient;
   }

   @Override
   public OkHttpClient get() {
      return provideHttpClient(this.module, this.interceptorProvider.get());
   }
}
