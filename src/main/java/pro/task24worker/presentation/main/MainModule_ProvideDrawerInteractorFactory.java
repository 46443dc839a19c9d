/*
 * Wraps MainModule.provideDrawerInteractor as a javax.inject Provider, so a drawer interactor can
 * be built on demand from seven other providers. The constructor and create only store the module
 * and the providers, and nothing is resolved until get() runs. get() pulls one value from each
 * provider and hands them to the static provideDrawerInteractor, which calls the module and
 * rejects a null result. The module method constructs a new DrawerInteractorImpl each time, so
 * every get() yields a new interactor.
 */
package pro.task24worker.presentation.main;

import java.util.Objects;

import javax.inject.Provider;

import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.LastUpdateRepository;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.presentation.drawer.DrawerInteractor;
import pro.task24worker.utils.event.EventHelper;

public final class MainModule_ProvideDrawerInteractorFactory implements Provider<DrawerInteractor> {
    /**
     * The module instance whose provideDrawerInteractor does the construction, held so that get()
     * can call back into it.
     */
    private final MainModule module;

    private final Provider<CategoryRepository> categoryRepositoryProvider;

    private final Provider<TicketRepository> ticketRepositoryProvider;

    private final Provider<ProfileRepository> profileRepositoryProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<SettingsRepository> settingsRepositoryProvider;

    private final Provider<LastUpdateRepository> lastUpdateRepositoryProvider;

    private final Provider<EventHelper> eventHelperProvider;

    /**
     * Stores the references only, with no null checks; a null provider or module fails with a
     * NullPointerException on the first get().
     */
    public MainModule_ProvideDrawerInteractorFactory(MainModule module,
            Provider<CategoryRepository> categoryRepositoryProvider,
            Provider<TicketRepository> ticketRepositoryProvider,
            Provider<ProfileRepository> profileRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<SettingsRepository> settingsRepositoryProvider,
            Provider<LastUpdateRepository> lastUpdateRepositoryProvider,
            Provider<EventHelper> eventHelperProvider) {
        this.module = module;
        this.categoryRepositoryProvider = categoryRepositoryProvider;
        this.ticketRepositoryProvider = ticketRepositoryProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.lastUpdateRepositoryProvider = lastUpdateRepositoryProvider;
        this.eventHelperProvider = eventHelperProvider;
    }

    @Override
    public DrawerInteractor get() {
        // Java evaluates arguments left to right, so the providers are queried in this order,
        // category repository first and event helper last; a provider that throws stops the
        // remaining ones from being called.
        return provideDrawerInteractor(module, categoryRepositoryProvider.get(), ticketRepositoryProvider.get(), profileRepositoryProvider.get(), userRepositoryProvider.get(), settingsRepositoryProvider.get(), lastUpdateRepositoryProvider.get(), eventHelperProvider.get());
    }

    /**
     * Static equivalent of the constructor, with the same arguments and no extra checks.
     */
    public static MainModule_ProvideDrawerInteractorFactory create(MainModule module,
            Provider<CategoryRepository> categoryRepositoryProvider,
            Provider<TicketRepository> ticketRepositoryProvider,
            Provider<ProfileRepository> profileRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<SettingsRepository> settingsRepositoryProvider,
            Provider<LastUpdateRepository> lastUpdateRepositoryProvider,
            Provider<EventHelper> eventHelperProvider) {
        return new MainModule_ProvideDrawerInteractorFactory(module, categoryRepositoryProvider, ticketRepositoryProvider, profileRepositoryProvider, userRepositoryProvider, settingsRepositoryProvider, lastUpdateRepositoryProvider, eventHelperProvider);
    }

    /**
     * Usable without a factory when the dependencies are already at hand; it forwards them to the
     * module in the same order.
     */
    public static DrawerInteractor provideDrawerInteractor(MainModule instance,
            CategoryRepository categoryRepository, TicketRepository ticketRepository,
            ProfileRepository profileRepository, UserRepository userRepository,
            SettingsRepository settingsRepository, LastUpdateRepository lastUpdateRepository,
            EventHelper eventHelper) {
        DrawerInteractor interactor = instance.provideDrawerInteractor(categoryRepository, ticketRepository, profileRepository, userRepository, settingsRepository, lastUpdateRepository, eventHelper);
        // Throws NullPointerException with this message if the module returns null; the module as
        // written always returns a new object, so this check does not fire.
        Objects.requireNonNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }
}
