package com.dravibex.v;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Test helpers: the stub server, waiting on the app's network answers, and reading the screen. */
public class AppRun {

    public static StubServer server() {
        return StubServer.start(StubServer.DEFAULT_PORT);
    }

    /** Runs the main looper (and its clock) until done, giving the network threads real time. */
    public static boolean waitFor(BooleanSupplier done) {
        // There are up to 300 rounds: about 6 s of real sleep and 30 s on the looper clock.
        for (int i = 0; i < 300; i++) {
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                // The real sleep gives the network threads time to deliver before the looper runs
                // their callbacks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // idleFor advances the paused main looper's clock, so delayed posts such as timeouts
            // run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // One last check after the final idle, so a condition that turns true in the last round
        // still counts.
        return done.getAsBoolean();
    }

    /** Lets pending network answers arrive: about a second, five on the app's clock. */
    public static void settle() {
        // The counter is in an array so the lambda can change it. The condition stays false for 50
        // rounds, so settle always takes the full time and never returns early.
        int[] rounds = {0};
        waitFor(() -> ++rounds[0] > 50);
    }

    /** Starts the activity that the given one started, set up as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        ActivityController<T> controller = nextController(from, cls);
        return controller == null ? null : controller.get();
    }

    public static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Started intents for other classes are consumed and skipped, so a later next call cannot
        // find them.
        while (intent != null && !cls.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        // Returns null when no matching start is queued; next then returns null as well.
        return intent == null ? null : Robolectric.buildActivity(cls, intent).setup();
    }

    /** The view showing this text under the root, or null. */
    public static View find(View root, String text) {
        // Only a whole-text match counts. The search is depth-first and returns the first match in
        // child order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of every TextView on screen under the view, one per line. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts and views clipped fully off screen are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
