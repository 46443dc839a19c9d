package pro.task24worker.presentation.ticket.cancel;

import h8.a_2;

import java.util.Objects;

import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.remote.api.ApiProvider;

/**
 * Builds the interactor through CancelModule. The three dependencies are read from their providers
 * on every get() call, not when the factory is created.
 */
public final class CancelModule_ProvideInteractorFactory implements a_2 {
  private final CancelModule module;

  private final a_2<ApiProvider> apiProvider;

  private final a_2<TicketRepository> ticketRepositoryProvider;

  private final a_2<ProfileRepository> profileRepositoryProvider;

  public CancelModule_ProvideInteractorFactory(CancelModule module,
      a_2<ApiProvider> apiProvider, a_2<TicketRepository> ticketRepositoryProvider,
      a_2<ProfileRepository> profileRepositoryProvider) {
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
      a_2<ApiProvider> apiProvider, a_2<TicketRepository> ticketRepositoryProvider,
      a_2<ProfileRepository> profileRepositoryProvider) {
    return new CancelModule_ProvideInteractorFactory(module, apiProvider, ticketRepositoryProvider, profileRepositoryProvider);
  }

  /**
   * Static, so it can be called without a factory instance. A null from the module method raises
   * NullPointerException with this message.
   */
  public static CancelInteractor provideInteractor(CancelModule instance, ApiProvider apiProvider,
      TicketRepository ticketRepository, ProfileRepository profileRepository) {
    return Objects.requireNonNull(instance.provideInteractor(apiProvider, ticketRepository, profileRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
