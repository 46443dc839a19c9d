package pro.task24worker.service.fcm;

import javax.inject.Provider;

import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.utils.event.EventHelper;

/**
 * Provider-backed factory: each get() builds a new MessagingInteractor, resolving every dependency
 * from its provider at that moment rather than at construction.
 */
public final class MessagingInteractor_Factory implements Provider {
    /**
     * Holds the provider passed as apiProviderProvider, despite the shorter name.
     */
    private final Provider<ApiProvider> apiProvider;
    private final Provider<SettingsRepository> settingsRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<EventHelper> eventHelperProvider;

    /**
     * @param apiProviderProvider           provides {@link ApiProvider} as dependency
     * @param settingsRepositoryProvider    provides {@link SettingsRepository} as dependency
     * @param userRepositoryProvider        provides {@link UserRepository} as dependency
     * @param eventHelperProvider           provides {@link EventHelper} as dependency
     */
    public MessagingInteractor_Factory(
            Provider<ApiProvider> apiProviderProvider,
            Provider<SettingsRepository> settingsRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<EventHelper> eventHelperProvider
    ) {
        this.apiProvider = apiProviderProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.eventHelperProvider = eventHelperProvider;
    }

    /**
     * @param apiProvider           provider of {@link ApiProvider} dependency
     * @param settingsRepository    provider of {@link SettingsRepository} dependency
     * @param userRepository        provider of {@link UserRepository} dependency
     * @param eventHelper           provider of {@link EventHelper} dependency
     * @return                      {@link MessagingInteractor_Factory}
     */
    public static MessagingInteractor_Factory create(
            Provider<ApiProvider> apiProvider,
            Provider<SettingsRepository> settingsRepository,
            Provider<UserRepository> userRepository,
            Provider<EventHelper> eventHelper
    ) {
        // Only stores the providers; nothing is resolved until get().
        return new MessagingInteractor_Factory(apiProvider, settingsRepository, userRepository, eventHelper);
    }

    /**
     * @param apiProvider           {@link ApiProvider} dependency
     * @param settingsRepository    {@link SettingsRepository} dependency
     * @param userRepository        {@link UserRepository} dependency
     * @param eventHelper           {@link EventHelper} dependency
     * @return                      {@link MessagingInteractor}
     */
    public static MessagingInteractor newInstance(
            ApiProvider apiProvider,
            SettingsRepository settingsRepository,
            UserRepository userRepository,
            EventHelper eventHelper
    ) {
        // Lets callers that already hold the dependencies build the interactor without providers.
        return new MessagingInteractor(apiProvider, settingsRepository, userRepository, eventHelper);
    }

    @Override
    public MessagingInteractor get() {
        // Each provider is called once per get(), in constructor order, so whether instances are
        // shared is decided by the providers, not here.
        return newInstance(
                apiProvider.get(),
                settingsRepositoryProvider.get(),
                userRepositoryProvider.get(),
                eventHelperProvider.get()
        );
    }
}
