/*
 * Logs every AdMob banner event under the "AdMobAds" tag and forwards two of them to
 * FireBaseReporter. An opened banner is reported as a click, and a loaded banner as an impression,
 * each with the AdView given to the constructor. Every override calls the superclass before doing
 * its own work.
 */
package bubble.shooter8.datacollection;

import bubble.shooter8.Logger;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public class AdmobBannetrListener extends AdListener{

    /**
     * The banner this listener reports for; it is passed to both Firebase events.
     */
    private final AdView mAdview;

    public AdmobBannetrListener(AdView adView){
        mAdview = adView;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger.Logmsg("AdMobAds", "Banner ad closed");
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        Logger.Logmsg("AdMobAds", "Banner ad failed to load");
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Logger.Logmsg("AdMobAds", "Banner ad left app");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Logger.Logmsg("AdMobAds", "Banner ad opened");
        FireBaseReporter.sendBannerClickEvent(mAdview);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Logger.Logmsg("AdMobAds", "Banner ad Loaded");
        FireBaseReporter.sendBannerImpressionEvent(mAdview);
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Logger.Logmsg("AdMobAds", "Banner ad clicked");
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        Logger.Logmsg("AdMobAds", "Banner ad impression");
    }


}
