// Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps, which draws through Google
// Play services): keeps its markers, circles, camera position and listeners, and draws nothing. Each
// camera move is applied at once: it reports move start (as a developer animation), move, the
// callback's onFinish and idle, in that order.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(View view) {
        this.view = view;
    }

    /**
     * Accepts options with no position, unlike play-services-maps, which throws
     * IllegalArgumentException when the position is null.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public void clear() {
        markers.clear();
        circles.clear();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    /**
     * The move and every listener call finish before this returns, and onCancel is never called;
     * the real map animates over time and calls onFinish after the call returns.
     */
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        camera = positionFor(update);
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        }
        if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
        if (callback != null) callback.onFinish();
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
    }

    private CameraPosition positionFor(CameraUpdate update) {
        if (update.bounds != null) return fit(update.bounds, update.padding);
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = Float.isNaN(update.zoom) ? camera.zoom + update.zoomBy : update.zoom;
        return new CameraPosition(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)), camera.tilt, camera.bearing);
    }

    /** The largest zoom at which the bounds fit the view less the padding; 256 dp span the world at zoom 0. */
    private CameraPosition fit(LatLngBounds bounds, int padding) {
        float density = view.getResources().getDisplayMetrics().density;
        double width = (view.getWidth() - 2.0 * padding) / density;
        double height = (view.getHeight() - 2.0 * padding) / density;
        if (width <= 0 || height <= 0) throw new IllegalStateException("The map view has no room for the bounds yet");
        double spanX = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
        double spanY = worldY(bounds.southwest.latitude) - worldY(bounds.northeast.latitude);
        double zoom = Math.min(Math.log(width / 256.0 / Math.max(spanX, 1e-9)),
                Math.log(height / 256.0 / Math.max(spanY, 1e-9))) / Math.log(2);
        return new CameraPosition(bounds.getCenter(), (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)), 0f, 0f);
    }

    /** Spherical Mercator y of a latitude, 0 at the top of the world and 1 at the bottom. */
    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    /**
     * Kept but never called, since this stub takes no taps; the real map calls it when the user
     * taps the map.
     */
    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /**
     * Also never called here; the real map calls it on a marker tap.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
