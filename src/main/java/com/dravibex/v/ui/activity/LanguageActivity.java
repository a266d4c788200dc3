package com.dravibex.v.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravibex.v.R;
import com.dravibex.v.utils.ShareUitls;

/**
 * First-launch step of the "xiaomi" channel: the user picks the in-app language ("language",
 * read by LocalUtils), the "xiaomi" flag is stored, so the splash skips this screen next time,
 * and the main screen opens.
 */
public class LanguageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        findViewById(R.id.activity_language_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose("");
            }
        });
        findViewById(R.id.activity_language_zh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose("zh");
            }
        });
    }

    /**
     * Both buttons end here. The flag is saved together with the language, and finish() takes this
     * screen off the back stack, so Back from the main screen does not return here.
     */
    private void choose(String language) {
        ShareUitls.putString(this, "language", language);
        ShareUitls.putBoolean(this, "xiaomi", true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
