/*
 * Runs processor on the wrapped data and waits for its Completable, then emits the wrapper's first
 * message, or defaultMessage when messages is null or empty; errors from processor propagate.
 */
package pro.task24worker.utils.ext

import io.reactivex.Completable
import io.reactivex.Single

import pro.task24worker.data.DataWrapper

inline fun <T : Any> Single<DataWrapper<T>>
    .processDataAndReturnMessage(
        defaultMessage: String = "",
        crossinline processor: (T) -> Completable
    ): Single<String> =
    flatMap { wrapper -> processor.invoke(wrapper.data).andThen(Single.just(wrapper)) }
        .map { it.messages?.firstOrNull() ?: defaultMessage }
