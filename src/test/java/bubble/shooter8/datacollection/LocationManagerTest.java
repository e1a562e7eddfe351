/*
 * Starts the app against different IP-location answers and checks what LocationManager keeps. A
 * success saves the location and country. A fail status, an empty body or HTTP 403 saves neither.
 * A zero coordinate saves only the country.
 */
package bubble.shooter8.datacollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import bubble.shooter8.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationManagerTest {

    @Test
    public void successSavesLocationAndCountry() throws Exception {
        TestApp.start(TestApp.LOCATION);

        Location location = LocationManager.getLastKnownLocation();
        assertEquals(32.08, location.getLatitude(), 0);
        assertEquals(34.78, location.getLongitude(), 0);
        assertEquals("Israel", LocationManager.getLastKnownCountryName());
        assertEquals("IL", LocationManager.getLastKnownCountryCode());
        assertTrue(TestApp.logs("locationResored").contains("Location received lat=32.08, lon=34.78"));
    }

    @Test
    public void failedStatusAndEmptyBodyFailWithNothingSaved() throws Exception {
        // Two bodies that both fail: a fail status with a message, and no body at all.
        for (String body : new String[] {"{\"status\":\"fail\",\"message\":\"reserved range\"}", ""}) {
            TestApp.start(body);

            // The activity's failure callback writes this line, which is also what TestApp waits
            // for.
            assertTrue(TestApp.logs("locationResored").contains("Location failed to resolve"));
            assertNull(LocationManager.getLastKnownLocation());
            assertNull(LocationManager.getLastKnownCountryName());
        }
    }

    @Test
    public void forbiddenAnswerFails() throws Exception {
        // A 403 status ends in failure with no location saved.
        TestApp.start(403, "{\"status\":\"fail\",\"message\":\"invalid key\"}");

        assertTrue(TestApp.logs("locationResored").contains("Location failed to resolve"));
        assertNull(LocationManager.getLastKnownLocation());
    }

    @Test
    public void zeroCoordinateFailsButCountryIsSaved() throws Exception {
        // A longitude of 0 makes the location count as unresolved, yet the country fields from the
        // same answer are still saved.
        TestApp.start("{\"status\":\"success\",\"country\":\"Ghana\",\"countryCode\":\"GH\",\"lat\":5.6,\"lon\":0}");

        assertTrue(TestApp.logs("locationResored").contains("Location failed to resolve"));
        assertNull(LocationManager.getLastKnownLocation());
        assertEquals("Ghana", LocationManager.getLastKnownCountryName());
        assertEquals("GH", LocationManager.getLastKnownCountryCode());
    }
}
