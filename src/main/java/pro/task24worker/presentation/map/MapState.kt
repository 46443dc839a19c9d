/*
 * Holds a map's camera mode, coordinates and zoom as one immutable value.
 */
package pro.task24worker.presentation.map

import pro.task24worker.data.local.model.Coordinates

data class MapState(
    val cameraMode: Int,
    val coordinates: Coordinates,
    val zoom: Float
)
