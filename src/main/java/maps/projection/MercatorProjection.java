/*
 * Converts between latitude/longitude and x/y in a square world of side worldSize, using the
 * spherical Mercator formulas. For example, the point (worldSize/2, worldSize/2) maps to longitude
 * 0 and latitude 0, since exp(0) = 1 and atan(1) = 45 degrees, giving 90 - 2·45.
 */
package maps.projection;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.geometry.Point;

public final class MercatorProjection {
  public final double worldSize;

  public MercatorProjection(double worldSize) {
    this.worldSize = worldSize;
  }

  public final LatLng toLatLng(Point point) {
    final double x = point.x;
    final double y = point.y;
    final double lng = (x / worldSize - 0.5) * 360.0;
    final double latRadians = 2.0 * Math.PI * (0.5 - y / worldSize);
    // Inverse of the log formula in fromLatLng, so a point from fromLatLng turns back into the
    // same latitude.
    final double lat = 90.0 - 2.0 * Math.toDegrees(Math.atan(Math.exp(-latRadians)));
    return new LatLng(lat, lng);
  }

  public final WorldPoint fromLatLng(LatLng latLng) {
    final double lng = latLng.longitude;
    final double lat = Math.toRadians(latLng.latitude);
    final double sin = Math.sin(lat);
    final double worldOffsetY = 0.5 * Math.log((1.0 + sin) / (1.0 - sin)) / -(2.0 * Math.PI);
    return new WorldPoint(
        worldSize * (0.5 + (lng / 360.0)),
        worldSize * (0.5 + worldOffsetY));
  }
}
