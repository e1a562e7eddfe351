/*
 * Checks that the first install date is taken from the clock once and then stays fixed.
 */
package bubble.shooter8.datacollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bubble.shooter8.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallationAgeManagerTest {

    @Test
    public void storesNowOnFirstCallAndReturnsItAfter() throws Exception {
        long before = System.currentTimeMillis();
        // The start sets up rewarded video, which asks for the install date first.
        TestApp.start(TestApp.LOCATION);
        long first = InstallationAgeManager.getFirstInstallDate();

        // The stored date must fall between the clock readings taken before and after the start.
        assertTrue(first >= before && first <= System.currentTimeMillis());
        // After the sleep, a fresh clock reading would differ, so an equal result shows the date
        // was stored.
        Thread.sleep(5);
        assertEquals(first, InstallationAgeManager.getFirstInstallDate());
    }
}
