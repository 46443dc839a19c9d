package pro.task24worker.utils.ext

import pro.task24worker.data.local.model.Coordinates

/**
 * The Kotlin extension form of ExtCoordinatesKt.distanceTo, as the Kotlin callers import it.
 */
fun Coordinates.distanceTo(other: Coordinates): Float = ExtCoordinatesKt.distanceTo(this, other)
