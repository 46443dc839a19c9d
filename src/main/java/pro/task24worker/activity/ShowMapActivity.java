/*
 * Displays an osmdroid map at zoom level 17, centred on the lat and lng extras, both of which
 * default to 0. The inner overlay class draws a single pin at that point. All setup runs in one
 * try block, so any failure is logged and the activity stays open with whatever had been set up by
 * then.
 */
package pro.task24worker.activity;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IMapController;
import org.osmdroid.api.IMapView;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedOverlay;
import org.osmdroid.views.overlay.OverlayItem;

import pro.task24worker.R;

public class ShowMapActivity extends Activity {

    IMapController controller;
    MapView map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            // Tiles are osmdroid's default 256 pixels.
            map = new MapView(this);
            setContentView(map);

            map.setBuiltInZoomControls(true);
            map.setMultiTouchControls(true);
            controller = map.getController();
            controller.setZoom(17);

            double lat = getIntent().getDoubleExtra("lat",0);
            double lng = getIntent().getDoubleExtra("lng",0);

            // GeoPoint takes integer microdegrees, so 55.75 becomes 55750000; the cast drops
            // anything past the sixth decimal.
            controller.setCenter(new GeoPoint((int)(lat*1E6),(int)(lng*1E6)));

            Drawable marker = getResources().getDrawable(R.drawable.pin);

            // This local variable named map shadows the field, which is why the field is reached
            // through this.map.
            MapOverlayAdr map = new MapOverlayAdr(marker, new GeoPoint((int)(lat*1E6),(int)(lng*1E6)));
            this.map.getOverlays().add(map);

        } catch (Exception e) {
            Log.e("ShowMapActivity", "Failed to set up map", e);
        }
    }

    /**
     * Holds exactly one OverlayItem, placed at the point given to the constructor.
     */
    class MapOverlayAdr extends ItemizedOverlay<OverlayItem> {

         private List<OverlayItem> items = new ArrayList<OverlayItem>();
        public GeoPoint p;

        public MapOverlayAdr(Drawable marker, GeoPoint pt) {
            super(getApplicationContext(), marker);
            p = pt;
            items.add(new OverlayItem("", "", p));
            // populate must run after the item is added, because it makes ItemizedOverlay read
            // size and createItem.
            populate();
        }

        @Override
        protected OverlayItem createItem(int i) {
              return items.get(i);
        }

        @Override
        protected boolean onTap(int i) {
            // Returns true so a tap on the pin is consumed with no further action.
            return true;
        }

        @Override
        public int size() {
            return items.size();
        }

        @Override
        public boolean onSnapToItem(int arg0, int arg1, Point arg2, IMapView arg3) {
            return false;
        }

    }

}
