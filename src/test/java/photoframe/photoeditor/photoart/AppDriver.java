/*
 * Runs the app under Robolectric the way the system would. startServer starts the replacement
 * server with port 0 and the stub data folder, and points PhotoApp's ad and frame URLs at it.
 * launch builds the launcher activity, and nextIntent and follow wait for an activity's next
 * started intent and build that activity in turn. The static server is shared by all callers, and
 * stopServer drops it so the next startServer begins afresh.
 */
package photoframe.photoeditor.photoart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import server.ReplacementServer;

/**
 * Runs the app under Robolectric as the system would: the replacement server, the launcher
 * intent, and each started activity in turn.
 */
public final class AppDriver {
    public static ReplacementServer server;

    public static ReplacementServer startServer() {
        try {
            server = ReplacementServer.start(0, new File("stubs/serverdata"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Both URLs are static, so they must be set before the app reads them, that is before
        // launch.
        PhotoApp.adServerUrl = server.baseUrl();
        PhotoApp.frameServerUrl = server.baseUrl();
        return server;
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper, its clock and the background threads until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) {
        // Gives up after 20 seconds of wall-clock time. Each round moves the looper's clock 100 ms
        // and sleeps 10 ms so background threads get time to post back.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    public static Activity start(Intent intent) {
        try {
            // The class named by the intent's component is loaded by reflection, so Robolectric
            // builds exactly the activity the app asked for; setup takes it through create, start
            // and resume.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the activity starts another and returns that intent. */
    public static Intent nextIntent(Activity from) {
        // A one-element array lets the lambda hand back the intent it found, since a captured
        // local must be effectively final.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * The cast is unchecked: if the started activity is not of the caller's type, a
     * ClassCastException arises at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        return (T) start(nextIntent(from));
    }
}
