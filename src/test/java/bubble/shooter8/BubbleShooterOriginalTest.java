/*
 * Starts the activity once, pauses it, and checks that each part of the start did its work. This
 * covers the static activity field, the saved location and country, rewarded video readiness and
 * its IronSource segment, the banner impression, and the session time logged on pause.
 */
package bubble.shooter8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import bubble.shooter8.datacollection.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BubbleShooterOriginalTest {

    @Test
    public void startSetsUpDataCollectionAndAds() throws Exception {
        BubbleShooterOriginal activity = TestApp.start(TestApp.LOCATION).pause().get();

        assertSame(activity, BubbleShooterOriginal._activity);
        assertEquals("32.08", SharedPreferncesManager.getString(SharedPreferncesManager.LATITUDE));
        assertEquals("34.78", SharedPreferncesManager.getString(SharedPreferncesManager.LONGTITUDE));
        assertEquals("Israel", LocationManager.getLastKnownCountryName());
        assertTrue(VideoAds.canShow());
        // A fresh start has no purchases, so the segment is not paying and has a zero total.
        assertTrue(TestApp.logs("IronSource").contains("segment {isPaying=false, iapTotal=0.0"));
        assertTrue(TestApp.logs("FirebaseAnalytics").contains("BannerAdEvent"));
        assertTrue(TestApp.logs("FirebaseAnalytics").contains("eventType=Impression"));
        assertTrue(TestApp.logs("TimeUsage").contains("total usage time for this session"));
    }
}
