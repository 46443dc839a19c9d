/*
 * Runs one sync round with the server: it deletes track points older than a day, builds a request
 * from the filtered category ids, new track points and the last update marker, sends it, and
 * stores the reply's categories, profile, tickets and metadata. The fields currentLastUpdate,
 * currentExchangeTime and lastLocationTime carry values between steps of one Rx chain. They are
 * set while the request is built or the reply arrives, and written to LastUpdateRepository only
 * after the reply has been stored. isExchangeNeeded decides whether exchange should run: only
 * during working time and at least one minute after the last exchange.
 */
package pro.task24worker.service.task.handler

import com.google.gson.JsonArray
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function3
import java.util.Date
import java.util.concurrent.TimeUnit
import pro.task24worker.data.local.database.entity.CategoryEntity
import pro.task24worker.data.local.database.entity.TicketEntity
import pro.task24worker.data.local.database.entity.TrackPointEntity
import pro.task24worker.data.local.repo.CategoryRepository
import pro.task24worker.data.local.repo.LastUpdateRepository
import pro.task24worker.data.local.repo.MetadataRepository
import pro.task24worker.data.local.repo.ProfileRepository
import pro.task24worker.data.local.repo.SettingsRepository
import pro.task24worker.data.local.repo.TicketRepository
import pro.task24worker.data.local.repo.TrackPointRepository
import pro.task24worker.data.local.repo.UserRepository
import pro.task24worker.data.remote.api.ApiProvider
import pro.task24worker.data.remote.model.method.ExchangeMethod
import pro.task24worker.data.remote.model.payload.Categories
import pro.task24worker.data.remote.model.payload.CategoryPayload
import pro.task24worker.data.remote.model.payload.ProfilePayload
import pro.task24worker.data.remote.model.payload.Tickets
import pro.task24worker.data.remote.model.result.ExchangeResult
import pro.task24worker.service.task.TaskServiceEvent
import pro.task24worker.utils.event.EventHelper
import pro.task24worker.utils.ext.concatAll
import pro.task24worker.utils.ext.dateLong
import pro.task24worker.utils.ext.extractData
import pro.task24worker.utils.ext.long
import pro.task24worker.utils.ext.processDataAndReturnMessage
import pro.task24worker.utils.image.ImageHelper
import pro.task24worker.utils.location.Optimization
import pro.task24worker.utils.log.LogType

