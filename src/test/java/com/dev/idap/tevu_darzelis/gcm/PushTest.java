/*
 * Robolectric tests of the push flow against the stubbed Play Services classes: registration,
 * token refresh, and a push shown as a notification whose tap opens the main screen. register runs
 * RegistrationIntentService and reports whether it marked the token as sent. tapPush delivers a
 * push, checks the one notification and fires its tap, and the resulting intent goes through
 * MainScreenTest.open.
 */
package com.dev.idap.tevu_darzelis.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dev.idap.tevu_darzelis.MainScreenTest;
import com.dev.idap.tevu_darzelis.R;
import com.dev.idap.tevu_darzelis.storer.Storer;
import com.google.android.gms.iid.InstanceID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        MainScreenTest.resetSingletons();
    }

    private boolean register() {
        List<Intent> received = new ArrayList<>();
        // Each call gets a fresh receiver and list, so a second call in one test still expects
        // exactly one broadcast.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(TevuDarzelisPreferencesForGcm.REGISTRATION_COMPLETE));
        // handleIntent runs onHandleIntent synchronously on the test thread instead of on the
        // service's worker thread.
        Robolectric.buildIntentService(RegistrationIntentService.class, new Intent()).create().handleIntent();
        // LocalBroadcastManager delivers through the main looper, so the broadcast arrives only
        // after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        // The flag must be written whether registration succeeds or fails, and its value is the
        // result.
        assertTrue(preferences.contains(TevuDarzelisPreferencesForGcm.SENT_TOKEN_TO_SERVER));
        return preferences.getBoolean(TevuDarzelisPreferencesForGcm.SENT_TOKEN_TO_SERVER, false);
    }

    @Test
    public void registrationStoresTokenAndSubscribes() {
        // Storer is still cleared here, so registration completes and broadcasts but records
        // false.
        assertFalse("Storer not initialized", register());

        Storer.getInstance().initialize(app);
        assertTrue(register());
        String token = Storer.getInstance().getRegistrationID();
        assertNotNull(token);
        // The stored device id is the InstanceID stub's per-installation id.
        assertEquals(InstanceID.getInstance(app).getId(), Storer.getInstance().getDeviceID());
        // The GcmPubSub stub keeps topic-to-token pairs in this preferences file, so
        // /topics/global must map to the saved token.
        assertEquals(token, app.getSharedPreferences("com.google.android.gms.gcm.GcmPubSub", 0)
                .getString("/topics/global", null));
    }

    @Test
    public void tokenRefreshClearsTokenAndRegistersAgain() {
        Storer.getInstance().initialize(app);
        // A refresh must drop the old token and start registration again.
        Storer.getInstance().writeRegistrationID("old");
        Robolectric.buildService(MyInstanceIDListenerService.class).create().startCommand(0, 1);
        assertNull(Storer.getInstance().getRegistrationID());
        assertEquals(RegistrationIntentService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    private Intent tapPush(Intent push) throws Exception {
        // The listener stub strips "from" and hands the remaining extras to onMessageReceived as
        // the data.
        Robolectric.buildService(MyGcmListenerService.class, push.putExtra("from", "sender")).create().startCommand(0, 1);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // There must be exactly one active notification; in pushNotificationOpensItsPage, the
        // earlier push's notification must have been replaced, not added.
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("TD", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("TD"));
        assertEquals(push.getStringExtra("title"), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(push.getStringExtra("message"), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.ic_notification, notification.getSmallIcon().getResId());
        assertNotNull(notification.getLargeIcon());
        // Sending the PendingIntent makes Robolectric record the activity it starts, which is
        // returned.
        notification.contentIntent.send();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void pushNotificationOpensItsPage() throws Exception {
        // An untapped push is replaced by the next one, whose tap opens the newer page.
        Robolectric.buildService(MyGcmListenerService.class, new Intent().putExtra("url", "http://localhost/news/0")
                .putExtra("from", "sender")).create().startCommand(0, 1);
        Intent opened = tapPush(new Intent().putExtra("message", "Naujiena").putExtra("title", "Darželis")
                .putExtra("url", "http://localhost/news/1"));
        assertEquals("http://localhost/news/1", shadowOf(MainScreenTest.open(opened)).getLastLoadedUrl());

        // A push without a url gives an intent that the main screen answers with
        // R.string.home_url.
        opened = tapPush(new Intent().putExtra("message", "Be nuorodos").putExtra("title", "Darželis"));
        assertEquals(app.getString(R.string.home_url), shadowOf(MainScreenTest.open(opened)).getLastLoadedUrl());
    }
}
