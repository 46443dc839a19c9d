/*
 * Declares the operations behind the main screen: service start and stop, an event stream, push
 * token upload, registration and token checks, exchange requests, demo-mode clearing, the rate-app
 * prompt, and location saving or disabling. Single calls yield one value; Completable calls report
 * only success or failure.
 */
package pro.task24worker.presentation.main

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import pro.task24worker.utils.event.Event

interface MainInteractor {

    fun startTaskService()

    fun stopTaskService()

    fun events(): Flowable<Event>

    fun sendGcmToken(token: String): Completable

    fun getScreenMode(): Single<Int>

    fun isLocationEnabled(): Single<Boolean>

    fun isUserRegistered(): Single<Boolean>

    fun isTokenExists(): Single<Boolean>

    fun requestExchange(needToCheckSettings: Boolean)

    fun clearOnDemoMode(): Single<Boolean>

    fun rateAppLater(): Completable

    fun isNeedToRateApp(): Single<Boolean>

    fun saveLocation(isForced: Boolean): Completable

    fun disableLocation(): Completable
}
