// Stand-in for play-services-gcm's GoogleCloudMessaging: the push service is not rebuilt.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
