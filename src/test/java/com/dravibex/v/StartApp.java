package com.dravibex.v;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dravibex.v.ui.activity.MainActivity;
import com.dravibex.v.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): runs the app from its launcher as Android would, accepts the
 * privacy dialog, prints what the main screen shows and writes target/start.png.
 * Not part of the test run (its name is not one Surefire picks up); `-Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * This checks nothing: it prints what the screen shows and writes the screenshot.
     */
    @Test
    public void start() throws Exception {
        AppRun.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.settle();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("== privacy dialog shown: " + privacy.isShowing());
        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(splash::isFinishing);
        MainActivity main = AppRun.next(splash, MainActivity.class);
        AppRun.settle();
        View screen = main.getWindow().getDecorView();
        System.out.println("== main screen shows:\n" + AppRun.text(screen));
        System.out.println("== over it: " + AppRun.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // NATIVE graphics mode makes draw produce real pixels. The bitmap takes the laid-out size
        // of the decor view.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory the test runs in.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }
}
