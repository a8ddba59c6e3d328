package com.dev.idap.tevu_darzelis.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.dev.idap.tevu_darzelis.R;
import com.dev.idap.tevu_darzelis.TevuDarzelisMainScreen;
import com.google.android.gms.gcm.GcmListenerService;

public class MyGcmListenerService extends GcmListenerService {

    private static final String TAG = "MyGcmListenerService";
    public static final String TITLE = "title";
    public static final String BODY = "body";
    public String urlFromPush = "";
    public String pushTitle = "";

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        // Any missing key yields null, which is passed on unchanged.
        String message = data.getString("message");
        pushTitle = data.getString("title");
        urlFromPush = data.getString("url");

        sendNotification(message, pushTitle, urlFromPush);
    }

    /**
     * Create and show a simple notification containing the received GCM message.
     *
     * @param message GCM message received.
     * @param title Notification title
     * @param url Url received
     */
    private void sendNotification(String message, String title, String url) {
        // The URL from the push rides to the main screen as the "url" extra, possibly null.
        Intent intent = new Intent(this, TevuDarzelisMainScreen.class);
        intent.putExtra("url", url);
        // If the main screen is already in the task, activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE is needed because API 31+ rejects PendingIntents without a mutability
        // flag. FLAG_ONE_SHOT lets the tap fire only once; FLAG_UPDATE_CURRENT puts this push's URL
        // into a still pending intent of an earlier, untapped push.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                      PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_push);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        // The channel ID "TD" must match the channel created below. Versions before O ignore it.
        notificationBuilder.setCategory(Notification.CATEGORY_MESSAGE)
                      .setSmallIcon(R.drawable.ic_notification)
                      .setLargeIcon(icon)
                      .setContentTitle(title)
                      .setContentText(message)
                      .setChannelId("TD")
                      .setAutoCancel(true)
                      .setSound(defaultSoundUri)
                      .setContentIntent(pendingIntent);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

        // Channels exist only from O onward. Re-creating an existing channel with the same ID does
        // nothing, so calling this on every push is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel androidChannel = new NotificationChannel("TD",
                          "TD", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(androidChannel);
        }
        // The ID is always 0, so each new push replaces the one still shown.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
