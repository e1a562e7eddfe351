// Stand-in for the IronSource SDK (an ad service, not rebuilt): a rewarded video is available once
// the SDK is initialised, and showing one plays a blank video through the listener.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;

public final class IronSource {

    public enum AD_UNIT { REWARDED_VIDEO }

    private static IronSourceSegment sSegment;
    private static String sUserId;
    private static boolean sInitialised;
    private static RewardedVideoListener sListener;

    public static void setSegment(IronSourceSegment segment) {
        sSegment = segment;
    }

    public static void setUserId(String userId) {
        sUserId = userId;
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        // Availability turns true at once here, with no ad loading as in the real SDK.
        sInitialised = true;
        Log.i("IronSource", "Initialised " + Arrays.toString(adUnits) + " with app key " + appKey
                + ", user id " + sUserId + ", segment " + sSegment);
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        sListener = listener;
        listener.onRewardedVideoAvailabilityChanged(sInitialised);
    }

    public static boolean isRewardedVideoAvailable() {
        return sInitialised;
    }

    public static void showRewardedVideo(String placementName) {
        if (!sInitialised) {
            sListener.onRewardedVideoAdShowFailed(new IronSourceError("Show called before init"));
            return;
        }
        // Every event fires synchronously inside this call, unlike the real SDK, which reports
        // them later as the video plays.
        sListener.onRewardedVideoAdOpened();
        sListener.onRewardedVideoAdStarted();
        sListener.onRewardedVideoAdEnded();
        sListener.onRewardedVideoAdRewarded(new Placement(placementName));
        sListener.onRewardedVideoAdClosed();
    }
}
