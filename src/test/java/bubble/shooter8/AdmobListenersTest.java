/*
 * Checks what the AdMob listeners report. It drives them by hand on the activity's banner and
 * interstitial and reads the Firebase Analytics lines from the Robolectric log.
 */
package bubble.shooter8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bubble.shooter8.datacollection.FireBaseReporter;

import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdmobListenersTest {

    /**
     * Returns the logged Firebase line that is back places before the newest: 0 is the last line
     * and 1 the one before it. A value past the start of the log throws.
     */
    private static String lastEvent(int back) {
        String[] events = TestApp.logs("FirebaseAnalytics").split("\n");
        return events[events.length - 1 - back];
    }

    @Test
    public void bannerLoadIsAnImpressionAndOpenIsAClick() throws Exception {
        BubbleShooterOriginal activity = TestApp.start(TestApp.LOCATION).get();
        assertTrue(lastEvent(0).startsWith("Logging event BannerAdEvent"));
        assertTrue(lastEvent(0).contains("eventType=Impression"));

        // Opening counts as the click. Closing only writes an AdMobAds line, so the last Firebase
        // event is still the click.
        AdListener banner = activity.mAdView.getAdListener();
        banner.onAdOpened();
        banner.onAdClosed();

        assertTrue(lastEvent(0).startsWith("Logging event BannerAdEvent"));
        assertTrue(lastEvent(0).contains("eventType=click"));
        assertTrue(lastEvent(0).contains("adSize=320x50"));
        assertTrue(lastEvent(0).contains("mediationName=NA"));
        assertTrue(TestApp.logs("AdMobAds").contains("Banner ad closed"));
    }

    @Test
    public void interstitialEndsTheAdFlowAndReportsTapsAndImpressions() throws Exception {
        BubbleShooterOriginal activity = TestApp.start(TestApp.LOCATION).get();
        AdListener interstitial = activity.mInterstitialAd.getAdListener();

        // Closing and failing to load both call the native callBackAdFinished, once each, so the
        // game carries on either way.
        interstitial.onAdClosed();
        interstitial.onAdFailedToLoad(3);
        assertEquals("callBackAdFinished\ncallBackAdFinished\n", TestApp.logs("native"));

        // Leaving the app logs two events in order: interstital_tap with null parameters, then the
        // click event.
        interstitial.onAdLeftApplication();
        assertEquals("Logging event interstital_tap with params null", lastEvent(1));
        assertTrue(lastEvent(0).startsWith("Logging event InterstitialAdEvenet"));
        assertTrue(lastEvent(0).contains("eventType=click"));
        assertTrue(lastEvent(0).contains("adType=Interstitial"));

        FireBaseReporter.sendInterstitialImpressionEvent(activity.mInterstitialAd);
        assertTrue(lastEvent(0).startsWith("Logging event InterstitialAdEvenet"));
        assertTrue(lastEvent(0).contains("eventType=Impression"));
    }
}
