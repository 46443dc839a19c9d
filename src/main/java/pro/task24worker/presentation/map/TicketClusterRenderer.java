package pro.task24worker.presentation.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import k6.c;

import pro.task24worker.R;
import pro.task24worker.presentation.map.adapter.TicketClusterItem;

/**
 * Draws each ticket as a marker tinted by its ticket state and showing the item's own bitmap.
 */
public final class TicketClusterRenderer extends m6.b_2<TicketClusterItem> {
    private final Context context;
    private final r6.b_2 iconGenerator;
    /**
     * Colour 0 is fully transparent, so the generated icon has no backdrop behind the marker view.
     */
    private final ColorDrawable transparentBackground = new ColorDrawable(0);

    public TicketClusterRenderer(
            Context context,
            e3.a_2 map,
            c<TicketClusterItem> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
        iconGenerator = new r6.b_2(context);
    }

    @Override
    public boolean shouldRenderAsCluster(
            k6.a_2<TicketClusterItem> cluster
    ) {
        // Clusters whose c() is 1 or less are not rendered as clusters.
        return cluster.c() > 1;
    }

    @Override
    public void onBeforeClusterItemRendered(
            TicketClusterItem item,
            g3.e_2 markerOptions
    ) {
        @SuppressLint("InflateParams")
        View markerView = View.inflate(context, R.layout.view_custom_marker, null);
        ImageView color = markerView.findViewById(R.id.marker);
        color.setColorFilter(getColor(item));
        ImageView icon = markerView.findViewById(R.id.icon);
        icon.setImageBitmap(item.getBitmap());
        iconGenerator.c(markerView);
        iconGenerator.b(transparentBackground);
        Bitmap bitmap = iconGenerator.a();
        markerOptions.k = a7.b_2.c(bitmap);
    }

    private int getColor(TicketClusterItem item) {
        return a0.a_2.b(context, item.getTicket().getState().color());
    }
}
