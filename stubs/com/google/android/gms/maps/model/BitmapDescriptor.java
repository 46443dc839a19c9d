// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps): a marker image,
// kept as a plain bitmap or as the drawable resource it comes from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
