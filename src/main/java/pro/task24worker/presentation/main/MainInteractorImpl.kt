/*
 * Implements the main screen's business logic by putting settings, user and last-update
 * repositories, the task service starter, the event bus, the API and the rate-app helper behind
 * reactive wrappers. Synchronous repository reads are wrapped in Single.fromCallable, so they run
 * only on subscription and on whatever scheduler the caller picks. Exchange requests are not
 * performed here; they are published as a TaskServiceEvent for the task service to handle. Saving
 * a location goes from a single coordinate read, to persisting latitude, longitude and time, to a
 * throttled error path that records when a failure was last reported.
 */
package pro.task24worker.presentation.main

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import pro.task24worker.data.local.repo.LastUpdateRepository
import pro.task24worker.data.local.repo.NewLocationRepository
import pro.task24worker.data.local.repo.SettingsRepository
import pro.task24worker.data.local.repo.UserRepository
import pro.task24worker.data.remote.api.ApiProvider
import pro.task24worker.data.remote.model.method.SetGcmIdMethod
import pro.task24worker.service.ServiceStarter
import pro.task24worker.service.task.TaskServiceEvent
import pro.task24worker.utils.RateAppHelper
import pro.task24worker.utils.cleaner.DataCleaner
import pro.task24worker.utils.event.Event
import pro.task24worker.utils.event.EventHelper

class MainInteractorImpl(
    private val apiProvider: ApiProvider,
    private val userRepository: UserRepository,
    private val settingsRepository: SettingsRepository,
    private val lastUpdateRepository: LastUpdateRepository,
    private val locationRepository: NewLocationRepository,
    private val serviceStarter: ServiceStarter,
    private val dataCleaner: DataCleaner,
    private val eventHelper: EventHelper,
    private val rateAppHelper: RateAppHelper
) : MainInteractor {

    companion object {
        /**
         * 30 × 60 × 1000 = 1,800,000 ms, so location errors are surfaced at most once every half
         * hour unless forced.
         */
        private const val MIN_LOCATION_ERROR_PERIOD_MS = 30 * 60 * 1000
    }

    override fun startTaskService() = serviceStarter.startTaskService()

    override fun stopTaskService() = serviceStarter.stopTaskService()

    override fun events(): Flowable<Event> = eventHelper.consume()

    override fun sendGcmToken(token: String) = apiProvider.taskApi().setGcmId(SetGcmIdMethod.Request(token))

    override fun getScreenMode(): Single<Int> = Single.fromCallable { settingsRepository.getMainScreenMode() }

    override fun isLocationEnabled() = Single.fromCallable {
        settingsRepository.isLocationEnabled() && settingsRepository.isWorkingTime() && !userRepository.isDemoMode
    }

    override fun isUserRegistered() = Single.fromCallable { userRepository.isRegistered() }

    override fun isTokenExists(): Single<Boolean> = Single.fromCallable { settingsRepository.getToken().isNotEmpty() }

    override fun requestExchange(needToCheckSettings: Boolean) {
        // A true flag publishes the exchange request without looking at the timestamps; otherwise
        // the push-versus-exchange comparison decides.
        if (needToCheckSettings || isExchangeNeeded()) {
            eventHelper.accept(TaskServiceEvent.RequestExchange)
        }
    }

    private fun isExchangeNeeded(): Boolean {
        val lastPushTime = lastUpdateRepository.getLastPushTime()
        val lastExchangeTime = lastUpdateRepository.getLastExchangeTime()
        timber.log.Timber.d("time: push=$lastPushTime exchange=$lastExchangeTime")
        // Strictly greater, so equal timestamps mean no exchange; only a push received after the
        // last exchange triggers one.
        return lastPushTime > lastExchangeTime
    }

    override fun clearOnDemoMode(): Single<Boolean> {
        // Emits the demo flag either way, but in demo mode only after the data cleaner's
        // Completable finishes; a cleaning failure errors the Single instead.
        return Single.fromCallable { userRepository.isDemoMode }
                .flatMap { isDemoMode ->
                    if (isDemoMode) dataCleaner.clean().andThen(Single.just(isDemoMode))
                    else Single.just(isDemoMode)
                }
    }

    override fun rateAppLater(): Completable = rateAppHelper.later()

    override fun isNeedToRateApp() = rateAppHelper.canRate()

    override fun saveLocation(isForced: Boolean): Completable = locationRepository.getCoordinatesOnce()
            .flatMapCompletable {
                saveLocation(it.latitude, it.longitude, it.time)
            }
            .onErrorResumeNext { onLocationError(it, isForced) }

    private fun isNeedToShowError(): Single<Boolean> =
            Single.fromCallable {
                val lastTime = userRepository.getLocationErrorTime()
                // Example: an error saved 10 minutes ago gives 600,000 ms, which is not above
                // 1,800,000, so the result is false and a non-forced error is swallowed.
                return@fromCallable System.currentTimeMillis() - lastTime > MIN_LOCATION_ERROR_PERIOD_MS
            }

    // A location error is reported at most once per period, unless the request was forced.
    private fun onLocationError(throwable: Throwable, isForced: Boolean): Completable =
            isNeedToShowError().flatMapCompletable { isNeedToShowError ->
                if (!isNeedToShowError && !isForced) Completable.complete()
                else saveLocationErrorTimeAndThrow(throwable)
            }

    private fun saveLocation(lat: Double, lon: Double, time: Long): Completable = Completable.fromAction {
        userRepository.saveLatitude(lat)
        userRepository.saveLongitude(lon)
        userRepository.saveTime(time)
    }

    /**
     * The time is stored before the original error is re-emitted, so the next half-hour window
     * starts from this report and the caller still sees the failure.
     */
    private fun saveLocationErrorTimeAndThrow(error: Throwable): Completable = Completable
            .fromAction { userRepository.saveLocationErrorTime(System.currentTimeMillis()) }
            .andThen(Completable.error(error))

    override fun disableLocation(): Completable = Completable.fromAction { settingsRepository.saveLocationEnabled(false) }
}
