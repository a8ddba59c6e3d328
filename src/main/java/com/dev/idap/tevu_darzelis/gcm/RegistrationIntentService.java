package com.dev.idap.tevu_darzelis.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dev.idap.tevu_darzelis.R;
import com.dev.idap.tevu_darzelis.storer.Storer;
import com.dev.idap.tevu_darzelis.utils.Utils;
import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

/**
 * IntentService runs onHandleIntent on a worker thread, one intent at a time, so the blocking
 * getToken call is allowed here.
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";
    private static final String[] TOPICS = {"global"};

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Order matters: the device ID and token are saved before subscribing. If the subscription
        // then fails, the token stays stored but the flag is set to false.
        try {
            // request token that will be used by the server to send push notifications
            String token = InstanceID.getInstance(this).getToken(
                          getString(R.string.gcm_defaultSenderId), GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);

            Log.i(TAG, "GCM Registration Token received");
            String deviceIdToSend = Utils.getDeviceID(this);

            saveDeviceId(deviceIdToSend);
            saveToken(token);

            // Subscribe to topic channels
            subscribeTopics(token);

            sharedPreferences.edit().putBoolean(TevuDarzelisPreferencesForGcm.SENT_TOKEN_TO_SERVER, true).apply();
        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
            // This is also reached when Storer is not initialized, since its RuntimeException is
            // caught here.
            sharedPreferences.edit().putBoolean(TevuDarzelisPreferencesForGcm.SENT_TOKEN_TO_SERVER, false).apply();
        }
        // Notify that registration has completed.
        Intent registrationComplete = new Intent(TevuDarzelisPreferencesForGcm.REGISTRATION_COMPLETE);
        // Sent after both success and failure. Receivers read SENT_TOKEN_TO_SERVER to tell which
        // happened.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * Store the device id locally.
     *
     * @param deviceId The device id.
     */
    private void saveDeviceId(String deviceId) {
        Storer.getInstance().writeDeviceID(deviceId);
    }

    /**
     * Store the registration token locally.
     *
     * @param token The new token.
     */
    private void saveToken(String token) {
        Storer.getInstance().writeRegistrationID(token);
    }

    /**
     * Subscribe to any GCM topics of interest, as defined by the TOPICS constant.
     *
     * @param token GCM token
     * @throws IOException if unable to reach the GCM PubSub service
     */
    private void subscribeTopics(String token) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        for (String topic : TOPICS) {
            // "global" becomes "/topics/global".
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }
}
