package com.sollalix.buy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sollalix.base.app.AppActivityManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * Starts the program: the stand-in server, then the app under Robolectric from its LAUNCHER activity, through the
 * splash to the home screen. Prints each activity's name and saves a PNG of each screen to target/screens/.
 * Run: mvn -B test -Dtest=StartApp (not named *Test, so the test run skips it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * The server is kept in a field, so the test's finally block can stop it.
     */
    private static StubServer server;

    /** The server is pointed at before the app (its Application) starts. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port.
        server = StubServer.start(0);
        System.setProperty("buy.server", server.baseUrl());
    }

    @Test
    public void start() throws Exception {
        try {
            // The package manager's launch intent names the LAUNCHER activity.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup().get();
            int shot = 0;
            // The walk ends when a screen starts no further activity.
            while (activity != null) {
                System.out.println("activity: " + activity.getClass().getName());
                // 4000 ms is 40 rounds of 50 ms real sleep and 100 ms looper time. That is about 2
                // s of real time for the requests and 4 s of app time.
                idle(4000);
                save(activity, ++shot);
                // A start from the activity itself is taken first. A start made through the
                // application context is checked after it.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                // An intent without a component ends the walk, since there is no class to build.
                activity = next == null || next.getComponent() == null ? null
                        : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            // The server stops even when a screen fails to start.
            server.stop();
        }
    }

    /** Runs the main looper for the given time while the app's requests come back. */
    private static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void save(Activity activity, int shot) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        // At w360dp-h640dp and xhdpi (2 px per dp) the screen is 720 × 1280 px. NATIVE graphics
        // mode draws real pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, shot + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
