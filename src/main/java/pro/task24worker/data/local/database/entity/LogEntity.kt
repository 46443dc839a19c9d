/*
 * Holds a log record whose date defaults to its creation time.
 */
package pro.task24worker.data.local.database.entity

data class LogEntity(
    var id: Long = 0L,
    var type: String = "",
    var tag: String,
    var message: String,
    var date: Long = System.currentTimeMillis()
)
