/*
 * Converts strings to numbers and booleans, falling back to defaults, and formats or parses
 * epoch-millisecond timestamps with SimpleDateFormat in the default locale. Each date helper
 * builds a new formatter per call and returns an empty string or 0L on any exception instead of
 * throwing. Date and Long overloads delegate to one another, so each pattern is written once.
 */
package pro.task24worker.utils.ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale.US
import java.util.Locale.getDefault

inline fun String.double(defaultValue: Double = 0.0) =
    try {
        // Empty input goes straight to the default, and unparseable text is caught as
        // NumberFormatException and also gives the default, e.g. "abc" gives 0.0.
        if (isEmpty().not()) {
            toDouble()
        } else null
    } catch (e: NumberFormatException) {
        null
    } ?: defaultValue

fun Pair<Int, Int>.toTime(): String = String.format(getDefault(), "%02d:%02d", first, second)

/**
 * The US locale keeps the decimal separator a dot whatever the device locale, e.g. 3.456 becomes
 * "3.46".
 */
fun Double.amount() = String.format(US, "%.2f", this)!!

/**
 * True only when the text parses to exactly 1: "1" gives true, while "2", "true" or "" give false.
 */
inline fun String.boolean() = int() == 1

inline fun String.dateLong(): Long =
    try {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getDefault()).parse(this).time
    } catch (e: Exception) {
        0L
    }

inline fun Long.ddMmYy(): String =
    try {
        SimpleDateFormat("dd.MM.yy", getDefault()).format(this)
    } catch (e: Exception) {
        ""
    }

inline fun Date.ddMmYy() = time.ddMmYy()

inline fun Long.hhMm(): String =
    try {
        SimpleDateFormat("HH:mm", getDefault()).format(this)
    } catch (e: Exception) {
        ""
    }

inline fun Date.hhMm() = time.hhMm()

@JvmName("int_")
inline fun String.int(defaultValue: Int = 0) = toIntOrNull() ?: defaultValue

@JvmName("long_")
inline fun String.long(defaultValue: Long = 0L) = toLongOrNull() ?: defaultValue

inline fun Long.toDateString(): String =
    try {
        SimpleDateFormat("dd.MM.yy HH:mm:ss", getDefault()).format(this)
    } catch (e: Exception) {
        ""
    }

inline fun Date.toDateString() = time.toDateString()

inline fun Long.toSqlDateString() = Date(this).toSqlDateString()

inline fun Date.toSqlDateString(): String =
    try {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getDefault()).format(this)
    } catch (e: Exception) {
        ""
    }

inline fun Long.toViewDateString(): String =
    try {
        SimpleDateFormat("dd MMM HH:mm", getDefault()).format(this)
    } catch (e: Exception) {
        ""
    }

inline fun Date.toViewDateString() = time.toViewDateString()

inline fun Long.toViewDateWithYear(): String =
    try {
        SimpleDateFormat("dd MMM yyyy", getDefault()).format(this)
    } catch (e: Exception) {
        ""
    }

inline fun Date.toViewDateWithYear() = time.toViewDateWithYear()
