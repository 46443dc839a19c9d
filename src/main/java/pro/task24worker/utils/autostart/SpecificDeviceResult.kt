/*
 * Wraps an optional Intent; isEmpty returns true only when that intent is null.
 */
package pro.task24worker.utils.autostart

import android.content.Intent

data class SpecificDeviceResult(
    val intent: Intent?
) {
    fun isEmpty() = intent == null
}
