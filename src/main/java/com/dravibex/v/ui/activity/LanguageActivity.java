package com.dravibex.v.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dravibex.v.utils.ShareUitls;

/**
 * First-launch step of the "xiaomi" channel: stores the "xiaomi" flag, so the splash skips this
 * screen next time, and goes on to the main screen.
 */
public class LanguageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareUitls.putBoolean(this, "xiaomi", true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
