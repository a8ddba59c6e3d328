/*
 * Process-wide singleton that keeps the device ID and registration token in the private
 * "tevu_preferences" SharedPreferences file. getInstance lazily creates the single instance with
 * double-checked locking. initialize must be called with a Context before any read or write, or
 * those calls throw RuntimeException. Reads return null when no value was stored.
 */
package com.dev.idap.tevu_darzelis.storer;

import android.content.Context;
import android.content.SharedPreferences;

public class Storer {
    private static final String TEVU_PREFERENCES = "tevu_preferences";
    private static final String DEVICE_ID = "device_id";
    private static final String REGISTRATION_ID = "registration_id";

    /**
     * Volatile so that the unlocked first read in getInstance never sees a half-built instance.
     */
    private static volatile Storer instance;

    public static Storer getInstance() {
        Storer localInstance = instance;
        if (localInstance == null) {
            synchronized(Storer.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new Storer();
                }
            }
        }
        return localInstance;
    }

    private SharedPreferences sharedPref;

    public void initialize(Context context) {
        // Later calls keep the preferences from the first Context, so calling initialize again
        // does nothing.
        if (sharedPref != null) return;
        sharedPref = context.getSharedPreferences(TEVU_PREFERENCES, Context.MODE_PRIVATE);
    }

    private void checkInitialize() {
        if (sharedPref == null)
            throw new RuntimeException("SharedPreferencesStorer not initialized. Call initialize() before use");
    }

    public void writeDeviceID(String deviceID) {
        checkInitialize();

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(DEVICE_ID, deviceID);
        // apply updates the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }

    public String getDeviceID() {
        checkInitialize();
        return sharedPref.getString(DEVICE_ID, null);
    }

    public void writeRegistrationID(String registrationID) {
        checkInitialize();

        SharedPreferences.Editor editor = sharedPref.edit();
        // Storing null removes the key, so getRegistrationID then returns null again.
        editor.putString(REGISTRATION_ID, registrationID);
        editor.apply();
    }

    public String getRegistrationID() {
        checkInitialize();
        return sharedPref.getString(REGISTRATION_ID, null);
    }
}
