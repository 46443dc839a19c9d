/*
 * Pairs a result value with an optional list of message strings.
 */
package pro.task24worker.data

data class DataWrapper<T>(val data: T, val messages: List<String>? = null)
