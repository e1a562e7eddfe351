/*
 * Logs a named Firebase Analytics event with its parameters, using the running activity as
 * context.
 */
package bubble.shooter8;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {

    public static void firebaseEvent(String name, Bundle params) {
        FirebaseAnalytics.getInstance(BubbleShooterOriginal._activity).logEvent(name, params);
    }
}
