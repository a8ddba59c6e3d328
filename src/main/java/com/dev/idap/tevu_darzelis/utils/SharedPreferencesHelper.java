/*
 * Keeps a rating-prompt counter and a shown flag in one private preferences file, reached through
 * a single lazily created instance. Each write goes through one editor held for the instance's
 * life and is committed at once. Reads come straight from the preferences object.
 */
package com.dev.idap.tevu_darzelis.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.dev.idap.tevu_darzelis.R;

public class SharedPreferencesHelper {

    private static final String TAG = "SharedPreferencesHelper";
    /**
     * Built on the first getInstance call and reused after that, so the context passed on later
     * calls is ignored.
     */
    private static SharedPreferencesHelper instance;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    private SharedPreferencesHelper(Context context) {
        // The file is named by the pref_keys text, which stays the same when resource ids change.
        sharedpreferences = context.getSharedPreferences(context.getString(R.string.pref_keys), Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
    }

    public static SharedPreferencesHelper getInstance(Context context) {
        if (instance == null) instance = new SharedPreferencesHelper(context);
        return instance;
    }

    public void increaseCounter() {
        // A missing key reads as 0, so the first increase stores 1.
        int counter = sharedpreferences.getInt("rateCounter", 0);
        editor.putInt("rateCounter", counter + 1);
        // commit writes before returning, so the log line below reads the new value.
        editor.commit();
        Log.d(TAG, "counter increse - " + sharedpreferences.getInt("rateCounter", 0));

    }

    public void resetCounter() {
        editor.putInt("rateCounter", 0);
        editor.commit();
        Log.d(TAG, "counter reseted - " + sharedpreferences.getInt("rateCounter", 0));

    }

    public int checkCounter() {
        Log.d(TAG, "counter check - " + sharedpreferences.getInt("rateCounter", 0));

        return sharedpreferences.getInt("rateCounter", 0);
    }

    public boolean isAlreadyVoted() {
        // Reads the key that setAlreadyShown writes; false until it is first set.
        return sharedpreferences.getBoolean("RateWasShown", false);
    }

    public void setAlreadyShown(boolean bool){
        editor.putBoolean("RateWasShown", bool);
        editor.commit();
    }


}
