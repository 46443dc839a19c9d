// Stand-in for com.google.maps.android.clustering.ClusterManager (android-maps-utils): holds its items;
// cluster() groups them by 100 dp cells of the map at the camera's zoom and hands the groups to its
// renderer. As the map's listener it clusters again when the zoom has changed at camera idle, and
// routes a marker click to the cluster or item listener by the marker's tag.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {
    private static final double CELL_DP = 100.0;

    private final GoogleMap map;
    private final List<T> items = new ArrayList<>();
    private ClusterRenderer<T> renderer;
    private float clusteredZoom = Float.NaN;
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> clusterItemClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public void setRenderer(ClusterRenderer<T> renderer) {
        this.renderer = renderer;
        cluster();
    }

    public boolean addItems(Collection<T> items) {
        return this.items.addAll(items);
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * Groups the items and renders them on the calling thread before returning; in
     * android-maps-utils, cluster() runs the algorithm on a background thread and renders later.
     */
    public void cluster() {
        clusteredZoom = map.getCameraPosition().zoom;
        double cells = 256.0 * Math.pow(2, clusteredZoom) / CELL_DP;
        Map<String, List<T>> groups = new LinkedHashMap<>();
        for (T item : items) {
            LatLng p = item.getPosition();
            double sin = Math.sin(Math.toRadians(p.latitude));
            double x = p.longitude / 360.0 + 0.5;
            double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
            // Fixed cells split close items that lie on either side of a cell border; the
            // library's default distance-based algorithm instead gathers the items within 100 dp
            // around each item.
            groups.computeIfAbsent((long) (x * cells) + ":" + (long) (y * cells), k -> new ArrayList<>()).add(item);
        }
        LinkedHashSet<Cluster<T>> clusters = new LinkedHashSet<>();
        for (List<T> group : groups.values()) clusters.add(new ItemGroup<>(group));
        renderer.onClustersChanged(clusters);
    }

    @Override
    public void onCameraIdle() {
        if (map.getCameraPosition().zoom != clusteredZoom) cluster();
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onMarkerClick(Marker marker) {
        Object tag = marker.getTag();
        if (tag instanceof Cluster) {
            return clusterClickListener != null && clusterClickListener.onClusterClick((Cluster<T>) tag);
        }
        return items.contains(tag) && clusterItemClickListener != null && clusterItemClickListener.onClusterItemClick((T) tag);
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        clusterItemClickListener = listener;
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    /** A cluster at the mean position of its items. */
    private static final class ItemGroup<T extends ClusterItem> implements Cluster<T> {
        private final List<T> items;
        private final LatLng position;

        ItemGroup(List<T> items) {
            this.items = items;
            double latitude = 0, longitude = 0;
            for (T item : items) {
                latitude += item.getPosition().latitude;
                longitude += item.getPosition().longitude;
            }
            // The library's default algorithm places a cluster at its first item, not at the mean.
            this.position = new LatLng(latitude / items.size(), longitude / items.size());
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
