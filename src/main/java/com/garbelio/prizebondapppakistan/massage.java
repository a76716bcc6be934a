/*
 * Relays each incoming Firebase message inside the app. Its data map is turned into text and
 * broadcast locally as action SamAppMassage with extra mes, so only receivers registered with
 * LocalBroadcastManager in this process get it. The sender and any notification body are then
 * logged.
 */
package com.garbelio.prizebondapppakistan;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class massage extends FirebaseMessagingService {
    private static final String TAG = "FCM Service";



    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String mes = remoteMessage.getData().toString();

        Intent i = new Intent("SamAppMassage");
        i.putExtra("mes", mes);
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);


        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // Data-only messages carry no notification payload
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Notification Message Body: " + remoteMessage.getNotification().getBody());
        }
    }
}
