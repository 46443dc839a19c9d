// Stand-in for com.google.maps.android.geometry.Point (android-maps-utils, which can't be on the class
// path here without Google Maps): a point with public x and y.
package com.google.maps.android.geometry;

public class Point {
    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
