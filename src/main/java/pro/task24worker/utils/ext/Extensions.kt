package pro.task24worker.utils.ext

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import pro.task24worker.data.DataWrapper
import pro.task24worker.data.remote.model.BaseResponse

/*
 * The Kotlin extension form of the helpers that stand as Java statics in ExtRxKt and
 * ExtResponseKt, as the Kotlin callers import them.
 */

operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    ExtRxKt.plusAssign(this, disposable)
}

fun Iterable<Completable>.concatAll(): Completable = ExtRxKt.concatAll(this)

@JvmName("concatAllSingles")
fun <T> Iterable<Single<T>>.concatAll(): Flowable<T> = ExtRxKt.concatAllFlowable(this)

fun <T, U> Single<T>.zipWith(other: Single<U>): Single<Pair<T, U>> = ExtRxKt.zipWith(this, other)

fun <T : BaseResponse<R>, R> Single<T>.extractData(): Single<DataWrapper<R>> = ExtResponseKt.extractData(this)
