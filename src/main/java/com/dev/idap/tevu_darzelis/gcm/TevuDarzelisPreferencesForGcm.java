/*
 * Preference key and broadcast action strings used by GCM token registration.
 */
package com.dev.idap.tevu_darzelis.gcm;

public class TevuDarzelisPreferencesForGcm {
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
}
