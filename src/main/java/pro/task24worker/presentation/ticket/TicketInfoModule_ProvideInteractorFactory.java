/*
 * Supplies a TicketInfoInteractor through the javax.inject Provider contract. The constructor
 * stores the module and five dependency providers. Each get() reads one value from every provider
 * and hands them to the module's provideInteractor through the static helper, which rejects a null
 * result. Nothing is cached here, so whether callers share one interactor depends only on what the
 * module and providers return.
 */
package pro.task24worker.presentation.ticket;

import java.util.Objects;

import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.utils.notification.NotificationHelper;

public final class TicketInfoModule_ProvideInteractorFactory implements javax.inject.Provider<TicketInfoInteractor> {
  private final TicketInfoModule module;

  private final javax.inject.Provider<TicketRepository> ticketRepositoryProvider;

  private final javax.inject.Provider<CategoryRepository> categoryRepositoryProvider;

  private final javax.inject.Provider<ProfileRepository> profileRepositoryProvider;

  private final javax.inject.Provider<ApiProvider> apiProvider;

  private final javax.inject.Provider<NotificationHelper> notificationHelperProvider;

  public TicketInfoModule_ProvideInteractorFactory(TicketInfoModule module,
      javax.inject.Provider<TicketRepository> ticketRepositoryProvider,
      javax.inject.Provider<CategoryRepository> categoryRepositoryProvider,
      javax.inject.Provider<ProfileRepository> profileRepositoryProvider, javax.inject.Provider<ApiProvider> apiProvider,
      javax.inject.Provider<NotificationHelper> notificationHelperProvider) {
    this.module = module;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.apiProvider = apiProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  @Override
  public TicketInfoInteractor get() {
    // Arguments are evaluated left to right, so if a provider throws, the providers after it are
    // never queried and the module is never called.
    return provideInteractor(module, ticketRepositoryProvider.get(), categoryRepositoryProvider.get(), profileRepositoryProvider.get(), apiProvider.get(), notificationHelperProvider.get());
  }

  /**
   * Does the same as calling the constructor with these arguments.
   */
  public static TicketInfoModule_ProvideInteractorFactory create(TicketInfoModule module,
      javax.inject.Provider<TicketRepository> ticketRepositoryProvider,
      javax.inject.Provider<CategoryRepository> categoryRepositoryProvider,
      javax.inject.Provider<ProfileRepository> profileRepositoryProvider, javax.inject.Provider<ApiProvider> apiProvider,
      javax.inject.Provider<NotificationHelper> notificationHelperProvider) {
    return new TicketInfoModule_ProvideInteractorFactory(module, ticketRepositoryProvider, categoryRepositoryProvider, profileRepositoryProvider, apiProvider, notificationHelperProvider);
  }

  /**
   * Takes the module as a parameter, so a caller that already holds all five dependencies can use
   * it without a factory instance.
   */
  public static TicketInfoInteractor provideInteractor(TicketInfoModule instance,
      TicketRepository ticketRepository, CategoryRepository categoryRepository,
      ProfileRepository profileRepository, ApiProvider apiProvider,
      NotificationHelper notificationHelper) {
    TicketInfoInteractor result = instance.provideInteractor(ticketRepository, categoryRepository, profileRepository, apiProvider, notificationHelper);
    // If the module returns null, Objects.requireNonNull throws a NullPointerException with this
    // message, so null is never handed to a consumer.
    return Objects.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
