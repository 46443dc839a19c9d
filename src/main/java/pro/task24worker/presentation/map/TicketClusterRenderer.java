/*
 * Draws ticket markers on a Google Map with the map utils clustering library. Groups of two or
 * more items become cluster icons. Each single item gets a bitmap rendered from a layout, tinted
 * by the ticket's state color and showing the item's own bitmap.
 */
package pro.task24worker.presentation.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.maps.android.clustering.ClusterManager;

import pro.task24worker.R;
import pro.task24worker.presentation.map.adapter.TicketClusterItem;

public final class TicketClusterRenderer extends com.google.maps.android.clustering.view.DefaultClusterRenderer<TicketClusterItem> {
    private final Context context;
    private final com.google.maps.android.ui.IconGenerator iconGenerator;
    /**
     * ColorDrawable(0) is fully transparent, so only the inflated marker view shows, with no
     * generator bubble around it; this one instance is shared by all items.
     */
    private final ColorDrawable transparentBackground = new ColorDrawable(0);

    public TicketClusterRenderer(
            Context context,
            com.google.android.gms.maps.GoogleMap map,
            ClusterManager<TicketClusterItem> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
        iconGenerator = new com.google.maps.android.ui.IconGenerator(context);
    }

    @Override
    public boolean shouldRenderAsCluster(
            com.google.maps.android.clustering.Cluster<TicketClusterItem> cluster
    ) {
        // Clusters whose size is 1 or less are not rendered as clusters.
        return cluster.getSize() > 1;
    }

    @Override
    public void onBeforeClusterItemRendered(
            TicketClusterItem item,
            com.google.android.gms.maps.model.MarkerOptions markerOptions
    ) {
        // A new view is inflated for each item, and the shared generator's content view is
        // replaced on every call. With a null parent, the layout root's own parameters are not
        // applied.
        @SuppressLint("InflateParams")
        View markerView = View.inflate(context, R.layout.view_custom_marker, null);
        ImageView color = markerView.findViewById(R.id.marker);
        color.setColorFilter(getColor(item));
        ImageView icon = markerView.findViewById(R.id.icon);
        icon.setImageBitmap(item.getBitmap());
        iconGenerator.setContentView(markerView);
        // The background is set before makeIcon, which renders the current content view and
        // background into the returned bitmap.
        iconGenerator.setBackground(transparentBackground);
        Bitmap bitmap = iconGenerator.makeIcon();
        markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    /**
     * The value from the state's color() is used as a color resource id and resolved against the
     * context, so it has to name a color resource.
     */
    private int getColor(TicketClusterItem item) {
        return androidx.core.content.ContextCompat.getColor(context, item.getTicket().getState().color());
    }
}
