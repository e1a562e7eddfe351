/*
 * Checks that the advertising id is fetched in the background on first use and is served from
 * preferences after that.
 */
package bubble.shooter8.datacollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import bubble.shooter8.SharedPreferncesManager;
import bubble.shooter8.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GAIDResolverTest {

    @Test
    public void firstCallFetchesInTheBackgroundAndLaterCallsGetTheSavedId() throws Exception {
        // The banner impression at the start is the first to ask: nothing is cached yet.
        TestApp.start(TestApp.LOCATION);
        // The first request gets null at once while the fetch is still running.
        assertTrue(TestApp.logs("FirebaseAnalytics").contains("GAID=null"));

        // Waits up to about 10 seconds for the background fetch to save the id under KEY_GAID.
        TestApp.idleUntil(() -> SharedPreferncesManager.getString(SharedPreferncesManager.KEY_GAID) != null);
        String saved = SharedPreferncesManager.getString(SharedPreferncesManager.KEY_GAID);
        assertNotNull(saved);
        assertEquals(saved, GAIDResolver.getGaid());
    }
}
