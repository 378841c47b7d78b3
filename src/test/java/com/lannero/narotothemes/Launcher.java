/*
 * Walks the app's start-up screens in a single Robolectric test. Each started intent is read from
 * the current activity's shadow and turned back into an activity class, which is then built and
 * set up, until a MainActivity is reached. While waiting, act gets to fill in a screen that needs
 * input, and show prints each screen's texts and saves its picture under a running number. Native
 * graphics mode and the fixed size qualifiers let draw produce real pixels at a known size.
 */
package com.lannero.narotothemes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannero.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app from its launcher on the web service's stand-in, the way Android would, and
 * follows the screens it opens up to the main screen's home tab: each screen's class and visible
 * texts are printed and a picture of it is saved under target/screens. Not part of the test run:
 * mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    /**
     * Counts the pictures saved so far and is used as a two-digit prefix, so the files sort in the
     * order the screens were visited.
     */
    private int screens;

    @Test
    public void run() throws Exception {
        StandIn.start();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        show(activity);
        while (!(activity instanceof MainActivity)) {
            Activity current = activity;
            // act always returns false, so the wait ends only when an activity has been started;
            // each poll still runs act to advance the looper and fill in a login form.
            StandIn.waitUntil(() -> shadowOf(current).peekNextStartedActivity() != null || act(current));
            Intent next = shadowOf(current).getNextStartedActivity();
            // If no intent is queued, the loop waits on the same screen again.
            if (next == null) {
                continue;
            }
            // The class name from the component is loaded as an Activity subclass so Robolectric
            // can build the next screen with the intent that started it.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            show(activity);
        }
        // The home list must be visible and hold items, and then three more seconds of looper time
        // let delayed work finish before the last picture is taken.
        View home = activity.findViewById(R.id.rv_home_latest);
        StandIn.waitUntil(() -> home.isShown() && ((RecyclerView) home).getAdapter() != null
                && ((RecyclerView) home).getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        show(activity);
    }

    /** What a user does on a screen that waits for them: the login screen gets the stand-in's user. */
    private boolean act(Activity activity) {
        // Each poll moves the main looper 500 ms forward, so timed work on the screen keeps
        // running while the test waits.
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        if (activity instanceof LoginActivity && activity.findViewById(R.id.et_login_email) != null) {
            EditText email = activity.findViewById(R.id.et_login_email);
            // The form is filled only while the email field is empty, so the login is submitted
            // once rather than on every poll.
            if (email.getText().length() == 0) {
                email.setText("user@example.com");
                ((EditText) activity.findViewById(R.id.et_login_password)).setText("secret123");
                // The picture is taken before the click so it shows the filled form.
                show(activity);
                activity.findViewById(R.id.button_login).performClick();
            }
        }
        return false;
    }

    private void show(Activity activity) {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("screen " + activity.getClass().getSimpleName() + ":" + texts);
        try {
            // The size comes from the decor view after setup; a width or height of zero would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            // The result of mkdirs is ignored, so a folder that already exists is fine.
            dir.mkdirs();
            File file = new File(dir, String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  picture " + file.getPath());
        } catch (Exception e) {
            // Any failure to draw or write ends the run as a test failure.
            throw new AssertionError(e);
        }
    }

    private void collectTexts(View view, StringBuilder texts) {
        // A view that is not shown is skipped together with all its children, so only visible
        // texts are printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
