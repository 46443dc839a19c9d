/*
 * Point subtype returned by MercatorProjection.fromLatLng, with x and y scaled by worldSize.
 */
package maps.projection;

import com.google.maps.android.geometry.Point;

@Deprecated
public final class WorldPoint extends Point {
  public WorldPoint(double x, double y) {
    super(x, y);
  }
}
