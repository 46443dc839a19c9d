package pro.task24worker.utils.location

import pro.task24worker.data.local.database.entity.TrackPointEntity

/**
 * Thins a track before it is sent; tolerance is in meters.
 */
interface Optimization {

    fun optimize(points: List<TrackPointEntity>, tolerance: Double): List<TrackPointEntity>
}
