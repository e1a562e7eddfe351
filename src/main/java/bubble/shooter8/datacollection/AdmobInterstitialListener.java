/*
 * Logs AdMob interstitial events and ties them to the game. Closing the ad and failing to load it
 * both call BubbleShooterOriginal.callBackAdFinished, so the game gets the same finish signal
 * whether or not an ad was shown. Leaving the app counts as a tap and goes to two Firebase
 * reports.
 */
package bubble.shooter8.datacollection;

import android.util.Log;

import bubble.shooter8.Analytics;
import bubble.shooter8.BubbleShooterOriginal;
import bubble.shooter8.Logger;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitialListener extends AdListener {

    private final InterstitialAd mInterstitialAd;

    public AdmobInterstitialListener(InterstitialAd interstitialAd){
        mInterstitialAd = interstitialAd;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger.Logmsg("AdMobAds", "Interstitial ad closed");
        BubbleShooterOriginal.callBackAdFinished();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        Logger.Logmsg("AdMobAds", "Interstitial ad failed to load");
        // No ad will show after a load failure, so the finish callback fires here as well as on
        // close.
        BubbleShooterOriginal.callBackAdFinished();
    }

    @Override
    public void onAdLeftApplication() {
        // Unlike the other overrides, this one calls super last, after both tap reports are sent.
        Log.i("DEVLOG", "devlog onAdLeftApplication before interstital_tap");
        Logger.Logmsg("AdMobAds", "Interstitial ad left app");
        // Sends the "interstital_tap" event with no parameters, then a click event carrying this
        // interstitial.
        Analytics.firebaseEvent("interstital_tap",null);
        FireBaseReporter.sendInterstitialClickEvent(mInterstitialAd);
        super.onAdLeftApplication();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Logger.Logmsg("AdMobAds", "Interstitial ad opened");
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Logger.Logmsg("AdMobAds", "Interstitial ad Loaded");

    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Logger.Logmsg("AdMobAds", "Interstitial ad clicked");
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        Logger.Logmsg("AdMobAds", "Interstitial ad impression");
    }
}
