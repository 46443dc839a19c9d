/*
 * Builds an ACTION_VIEW intent that opens one coordinate pair, either as driving navigation or as
 * a plain map location, as chosen by forRoute.
 */
package pro.task24worker.presentation.ticket;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class GoogleMapScreen implements com.github.terrakok.cicerone.androidx.ActivityScreen {

    private final double lat;
    private final double lng;
    private final boolean forRoute;

    public GoogleMapScreen(double lat, double lng, boolean forRoute) {
        this.lat = lat;
        this.lng = lng;
        this.forRoute = forRoute;
    }

    @Override
    public Intent createIntent(Context context) {
        // With lat 55.75, lng 37.62 and forRoute true, this yields "google.navigation:q=55.75,
        // 37.62&mode=d". Because %s prints each double through its toString, the decimal point
        // stays a dot in every locale.
        String geoFormat = forRoute ? "google.navigation:q=%s, %s&mode=d" : "http://maps.google.com/maps?q=loc:%s, %s";
        String geo = String.format(geoFormat, lat, lng);
        Uri gmmIntentUri = Uri.parse(geo);
        return new Intent(Intent.ACTION_VIEW, gmmIntentUri);
    }

    @Override
    public String getScreenKey() {
        return com.github.terrakok.cicerone.androidx.ActivityScreen.DefaultImpls.getScreenKey(this);
    }

    @Override
    public Bundle getStartActivityOptions() {
        return null;
    }
}
