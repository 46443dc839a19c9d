/*
 * A provider that builds the interactor through NotesModule.provideInteractor. get() pulls one
 * value from each dependency provider in the order ticket, profile, settings, API, then calls the
 * module. It creates a new interactor on every call, so caching is up to the caller;
 * DaggerNotesComponent does this with DoubleCheck. The static provideInteractor lets a caller that
 * already holds the values skip the providers and still get the null check.
 */
package pro.task24worker.presentation.ticket.notes;

import java.util.Objects;

import javax.inject.Provider;

import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.remote.api.ApiProvider;

public final class NotesModule_ProvideInteractorFactory implements Provider<NotesInteractor> {
  private final NotesModule module;

  private final Provider<TicketRepository> ticketRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<ApiProvider> apiProvider;

  public NotesModule_ProvideInteractorFactory(NotesModule module,
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ApiProvider> apiProvider) {
    // Only stores the providers and calls no get(), so the app component is not queried during
    // construction.
    this.module = module;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public NotesInteractor get() {
    // Each get() calls get() once on each of the four dependency providers. With
    // DaggerNotesComponent's providers, that means four app component calls per interactor built.
    return provideInteractor(module, ticketRepositoryProvider.get(), profileRepositoryProvider.get(), settingsRepositoryProvider.get(), apiProvider.get());
  }

  public static NotesModule_ProvideInteractorFactory create(NotesModule module,
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ApiProvider> apiProvider) {
    return new NotesModule_ProvideInteractorFactory(module, ticketRepositoryProvider, profileRepositoryProvider, settingsRepositoryProvider, apiProvider);
  }

  public static NotesInteractor provideInteractor(NotesModule instance,
      TicketRepository ticketRepository, ProfileRepository profileRepository,
      SettingsRepository settingsRepository, ApiProvider apiProvider) {
    // A null from the module throws NullPointerException with the message instead of being
    // returned.
    return Objects.requireNonNull(instance.provideInteractor(ticketRepository, profileRepository, settingsRepository, apiProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
