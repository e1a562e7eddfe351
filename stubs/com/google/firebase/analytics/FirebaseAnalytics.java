// Stand-in for Firebase Analytics (an analytics service, not rebuilt): each event is written with
// its bundle to android.util.Log under the tag "FirebaseAnalytics" instead of being sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "Logging event " + name + " with params " + params);
    }
}
