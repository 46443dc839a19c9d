/*
 * Supplies TaskServiceInteractor instances by delegating to TaskServiceModule with eight provided
 * dependencies: an ExchangeHandler, a NewLocationRepository, five other repositories and an
 * EventHelper. Construction only stores the module and the providers. Each get() pulls one value
 * from every provider and hands them to the static provideTaskServiceInteractor, which calls the
 * module and rejects null. The ExchangeHandler comes through a provider, so building one
 * interactor also builds whatever that provider returns. If that provider is the ExchangeHandler
 * factory in this document, each interactor triggers a new module call for its handler.
 */
package pro.task24worker.di.module;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.NewLocationRepository;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.service.task.TaskServiceInteractor;
import pro.task24worker.service.task.handler.ExchangeHandler;
import pro.task24worker.utils.event.EventHelper;

public final class TaskServiceModule_ProvideTaskServiceInteractorFactory implements Provider<TaskServiceInteractor> {
  private final TaskServiceModule module;

  private final Provider<ExchangeHandler> exchangeHandlerProvider;

  /**
   * The name is locationRepositoryProvider, but the type is a NewLocationRepository provider; its
   * value goes to the module as locationRepository.
   */
  private final Provider<NewLocationRepository> locationRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<TicketRepository> ticketRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<EventHelper> eventHelperProvider;

  /**
   * Stores references only, so a provider can be wired in before it is able to produce a value, as
   * long as get() runs later.
   */
  public TaskServiceModule_ProvideTaskServiceInteractorFactory(TaskServiceModule module,
      Provider<ExchangeHandler> exchangeHandlerProvider,
      Provider<NewLocationRepository> locationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<EventHelper> eventHelperProvider) {
    this.module = module;
    this.exchangeHandlerProvider = exchangeHandlerProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.eventHelperProvider = eventHelperProvider;
  }

  @Override
  public TaskServiceInteractor get() {
    // The provider lookups run left to right in this order every time. No instance is kept between
    // calls, so each get() returns whatever new or shared objects the providers and the module
    // give back.
    return provideTaskServiceInteractor(module, exchangeHandlerProvider.get(), locationRepositoryProvider.get(), userRepositoryProvider.get(), profileRepositoryProvider.get(), ticketRepositoryProvider.get(), categoryRepositoryProvider.get(), settingsRepositoryProvider.get(), eventHelperProvider.get());
  }

  /**
   * Takes the same arguments in the same order as the constructor.
   */
  public static TaskServiceModule_ProvideTaskServiceInteractorFactory create(TaskServiceModule module,
      Provider<ExchangeHandler> exchangeHandlerProvider,
      Provider<NewLocationRepository> locationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<EventHelper> eventHelperProvider) {
    return new TaskServiceModule_ProvideTaskServiceInteractorFactory(module, exchangeHandlerProvider, locationRepositoryProvider, userRepositoryProvider, profileRepositoryProvider, ticketRepositoryProvider, categoryRepositoryProvider, settingsRepositoryProvider, eventHelperProvider);
  }

  public static TaskServiceInteractor provideTaskServiceInteractor(TaskServiceModule instance,
      ExchangeHandler exchangeHandler, NewLocationRepository locationRepository,
      UserRepository userRepository, ProfileRepository profileRepository,
      TicketRepository ticketRepository, CategoryRepository categoryRepository,
      SettingsRepository settingsRepository, EventHelper eventHelper) {
    // The module receives the dependencies in field order, and a null result is reported as a
    // NullPointerException carrying this message.
    return Objects.requireNonNull(instance.provideTaskServiceInteractor(exchangeHandler, locationRepository, userRepository, profileRepository, ticketRepository, categoryRepository, settingsRepository, eventHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
