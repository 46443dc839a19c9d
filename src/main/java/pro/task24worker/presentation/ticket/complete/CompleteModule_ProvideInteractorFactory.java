/*
 * Produces a CompleteInteractor by asking each of the four dependency providers for a value and
 * passing those values, with the module, to CompleteModule.provideInteractor. get builds a new
 * interactor on each call, so any caching must come from whatever wraps this factory. The static
 * provideInteractor rejects a null result with a NullPointerException that carries a fixed
 * message.
 */
package pro.task24worker.presentation.ticket.complete;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.utils.RateAppHelper;

public final class CompleteModule_ProvideInteractorFactory implements Provider<CompleteInteractor> {
  private final CompleteModule module;

  private final Provider<ApiProvider> apiProvider;

  private final Provider<TicketRepository> ticketRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<RateAppHelper> rateAppHelperProvider;

  public CompleteModule_ProvideInteractorFactory(CompleteModule module,
      Provider<ApiProvider> apiProvider,
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<RateAppHelper> rateAppHelperProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.rateAppHelperProvider = rateAppHelperProvider;
  }

  @Override
  public CompleteInteractor get() {
    // The providers are read in argument order on every get call: API first, then tickets, profile
    // and the rate-app helper.
    return provideInteractor(module, apiProvider.get(), ticketRepositoryProvider.get(), profileRepositoryProvider.get(), rateAppHelperProvider.get());
  }

  public static CompleteModule_ProvideInteractorFactory create(CompleteModule module,
      Provider<ApiProvider> apiProvider, Provider<TicketRepository> ticketRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<RateAppHelper> rateAppHelperProvider) {
    return new CompleteModule_ProvideInteractorFactory(module, apiProvider, ticketRepositoryProvider, profileRepositoryProvider, rateAppHelperProvider);
  }

  /**
   * Callable without a factory instance, so code that already holds plain values rather than
   * providers gets the same null check.
   */
  public static CompleteInteractor provideInteractor(CompleteModule instance,
      ApiProvider apiProvider, TicketRepository ticketRepository,
      ProfileRepository profileRepository, RateAppHelper rateAppHelper) {
    return Objects.requireNonNull(instance.provideInteractor(apiProvider, ticketRepository, profileRepository, rateAppHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
