/*
 * Hosts the native cocos2dcpp game and wraps it with data collection and ads. onCreate puts the
 * activity in a static field that Analytics reads and opens the preferences. It then places a
 * banner at the bottom centre and asks for the location with itself as the callback. Finally it
 * sets up rewarded video and loads a banner and an interstitial, each with a reporting listener.
 * onResume and onPause mark foreground time for TimeUsageManage, and the location callbacks only
 * log.
 */
package bubble.shooter8;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import bubble.shooter8.datacollection.AdmobBannetrListener;
import bubble.shooter8.datacollection.AdmobInterstitialListener;
import bubble.shooter8.datacollection.LocationManager;
import bubble.shooter8.datacollection.TimeUsageManage;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import in.app.billing.Inventory;

/**
 * The game's activity: opens the preferences, starts the data collection and the ads, and times
 * play while it is in the foreground.
 */
public class BubbleShooterOriginal extends Activity implements LocationManager.OnResolveLocation {

    private static final String BANNER_AD_UNIT_ID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    private static final String INTERSTITIAL_AD_UNIT_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

    /**
     * Null until the first onCreate runs. After that it points at the most recently created
     * instance, since each onCreate overwrites it first.
     */
    public static BubbleShooterOriginal _activity;

    static {
        // Runs once when the class is first used, so the native method below has an implementation
        // before anything calls it.
        System.loadLibrary("cocos2dcpp");
    }

    AdView mAdView;
    InterstitialAd mInterstitialAd;

    /**
     * Implemented in native code; tells the game that the interstitial is done.
     */
    public static native void callBackAdFinished();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = this;
        // The preferences must be open before the location request and the ad listeners below,
        // because these save and read values through SharedPreferncesManager.
        SharedPreferncesManager.init(this);

        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(BANNER_AD_UNIT_ID);
        mAdView.setAdListener(new AdmobBannetrListener(mAdView));
        FrameLayout layout = new FrameLayout(this);
        layout.addView(mAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(layout);

        LocationManager.resolveLocation(this);
        // The billing inventory holds what the user has bought; rewarded video is set up from it.
        VideoAds.onQueryInventoryFinished(new Inventory());

        // Each ad's listener is attached before its load starts, so the load result reaches that
        // listener; for the banner, this is the Impression event that the tests see.
        mAdView.loadAd(new AdRequest.Builder().build());
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
        mInterstitialAd.setAdListener(new AdmobInterstitialListener(mInterstitialAd));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        TimeUsageManage.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TimeUsageManage.onPause();
    }

    @Override
    public void onLocationReceived(double lat, double lon) {
        Logger.Logmsg("locationResored", "Location received lat=" + lat + ", lon=" + lon);
    }

    @Override
    public void onLocationFailedToResolve() {
        Logger.Logmsg("locationResored", "Location failed to resolve");
    }
}
