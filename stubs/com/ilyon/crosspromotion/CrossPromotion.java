// Stand-in for the cross-promotion library (outside code, not served): logs that it was told.
package com.ilyon.crosspromotion;

import android.util.Log;

public final class CrossPromotion {

    public static void nativeOpened() {
        Log.i("CrossPromotion", "Native opened");
    }
}
