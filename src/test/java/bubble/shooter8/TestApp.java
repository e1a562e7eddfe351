/*
 * Handles every test's app start and reads back what was logged. start clears the static
 * preferences and Facebook token that would otherwise carry over between tests. It builds the
 * activity through create, start and resume, then steps the main looper until the location answer
 * is logged. The local IP-location server is made once and reused; only its answer changes per
 * start.
 */
package bubble.shooter8;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.AccessToken;

import ipapi.IpLocationServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as Android would, with fresh preferences, no Facebook token and the IP-location
 * stand-in answering the given status and body, and waits until the start's location request is
 * answered.
 */
public final class TestApp {

    public static final String LOCATION =
            "{\"status\":\"success\",\"country\":\"Israel\",\"countryCode\":\"IL\",\"lat\":32.08,\"lon\":34.78}";

    private static IpLocationServer sServer;

    public static ActivityController<BubbleShooterOriginal> start(String location) throws IOException {
        return start(200, location);
    }

    public static ActivityController<BubbleShooterOriginal> start(int status, String location) throws IOException {
        if (sServer == null) {
            sServer = new IpLocationServer(location);
        }
        sServer.setLocation(status, location);
        // Clearing the cached preferences object makes the next onCreate open them again instead
        // of reusing one from an earlier test.
        ReflectionHelpers.setStaticField(SharedPreferncesManager.class, "sSharedPrefs", null);
        AccessToken.setCurrentAccessToken(null);
        ActivityController<BubbleShooterOriginal> app = Robolectric.buildActivity(BubbleShooterOriginal.class).setup();
        // Either outcome ends the wait, so a test expecting failure does not sit out the full
        // timeout.
        idleUntil(() -> logs("locationResored").contains("Location received")
                || logs("locationResored").contains("Location failed to resolve"));
        return app;
    }

    public static void idleUntil(BooleanSupplier done) {
        // Gives up after 400 rounds of 25 ms (about 10 seconds) and returns without failing;
        // callers assert the outcome themselves.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Sleeping lets background threads finish; idling then runs whatever they posted to
            // the main thread.
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Every line logged under the tag, one a line. */
    public static String logs(String tag) {
        StringBuilder lines = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.append(item.msg).append('\n');
        }
        return lines.toString();
    }
}
