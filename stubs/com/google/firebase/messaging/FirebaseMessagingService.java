// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging, whose
// messages come through Google Play services): the service the app extends. No transport reaches it
// here: the host delivers a message by calling onMessageReceived with a RemoteMessage, and a new token
// by calling onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
