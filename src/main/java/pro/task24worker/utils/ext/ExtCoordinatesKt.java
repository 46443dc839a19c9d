/*
 * Measures the distance between two Coordinates by converting both to Android Location objects and
 * returning Location.distanceTo, in meters.
 */
package pro.task24worker.utils.ext;

import android.location.Location;

import pro.task24worker.data.local.model.Coordinates;

import kotlin.jvm.internal.Intrinsics;

public final class ExtCoordinatesKt {

    public static final float distanceTo(Coordinates coordinates, Coordinates other) {
        Intrinsics.checkNotNullParameter(coordinates, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");
        Location location = coordinates.toLocation();
        Location location2 = other.toLocation();
        return location.distanceTo(location2);
    }
}
