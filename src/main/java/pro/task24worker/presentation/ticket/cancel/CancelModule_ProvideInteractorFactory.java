/*
 * Supplies a CancelInteractor by reading the module's dependencies from three providers and
 * calling CancelModule.provideInteractor. get() fetches fresh values from each provider on every
 * call and does no caching itself. A new interactor is therefore built each time unless the caller
 * wraps this factory in a caching provider, as DaggerCancelComponent does. The class implements
 * the raw Provider type, while get() narrows the return type to CancelInteractor.
 */
package pro.task24worker.presentation.ticket.cancel;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.remote.api.ApiProvider;

public final class CancelModule_ProvideInteractorFactory implements Provider {
  private final CancelModule module;

  private final Provider<ApiProvider> apiProvider;

  private final Provider<TicketRepository> ticketRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public CancelModule_ProvideInteractorFactory(CancelModule module,
      Provider<ApiProvider> apiProvider, Provider<TicketRepository> ticketRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public CancelInteractor get() {
    return provideInteractor(module, apiProvider.get(), ticketRepositoryProvider.get(), profileRepositoryProvider.get());
  }

  public static CancelModule_ProvideInteractorFactory create(CancelModule module,
      Provider<ApiProvider> apiProvider, Provider<TicketRepository> ticketRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new CancelModule_ProvideInteractorFactory(module, apiProvider, ticketRepositoryProvider, profileRepositoryProvider);
  }

  public static CancelInteractor provideInteractor(CancelModule instance, ApiProvider apiProvider,
      TicketRepository ticketRepository, ProfileRepository profileRepository) {
    // A null from the module becomes a NullPointerException with this message instead of a null
    // dependency.
    return Objects.requireNonNull(instance.provideInteractor(apiProvider, ticketRepository, profileRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
