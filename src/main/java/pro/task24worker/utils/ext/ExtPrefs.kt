/*
 * Stores doubles as raw long bits because SharedPreferences has no double type. put edits and
 * applies asynchronously in one call.
 */
package pro.task24worker.utils.ext

import android.content.SharedPreferences

fun SharedPreferences.Editor.putDouble(key: String, double: Double) {
    putLong(key, java.lang.Double.doubleToRawLongBits(double))
}

fun SharedPreferences.getDouble(key: String, default: Double = 0.0) =
    if (contains(key)) {
        java.lang.Double.longBitsToDouble(
            getLong(
                key,
                0L
            )
        )
    } else default

inline fun SharedPreferences.put(crossinline put: (SharedPreferences.Editor) -> Unit) =
    edit().apply(put).apply()
