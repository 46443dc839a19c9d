// Stand-in for com.google.maps.android.clustering.view.ClusterRenderer (android-maps-utils): turns the
// clusters a ClusterManager made into markers.
package com.google.maps.android.clustering.view;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Set;

public interface ClusterRenderer<T extends ClusterItem> {
    void onClustersChanged(Set<? extends Cluster<T>> clusters);
}
