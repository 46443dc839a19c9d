package pro.task24worker.utils.log

/**
 * Kind of a log line: value is written in the log table's type column and prefixed to messages.
 * The order is the order of the log viewer's tabs; DEFAULT is the fallback.
 */
enum class LogType(val value: String) {
    DEFAULT("[DEFAULT]"),
    EXCHANGE("[EXCHANGE]"),
    PUSH("[PUSH]"),
    LOCATION("[LOCATION]")
}
