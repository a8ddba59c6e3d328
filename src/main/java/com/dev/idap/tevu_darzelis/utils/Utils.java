/*
 * Returns the device's instance identifier from the Google Play services InstanceID API for the
 * given context.
 */
package com.dev.idap.tevu_darzelis.utils;

import android.content.Context;

import com.google.android.gms.iid.InstanceID;

public class Utils {

    public static String getDeviceID(Context context) {

        InstanceID instanceID = InstanceID.getInstance(context);
        return instanceID.getId();
    }

}
