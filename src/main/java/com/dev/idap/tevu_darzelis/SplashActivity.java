/*
 * Starts TevuDarzelisMainScreen as soon as it is created, then finishes itself so it stays off the
 * back stack.
 */
package com.dev.idap.tevu_darzelis;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startActivity(new Intent(this, TevuDarzelisMainScreen.class));
        finish();
    }
}
