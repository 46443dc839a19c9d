package pro.task24worker.utils.location

import kotlin.math.cos
import kotlin.math.hypot
import pro.task24worker.data.local.database.entity.TrackPointEntity

/**
 * Douglas–Peucker: keeps the first and last point and, recursively, the point farthest from the
 * line between them while that distance exceeds the tolerance. Distances are measured in meters
 * on a local flat projection, which is close enough over a track's length.
 */
class DouglasPeckerOptimization : Optimization {

    companion object {
        private const val METERS_PER_DEGREE = 111_320.0
    }

    override fun optimize(points: List<TrackPointEntity>, tolerance: Double): List<TrackPointEntity> {
        if (points.size < 3 || tolerance <= 0.0) return points
        val keep = BooleanArray(points.size)
        keep[0] = true
        keep[points.size - 1] = true
        simplify(points, 0, points.size - 1, tolerance, keep)
        return points.filterIndexed { index, _ -> keep[index] }
    }

    private fun simplify(points: List<TrackPointEntity>, first: Int, last: Int, tolerance: Double, keep: BooleanArray) {
        var maxDistance = 0.0
        var index = -1
        for (i in first + 1 until last) {
            val distance = distanceToSegment(points[i], points[first], points[last])
            if (distance > maxDistance) {
                maxDistance = distance
                index = i
            }
        }
        if (index != -1 && maxDistance > tolerance) {
            keep[index] = true
            simplify(points, first, index, tolerance, keep)
            simplify(points, index, last, tolerance, keep)
        }
    }

    private fun distanceToSegment(p: TrackPointEntity, a: TrackPointEntity, b: TrackPointEntity): Double {
        // Meters east and north of a
        val scale = cos(Math.toRadians(a.lat)) * METERS_PER_DEGREE
        val px = (p.lng - a.lng) * scale
        val py = (p.lat - a.lat) * METERS_PER_DEGREE
        val bx = (b.lng - a.lng) * scale
        val by = (b.lat - a.lat) * METERS_PER_DEGREE
        val lengthSquared = bx * bx + by * by
        if (lengthSquared == 0.0) return hypot(px, py)
        val t = ((px * bx + py * by) / lengthSquared).coerceIn(0.0, 1.0)
        return hypot(px - t * bx, py - t * by)
    }
}
