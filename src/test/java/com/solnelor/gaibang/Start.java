/*
 * Drives one launch of the app against a fresh backend from TestServer, which must be started
 * before any activity is built and is stopped at the end. Each pass builds the activity named by
 * the current intent, lets the main looper run until that screen queues a start or time runs out,
 * prints its visible texts, and hands the queued intent to the next pass. The last screen built is
 * then drawn off-screen into a bitmap and written as a PNG.
 */
package com.solnelor.gaibang;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the app: the backend stand-in, the server setting, then the launcher
 * activity from the manifest as Android starts it, following each screen it opens; prints what each
 * screen shows and saves a PNG of the last one under target/.
 * Run with: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // the permissions the user grants at the first start
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // The loop ends after two screens or as soon as a screen queues no start (intent null);
        // screen then holds the last activity built.
        for (int i = 0; i < 2 && intent != null; i++) {
            // The class comes from the intent's component and the intent itself is passed in, so
            // its extras reach the activity; setup() takes it through create, start and resume.
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            final Activity shown = screen;
            // Waits up to 10 s for the screen to queue another activity; if none is queued by then
            // the run simply goes on.
            TestServer.idleUntil(() -> shadowOf(shown).peekNextStartedActivity() != null);
            // A further 1.5 s lets replies that start nothing finish filling the screen before its
            // text is read.
            TestServer.idle(1500);
            System.out.println("== " + screen.getClass().getSimpleName() + "\n" + TestServer.text(screen));
            // Unlike peekNextStartedActivity, this removes the intent from the queue; null ends
            // the loop.
            intent = shadowOf(screen).getNextStartedActivity();
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // The decor view has no real window to size it, so it is measured and laid out at exactly
        // 480x800 to fill the whole bitmap before draw.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the file lands in target/ of the
        // module the test runs from.
        File png = new File("target/" + screen.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png);
        // Not in a finally block: if anything above throws, the backend stays up until the next
        // start(), which stops it first.
        TestServer.stop();
    }
}
