/*
 * Immutable location request parameters; every field has a default, so a plain LocationSettings()
 * is valid.
 */
package pro.task24worker.data.local.repo

data class LocationSettings(
    val priority: Int = 100,
    val interval: Long = 1000L,
    val fastestInterval: Long = 1000L,
    val smallestDisplacement: Float = 0f
)
