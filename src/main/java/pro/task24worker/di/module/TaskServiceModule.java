/*
 * Builds the task service's chain of objects in three layers. An ExchangeHandler is made from the
 * API provider, eight repositories, the image and event helpers and an Optimization. An interactor
 * is made from that handler plus six repositories and the event helper, and a presenter from the
 * interactor and schedulers. Control flows from presenter to interactor to exchange handler, so
 * each layer must be obtainable before the one above it. The module is stateless and creates new
 * objects on each call.
 */
package pro.task24worker.di.module;

import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.LastUpdateRepository;
import pro.task24worker.data.local.repo.MetadataRepository;
import pro.task24worker.data.local.repo.NewLocationRepository;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.local.repo.TrackPointRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.service.task.TaskServiceInteractor;
import pro.task24worker.service.task.TaskServiceInteractorImpl;
import pro.task24worker.service.task.TaskServicePresenter;
import pro.task24worker.service.task.TaskServicePresenterImpl;
import pro.task24worker.service.task.handler.ExchangeHandler;
import pro.task24worker.service.task.handler.ExchangeHandlerImpl;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.image.ImageHelper;
import pro.task24worker.utils.location.DouglasPeckerOptimization;
import pro.task24worker.utils.location.Optimization;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class TaskServiceModule {

    public final TaskServicePresenter provideTaskServicePresenter(TaskServiceInteractor interactor, SchedulerProvider schedulerProvider) {
        return new TaskServicePresenterImpl(interactor, schedulerProvider);
    }

    /**
     * The parameters arrive in one order but the constructor receives them in another: profile
     * comes before location, and settings and category come before ticket. Edits must follow
     * TaskServiceInteractorImpl's constructor order, not this signature.
     */
    public final TaskServiceInteractor provideTaskServiceInteractor(ExchangeHandler exchangeHandler, NewLocationRepository locationRepository, UserRepository userRepository, ProfileRepository profileRepository, TicketRepository ticketRepository, CategoryRepository categoryRepository, SettingsRepository settingsRepository, EventHelper eventHelper) {
        return new TaskServiceInteractorImpl(
                exchangeHandler,
                profileRepository,
                locationRepository,
                userRepository,
                settingsRepository,
                categoryRepository,
                ticketRepository,
                eventHelper
        );
    }

    /**
     * This is the only Optimization this module offers, and the exchange handler receives it as
     * its last argument.
     */
    public final Optimization provideOptimization() {
        return new DouglasPeckerOptimization();
    }


    /**
     * Here the argument order matches the signature, and all twelve dependencies pass straight
     * through to ExchangeHandlerImpl.
     */
    public final ExchangeHandler provideExchangeHandler(ApiProvider apiProvider, SettingsRepository settingsRepository, LastUpdateRepository lastUpdateRepository, CategoryRepository categoryRepository, TicketRepository ticketRepository, TrackPointRepository trackPointRepository, MetadataRepository metadataRepository, ProfileRepository profileRepository, UserRepository userRepository, ImageHelper imageHelper, EventHelper eventHelper, Optimization optimization) {
        return new ExchangeHandlerImpl(
                apiProvider,
                settingsRepository,
                lastUpdateRepository,
                categoryRepository,
                ticketRepository,
                trackPointRepository,
                metadataRepository,
                profileRepository,
                userRepository,
                imageHelper,
                eventHelper,
                optimization
        );
    }
}
