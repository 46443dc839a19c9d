/*
 * Maps each repository interface to a concrete implementation, built from either an Android
 * Context or a DAO, and assembles a DataCleaner from eight repositories and the API provider.
 * Every method constructs a new object and the module has no fields, so repeated calls give
 * distinct instances unless the caller keeps the first result. The DAO-backed repositories can
 * only be built once their DAO has been obtained, while the Context-backed ones need only the
 * context.
 */
package pro.task24worker.di.module;

import android.content.Context;

import pro.task24worker.data.local.database.dao.CategoryDao;
import pro.task24worker.data.local.database.dao.LogDao;
import pro.task24worker.data.local.database.dao.MetadataDao;
import pro.task24worker.data.local.database.dao.ProfileDao;
import pro.task24worker.data.local.database.dao.TicketDao;
import pro.task24worker.data.local.database.dao.TrackPointDao;
import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.CategoryRepositoryImpl;
import pro.task24worker.data.local.repo.DatabaseVersionRepository;
import pro.task24worker.data.local.repo.DatabaseVersionRepositoryImpl;
import pro.task24worker.data.local.repo.FusedLocationRepository;
import pro.task24worker.data.local.repo.LastUpdateRepository;
import pro.task24worker.data.local.repo.LastUpdateRepositoryImpl;
import pro.task24worker.data.local.repo.LogRepository;
import pro.task24worker.data.local.repo.LogRepositoryImpl;
import pro.task24worker.data.local.repo.MetadataRepository;
import pro.task24worker.data.local.repo.MetadataRepositoryImpl;
import pro.task24worker.data.local.repo.NewLocationRepository;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.ProfileRepositoryImpl;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.SettingsRepositoryImpl;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.local.repo.TicketRepositoryImpl;
import pro.task24worker.data.local.repo.TrackPointRepository;
import pro.task24worker.data.local.repo.TrackPointRepositoryImpl;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.data.local.repo.UserRepositoryImpl;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.utils.cleaner.DataCleaner;
import pro.task24worker.utils.cleaner.DataCleanerImpl;

public final class GlobalRepoModule {

    /**
     * The user, settings, last-update and database-version repositories are each built from the
     * Context alone.
     */
    public final UserRepository provideUserRepo(Context context) {
        return new UserRepositoryImpl(context);
    }

    public final SettingsRepository provideSettingsRepo(Context context) {
        return new SettingsRepositoryImpl(context);
    }

    public final LastUpdateRepository provideLastUpdateRepo(Context context) {
        return new LastUpdateRepositoryImpl(context);
    }

    /**
     * DatabaseVersionRepository is produced here but is not among the parameters of
     * provideDataCleaner, so the cleaner does not receive it.
     */
    public final DatabaseVersionRepository provideDbVersionRepo(Context context) {
        return new DatabaseVersionRepositoryImpl(context);
    }

    /**
     * The ticket, category, profile, track-point, metadata and log repositories each wrap the
     * single DAO passed in, so that DAO must already exist when these run.
     */
    public final TicketRepository provideTicketRepo(TicketDao ticketDao) {
        return new TicketRepositoryImpl(ticketDao);
    }

    public final CategoryRepository provideCategoryRepo(CategoryDao categoryDao) {
        return new CategoryRepositoryImpl(categoryDao);
    }

    public final ProfileRepository provideProfileRepo(ProfileDao profileDao) {
        return new ProfileRepositoryImpl(profileDao);
    }

    /**
     * FusedLocationRepository is the implementation behind NewLocationRepository and is built from
     * the Context. Changing the location source means changing only this return.
     */
    public final NewLocationRepository provideLocationRepo(Context context) {
        return new FusedLocationRepository(context);
    }

    public final TrackPointRepository provideTrackPointRepo(TrackPointDao trackPointDao) {
        return new TrackPointRepositoryImpl(trackPointDao);
    }

    public final MetadataRepository provideMetadataRepo(MetadataDao metadataDao) {
        return new MetadataRepositoryImpl(metadataDao);
    }

    /**
     * LogRepository takes the same LogDao type that AnalyticsModule hands to TaskTree.
     */
    public final LogRepository provideLogRepo(LogDao logDao) {
        return new LogRepositoryImpl(logDao);
    }

    /**
     * Receives its repositories as interfaces instead of building them, so the cleaner gets
     * whatever instances the caller resolved. The location, log and database-version repositories
     * are not passed in.
     */
    public final DataCleaner provideDataCleaner(
            UserRepository userRepository,
            SettingsRepository settingsRepository,
            LastUpdateRepository lastUpdateRepository,
            TicketRepository ticketRepository,
            CategoryRepository categoryRepository,
            ProfileRepository profileRepository,
            TrackPointRepository trackPointRepository,
            MetadataRepository metadataRepository,
            ApiProvider apiProvider
    ) {
        // Arguments reach DataCleanerImpl in the same order as the parameters above. The types are
        // all distinct, so a wrong order fails to compile rather than silently swapping
        // dependencies.
        return new DataCleanerImpl(
            userRepository,
            settingsRepository,
            lastUpdateRepository,
            ticketRepository,
            categoryRepository,
            profileRepository,
            trackPointRepository,
            metadataRepository,
            apiProvider
        );
    }

}
