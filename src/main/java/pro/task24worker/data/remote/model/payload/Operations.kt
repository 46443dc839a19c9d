/*
 * Pairs current operations with deleted ones; either list may be absent.
 */
package pro.task24worker.data.remote.model.payload

data class Operations(val items: List<OperationPayload>?, val deleted: List<OperationPayload>?)
