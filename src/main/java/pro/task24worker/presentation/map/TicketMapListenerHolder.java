/*
 * Holds the map fragment in a public final field and declares c.b_2 and GoogleMap.e_2, with no
 * methods in its body.
 */
package pro.task24worker.presentation.map;

import com.google.maps.android.clustering.ClusterManager;

public final class TicketMapListenerHolder implements c.b_2, com.google.android.gms.maps.GoogleMap.e_2 {
    public final TicketMapFragment fragment;

    public TicketMapListenerHolder(TicketMapFragment fragment) {
        this.fragment = fragment;
    }
}
