package com.dev.idap.tevu_darzelis.gcm;

import android.content.Intent;

import com.dev.idap.tevu_darzelis.storer.Storer;
import com.google.android.gms.iid.InstanceIDListenerService;

public class MyInstanceIDListenerService extends InstanceIDListenerService {

    /**
     * Called if InstanceID token is updated.
     */
    @Override
    public void onTokenRefresh() {
        // Clears the old token before the refresh, so the stale value is never read. Storer must
        // already be initialized, otherwise this throws.
        Storer.getInstance().writeRegistrationID(null);

        // Fetch updated Instance ID token.
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
