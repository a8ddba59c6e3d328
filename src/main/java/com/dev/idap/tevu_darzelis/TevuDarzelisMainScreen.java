/*
 * Loads the site into a WebView and, after enough creations of the screen, asks the user to rate
 * the app. onCreate sets up Storer, starts registration, bumps the counter and loads the page, and
 * each finished page then runs the rate check in onPageFinished.
 */
package com.dev.idap.tevu_darzelis;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dev.idap.tevu_darzelis.gcm.RegistrationIntentService;
import com.dev.idap.tevu_darzelis.storer.Storer;
import com.dev.idap.tevu_darzelis.utils.SharedPreferencesHelper;

/**
 * Shows the site: the "url" extra (from a tapped push) when there is one, else the home address.
 */
public class TevuDarzelisMainScreen extends AppCompatActivity implements WebViewListener {

    /** Launches needed before the rate prompt shows. */
    static final int RATE_THRESHOLD = 5;

    private SharedPreferencesHelper rateHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // This must come before the registration start, because PushTest shows registration fails
        // while Storer is uninitialized.
        Storer.getInstance().initialize(this);
        startService(new Intent(this, RegistrationIntentService.class));

        rateHelper = SharedPreferencesHelper.getInstance(this);
        rateHelper.increaseCounter();

        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This fires for every page the WebView finishes, so the rate check repeats on
                // in-site navigation.
                TevuDarzelisMainScreen.this.onPageFinished();
            }
        });
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url != null ? url : getString(R.string.home_url));
    }

    @Override
    public void onPageFinished() {
        // On the fifth creation the counter is 5, which is not below 5, so the prompt shows unless
        // the user has already voted.
        if (rateHelper.checkCounter() < RATE_THRESHOLD || rateHelper.isAlreadyVoted()) return;
        // Later resets the counter to 0, so the prompt returns after five more creations.
        new AlertDialog.Builder(this)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)));
                    rateHelper.setAlreadyShown(true);
                })
                .setNegativeButton(R.string.rate_later, (dialog, which) -> rateHelper.resetCounter())
                .show();
    }
}