class ExchangeHandlerImpl(private val apiProvider: ApiProvider,
                      private val settingsRepository: SettingsRepository,
                      private val lastUpdateRepository: LastUpdateRepository,
                      private val categoryRepository: CategoryRepository,
                      private val ticketRepository: TicketRepository,
                      private val trackPointRepository: TrackPointRepository,
                      private val metadataRepository: MetadataRepository,
                      private val profileRepository: ProfileRepository,
                      private val userRepository: UserRepository,
                      private val imageHelper: ImageHelper,
                      private val eventHelper: EventHelper,
                      private val optimization: Optimization): ExchangeHandler {

    private val logType: String = LogType.EXCHANGE.value
    /**
     * Server time of the reply being processed, held here until the whole exchange succeeds and is
     * then saved as the last exchange time.
     */
    private var currentExchangeTime = 0L
    /**
     * Update marker from the reply. It becomes the stored marker, which the next request sends
     * back, only after the exchange succeeds.
     */
    private var currentLastUpdate: Long = 0
    /**
     * Starts as the stored location time, then is moved to the newest track point sent, so the
     * next exchange sends only points from that time on.
     */
    private var lastLocationTime: Long = 0

    override fun isExchangeNeeded(): Single<Boolean> =
            isWorkingTime()
                    .map { isWorkingTime ->
                        if (isWorkingTime) {
                            val now = System.currentTimeMillis()
                            // Example: last exchange at 100,000 ms and now 145,000 ms gives a diff
                            // of 45,000, below the 60,000 ms interval, so this returns false.
                            val diff = now - lastUpdateRepository.lastExchangeTime
                            val interval = TimeUnit.MINUTES.toMillis(1)
                            timber.log.Timber.i("$logType Exchange checking: diff = $diff, interval = $interval")
                            diff >= interval
                        } else {
                            timber.log.Timber.i("$logType It's not working time")
                            false
                        }
                    }

    private fun isWorkingTime(): Single<Boolean> = Single.fromCallable { settingsRepository.isWorkingTime() }

    /**
     * Old points are deleted before the request reads them. The 24 hour cutoff is computed when
     * exchange() is called, not when the chain is subscribed.
     */
    override fun exchange(): Completable =
            deleteOldTrackPoints()
                    .andThen(getRequest())
                    .flatMap(::requestExchange)
                    .doOnSubscribe { eventHelper.accept(TaskServiceEvent.ExchangeStarted) }
                    .doOnSuccess {
                        // Runs only after the reply has been fully stored, so a failed exchange
                        // keeps the old marker and time and the same data is asked for again.
                        lastUpdateRepository.setLastUpdateExchange(currentLastUpdate)
                        lastUpdateRepository.setLastExchangeTime(currentExchangeTime)
                        eventHelper.accept(TaskServiceEvent.ExchangeComplete(it))
                    }
                    .doOnError { eventHelper.accept(TaskServiceEvent.ExchangeFailed(it)) }
                    .ignoreElement()

    private fun requestExchange(request: ExchangeMethod.Request): Single<String> =
            apiProvider.taskApi().exchange(request)
                    .doOnSuccess {
                        // A missing lastUpdate or time in the reply becomes 0, which is then
                        // stored as is.
                        currentLastUpdate = it.lastUpdate?.toLong() ?: 0
                        currentExchangeTime = it.time?.dateLong() ?: 0
                    }
                    .extractData()
                    .processDataAndReturnMessage { data: ExchangeResult ->
                        processResult(data)
                                .andThen(saveLastLocationTime())
                    }

    /**
     * Writes in a fixed order: categories, then profile, then tickets, then metadata. If one step
     * fails, the later ones are not run.
     */
    private fun processResult(result: ExchangeResult) =
            saveCategories(result.categories)
                    .andThen(saveProfile(result.profile))
                    .andThen(saveTickets(result.tickets, result.fullUpdate))
                    .andThen(metadataRepository.save(result.metadata?.toString()))

    private fun saveCategories(categories: Categories?) =
            if (categories?.items != null) {
                saveCategories(categories.items)
            } else {
                Completable.complete()
            }

    /**
     * Reads the reminder interval at subscription time, so a setting changed between exchanges
     * takes effect on the next one.
     */
    private fun saveTickets(tickets: Tickets?, fullUpdate: Boolean) =
            Single.fromCallable { settingsRepository.planDateReminderInterval }
                    .flatMapCompletable { interval ->
                        updateTickets(tickets, interval, fullUpdate)
                    }

    private fun updateTickets(tickets: Tickets?, reminderInterval: Int, fullUpdate: Boolean): Completable {
        val ticketItems: List<TicketEntity> = tickets?.items?.map { TicketEntity(it) }
                ?: emptyList()

        val ticketUpdateSource = ticketRepository.updateWithReminder(
                ticketItems,
                tickets?.deleted,
                reminderInterval)

        // on a full update, tickets missing from the server response are removed
        return if (fullUpdate) {
            ticketUpdateSource.andThen(ticketRepository.deleteExcept(ticketItems.map { it.id }))
        } else ticketUpdateSource
    }

    private fun saveProfile(profile: ProfilePayload?) = saveProfileImage(profile).andThen(profileRepository.save(profile))

    /**
     * Icons are cached first, and their errors are swallowed. Then cached categories are read, so
     * the user's filter choices carry over to the new list.
     */
    private fun saveCategories(categories: List<CategoryPayload>): Completable =
            saveCategoryIcons(categories)
                    .andThen(getCachedCategories())
                    .map { mergeWith(it, categories) }
                    .flatMapCompletable {
                        categoryRepository.save(it)
                    }

    private fun saveLastLocationTime(): Completable {
        // This log line runs when the method is called. The save itself waits until the
        // Completable is subscribed.
        timber.log.Timber.i("$logType Saving last location time: ${Date(lastLocationTime)} ($lastLocationTime)")
        return Completable.fromAction { lastUpdateRepository.setLastUpdateLocation(lastLocationTime) }
    }

    private fun deleteOldTrackPoints(): Completable {
        // Example: now at 90,000,000 ms gives a limit of 3,600,000 ms, since 24 hours is
        // 86,400,000 ms.
        val timeLimit = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24)
        return trackPointRepository.deleteOlderThan(timeLimit)
    }

    /**
     * Icons are cached one after another. Any failure is logged and the chain completes, so a
     * broken image never aborts the exchange.
     */
    private fun saveCategoryIcons(categories: List<CategoryPayload>): Completable =
            categories
                    .map(::saveCategoryIcon)
                    .concatAll()
                    .doOnError { timber.log.Timber.e(it) }
                    .onErrorComplete()

    private fun saveCategoryIcon(category: CategoryPayload): Completable =
            if (category.photoUrl.isNullOrEmpty() || category.id.isNullOrEmpty()) {
                Completable.complete()
            } else {
                // Appending photoUpdate as a query string gives a new URL whenever the photo
                // changes.
                val url = "${category.photoUrl}?${category.photoUpdate}"
                imageHelper.cacheImage(url,
                        category.photoUpdate?.toLong() ?: 0,
                        category.id,
                        192,
                        192)
            }

    private fun saveProfileImage(profile: ProfilePayload?): Completable =
            if (profile?.id.isNullOrEmpty()) {
                Completable.complete()
            } else {
                val domain = userRepository.getDomain()
                if (domain.isEmpty()) {
                    Completable.complete()
                } else {
                    // The base address comes from a system property when set, else it is built
                    // from the domain. Example: photoUpdate 5 gives a URL ending in
                    // photo_big.png?5.
                    val url = "${System.getProperty("task24.server")?.let { "$it/$domain" } ?: "http://$domain.crm-host.example"}/sys/${profile!!.id}/photo_big.png?${profile.photoUpdate ?: 0}"
                    val update = profile.photoUpdate?.long() ?: 0L
                    val file = "profile_${profile.id}"
                    imageHelper.cacheImage(url, update, file)
                }
            }

    /**
     * Points are sorted newest first so that optimize can read the newest time from the first
     * element.
     */
    private fun getTrackPoints() =
            getLastLocationTime()
                    .flatMap { minTime ->
                        timber.log.Timber.i("$logType Getting track points from ${Date(minTime)} ($minTime)")
                        trackPointRepository.getBy(minTime)
                    }
                    .map { items -> items.sortedByDescending { it.time } }
                    .map { optimize(it) }

    /**
     * Takes the first emission of the category stream as a Single. An empty stream yields an empty
     * list, which mergeWith treats as no cache.
     */
    private fun getCachedCategories() = categoryRepository.getAll().defaultIfEmpty(emptyList()).first(emptyList())

    private fun getCategories(): Single<List<CategoryEntity>> = categoryRepository.getFiltered().first(emptyList())

    private fun getLastUpdate() = Single.fromCallable { lastUpdateRepository.lastUpdateExchange }

    /**
     * Records the newest raw point time before simplifying, so points removed by the optimization
     * are not sent later either.
     */
    private fun optimize(trackPoints: List<TrackPointEntity>): List<TrackPointEntity> {
        var result = trackPoints

        if (result.isNotEmpty()) {
            lastLocationTime = result.first().time
        }

        val tolerance = settingsRepository.getLocationTolerance()
        val optimizationParameter = settingsRepository.locationOptimization
        if (optimizationParameter > 0) {
            // Example: tolerance 10 and parameter 50 give 10 * 50 / 100 = 5.0. With a parameter of
            // 0 or less, points are sent unchanged.
            result = optimization.optimize(result, (tolerance * optimizationParameter).toDouble() / 100.0)
        }

        return result
    }

    /**
     * The result holds only the categories in the payload. Old entries matched by id pass on just
     * isFiltered. Example: cached "a" filtered and payload "a","b" gives "a" filtered and "b" with
     * the default.
     */
    private fun mergeWith(itemList: List<CategoryEntity>, items: List<CategoryPayload>): List<CategoryEntity> =
            when {
                itemList.isEmpty() -> items.map { CategoryEntity(it) }
                else -> {
                    items.map { item ->
                        val oldItem = itemList.find { old -> old.id == item.id }
                        if (oldItem != null) {
                            CategoryEntity(item).copy(isFiltered = oldItem.isFiltered)
                        } else {
                            CategoryEntity(item)
                        }
                    }
                }
            }

    private fun trackPointsToString(trackPoints: List<TrackPointEntity>): String? {
        return if (trackPoints.isNotEmpty()) {
            val jsonArray = JsonArray()
            for (trackPoint in trackPoints) {
                // Each point goes in as a JSON string element, so the server gets an array of
                // strings, not of objects.
                jsonArray.add(trackPoint.toJsonString())
            }
            jsonArray.toString()
        } else {
            null
        }
    }

    /**
     * Example: ids 3 and 7 give "3,7". An empty list gives null, so no category field is sent.
     */
    private fun categoriesToString(categories: List<CategoryEntity>): String? {
        val selected = StringBuilder()
        for (item in categories) {
            if (selected.isNotEmpty()) {
                selected.append(",")
            }
            selected.append(item.id)
        }
        return if (categories.isNotEmpty()) {
            selected.toString()
        } else {
            null
        }
    }

    /**
     * Also resets lastLocationTime to the stored value. If no points are found, that same value is
     * saved again after the exchange.
     */
    private fun getLastLocationTime(): Single<Long> =
            Single.fromCallable { lastUpdateRepository.lastUpdateLocation }
                    .doOnSuccess { lastLocationTime = it }

    /**
     * Sources are combined with zip, so the request is built only after all three succeed. If any
     * one fails, the whole exchange fails.
     */
    private fun getRequest(): Single<ExchangeMethod.Request> =
            Single.zip(
                    getCategories(), getTrackPoints(), getLastUpdate(),
                    Function3<List<CategoryEntity>, List<TrackPointEntity>, Long, ExchangeMethod.Request> { categoryIds, trackPoints, lastUpdate ->
                        ExchangeMethod.Request(lastUpdate.toString(),
                                categoriesToString(categoryIds),
                                trackPointsToString(trackPoints))
                    }
            )

}
