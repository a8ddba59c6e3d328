// Stand-in for play-services-gcm's GcmPubSub: the push service is not rebuilt. Subscriptions are
// kept on the device, topic to token.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;

public class GcmPubSub {
    private final SharedPreferences subscriptions;

    private GcmPubSub(Context context) {
        subscriptions = context.getSharedPreferences("com.google.android.gms.gcm.GcmPubSub", Context.MODE_PRIVATE);
    }

    public static GcmPubSub getInstance(Context context) {
        return new GcmPubSub(context);
    }

    public void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        if (registrationToken == null || registrationToken.isEmpty())
            throw new IllegalArgumentException("Invalid registration token: " + registrationToken);
        if (topic == null || !topic.matches("/topics/[a-zA-Z0-9-_.~%]+"))
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        // This stub only records the topic and token on the device, whereas the real GcmPubSub
        // sends the subscription to the GCM servers.
        subscriptions.edit().putString(topic, registrationToken).commit();
    }
}
