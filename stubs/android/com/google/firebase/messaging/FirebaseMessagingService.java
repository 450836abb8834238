// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging, which needs Google
// Play services to deliver messages): the service whose subclass handles a message and a new token.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
