/*
 * Robolectric tests of how the main screen is reached, which page it loads, and when it asks for a
 * rating. Each test starts from cleared singletons through resetSingletons. It drives the screen
 * through open, which builds the activity, fires the page-finished callback by hand and drains the
 * main looper; PushTest reuses both helpers.
 */
package com.dev.idap.tevu_darzelis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.dev.idap.tevu_darzelis.gcm.RegistrationIntentService;
import com.dev.idap.tevu_darzelis.storer.Storer;
import com.dev.idap.tevu_darzelis.utils.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The app's singletons outlive Robolectric's application: each test starts as a new install. */
    public static void resetSingletons() throws Exception {
        // Clearing the static field named instance makes the next getInstance build a new object.
        // If that field is renamed, getDeclaredField throws and every test fails in setUp.
        for (Class<?> type : new Class<?>[] {Storer.class, SharedPreferencesHelper.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Before
    public void setUp() throws Exception {
        resetSingletons();
    }

    /** Opens the main screen as Android does for the intent, and lets its page finish loading. */
    public static WebView open(Intent intent) {
        Activity screen = Robolectric.buildActivity(TevuDarzelisMainScreen.class, intent).setup().get();
        WebView webView = screen.findViewById(R.id.webView);
        // Robolectric's WebView only records loadUrl and does not call the client back, so the
        // callback is invoked here with the recorded address to reach the rate check.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        // This runs anything posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return webView;
    }

    /** Run as the README says, it prints what a launch reaches. */
    @Test
    public void launcherOpensMainScreen() {
        // Resolves the launcher activity from the manifest; the test expects it to be
        // SplashActivity, which finishes after starting the main screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(TevuDarzelisMainScreen.class.getName(), opened.getComponent().getClassName());
        String loaded = shadowOf(open(opened)).getLastLoadedUrl();
        assertEquals(app.getString(R.string.home_url), loaded);
        System.out.println("Launched " + launch.getComponent().getShortClassName() + ", reached "
                + opened.getComponent().getShortClassName() + ", showing " + loaded);
    }

    @Test
    public void mainScreenShowsUrlExtraAndStartsRegistration() {
        Intent intent = new Intent(app, TevuDarzelisMainScreen.class).putExtra("url", "http://localhost/news");
        assertEquals("http://localhost/news", shadowOf(open(intent)).getLastLoadedUrl());

        // Storer was cleared in setUp, so this round trip works only because onCreate initialized
        // it.
        Storer.getInstance().writeDeviceID("device");
        assertEquals("device", Storer.getInstance().getDeviceID());
        assertEquals(RegistrationIntentService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void ratePromptShowsAtThresholdUntilRated() {
        Intent intent = new Intent(app, TevuDarzelisMainScreen.class);
        // Four openings leave the counter at 4, one short of the threshold, so no dialog appears.
        for (int launch = 1; launch < TevuDarzelisMainScreen.RATE_THRESHOLD; launch++) open(intent);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // The fifth opening reaches 5 and shows the prompt; Later then resets the counter to 0.
        open(intent);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, SharedPreferencesHelper.getInstance(app).checkCounter());
        // The count is kept in the file named by the pref_keys text, which updates don't change.
        assertTrue(app.getSharedPreferences(app.getString(R.string.pref_keys), 0).contains("rateCounter"));
        // The counter is now 1. The shown-dialog list still holds only the first prompt, since it
        // accumulates for the whole test.
        open(intent);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // Openings two to five bring the counter back to 5 and show a second prompt.
        for (int launch = 2; launch <= TevuDarzelisMainScreen.RATE_THRESHOLD; launch++) open(intent);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        click(DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=lt.tevu_darzelis", store.getDataString());

        // The counter is 6 after Rate now, and the test expects no third prompt.
        open(intent);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Fails unless the latest dialog is still showing. It then clicks the button and drains the
     * looper so the listener's effects are visible.
     */
    private static void click(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
