/*
 * Wipes local and session data as RxJava Completables chained with andThen, so each step starts
 * only after the previous one completes, and an error skips the remaining steps. The user,
 * settings, last-update and API steps are wrapped in fromAction and do their work only on
 * subscription. They go through static helpers that read the injected fields of the instance
 * passed in. clean runs all five steps. reset clears only the last-update store and the database
 * tables, leaving user, settings and the API provider as they were.
 */
package pro.task24worker.utils.cleaner;

import io.reactivex.Completable;

import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.LastUpdateRepository;
import pro.task24worker.data.local.repo.MetadataRepository;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.local.repo.TrackPointRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.data.remote.api.ApiProvider;

import kotlin.jvm.internal.Intrinsics;

public final class DataCleanerImpl implements DataCleaner {

    /**
     * Intrinsics.checkNotNullParameter rejects each null dependency, so the fields read later by
     * the static helpers are never null once construction succeeds.
     */
    public DataCleanerImpl(UserRepository userRepository, SettingsRepository settingsRepository, LastUpdateRepository lastUpdateRepository, TicketRepository ticketRepository, CategoryRepository categoryRepository, ProfileRepository profileRepository, TrackPointRepository trackPointRepository, MetadataRepository metadataRepository, ApiProvider apiProvider) {
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(lastUpdateRepository, "lastUpdateRepository");
        Intrinsics.checkNotNullParameter(ticketRepository, "ticketRepository");
        Intrinsics.checkNotNullParameter(categoryRepository, "categoryRepository");
        Intrinsics.checkNotNullParameter(profileRepository, "profileRepository");
        Intrinsics.checkNotNullParameter(trackPointRepository, "trackPointRepository");
        Intrinsics.checkNotNullParameter(metadataRepository, "metadataRepository");
        Intrinsics.checkNotNullParameter(apiProvider, "apiProvider");
        this.userRepository = userRepository;
        this.settingsRepository = settingsRepository;
        this.lastUpdateRepository = lastUpdateRepository;
        this.ticketRepository = ticketRepository;
        this.categoryRepository = categoryRepository;
        this.profileRepository = profileRepository;
        this.trackPointRepository = trackPointRepository;
        this.metadataRepository = metadataRepository;
        this.apiProvider = apiProvider;
    }

    private final UserRepository userRepository;
    private final SettingsRepository settingsRepository;
    private final LastUpdateRepository lastUpdateRepository;
    private final TicketRepository ticketRepository;
    private final CategoryRepository categoryRepository;
    private final ProfileRepository profileRepository;
    private final TrackPointRepository trackPointRepository;
    private final MetadataRepository metadataRepository;
    private final ApiProvider apiProvider;

    /**
     * The user repository is cleared through an action built with this instance.
     */
    private final Completable clearUser() {
        return Completable.fromAction(() -> invokeClearUser(this));
    }

    /**
     * Public static entry called by the clearUser lambda; it only forwards to clearUserRepo, so
     * calling it directly clears the user store at once rather than on subscription.
     */
    public static void invokeClearUser(DataCleanerImpl dataCleannerImpl) {
        clearUserRepo(dataCleannerImpl);
    }

    private final Completable clearSettings() {
        return Completable.fromAction(() -> invokeClearSettings(this));
    }

    public static void invokeClearSettings(DataCleanerImpl dataCleanerImpl) {
        clearSettingsRepo(dataCleanerImpl);
    }

    /**
     * Clears the last-update store through clearLastUpdate, deferred until subscription.
     */
    private final Completable clearCounters() {
        return Completable.fromAction(() -> invokeClearCounters(this));
    }

    public static void invokeClearCounters(DataCleanerImpl dataCleanerImpl) {
        clearLastUpdate(dataCleanerImpl);
    }

    /**
     * Releases the API provider on subscription; in clean this runs just before the database
     * tables are deleted.
     */
    private final Completable clearApi() {
        return Completable.fromAction(() -> invokeClearApi(this));
    }

    public static void invokeClearApi(DataCleanerImpl dataCleanerImpl) {
        releaseApiProvider(dataCleanerImpl);
    }

    /**
     * The delete() methods are called here, when the chain is built. Their Completables then run
     * in the order tickets, categories, profiles, track points, metadata, and a failure in one
     * leaves the later tables untouched.
     */
    private final Completable clearDatabase() {
        return ticketRepository.delete().andThen(categoryRepository.delete()).andThen(profileRepository.delete()).andThen(trackPointRepository.delete()).andThen(metadataRepository.delete());
    }

    /**
     * Each static helper null-checks the instance and acts on one field, so the fromAction lambdas
     * need to hold only a reference to this.
     */
    private static final void clearLastUpdate(DataCleanerImpl cleaner) {
        Intrinsics.checkNotNullParameter(cleaner, "cleaner");
        cleaner.lastUpdateRepository.clear();
    }

    private static final void clearSettingsRepo(DataCleanerImpl cleaner) {
        Intrinsics.checkNotNullParameter(cleaner, "cleaner");
        cleaner.settingsRepository.clear();
    }

    private static final void clearUserRepo(DataCleanerImpl cleaner) {
        Intrinsics.checkNotNullParameter(cleaner, "cleaner");
        cleaner.userRepository.clear();
    }

    private static final void releaseApiProvider(DataCleanerImpl cleaner) {
        Intrinsics.checkNotNullParameter(cleaner, "cleaner");
        cleaner.apiProvider.release();
    }

    @Override
    public Completable clean() {
         // Order matters on partial failure: if clearing settings throws, the last-update store,
         // the API provider and the tables are left as they were, and the Completable errors.
         return clearUser().andThen(clearSettings()).andThen(clearCounters()).andThen(clearApi()).andThen(clearDatabase());
    }

    @Override
    public Completable reset() {
         // Each call builds a fresh chain, so every reset() call invokes the repositories'
         // delete() again, even if the result is never subscribed.
         return clearCounters().andThen(clearDatabase());
    }
}
