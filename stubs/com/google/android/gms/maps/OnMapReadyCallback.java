// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps): gets the GoogleMap
// that MapView.getMapAsync hands over.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
