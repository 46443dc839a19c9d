package pro.task24worker.utils.ext

import i7.a_2
import i7.u_2

import pro.task24worker.data.DataWrapper

/**
 * Falls back to defaultMessage when messages is null or empty.
 */
inline fun <T : Any> u_2<DataWrapper<T>>
    .processDataAndReturnMessage(
        defaultMessage: String = "",
        crossinline processor: (T) -> a_2
    ): u_2<String> =
    j { wrapper -> processor.invoke(wrapper.data).d(u_2.m(wrapper)) }
        .n { it.messages?.firstOrNull() ?: defaultMessage }
