/*
 * Checks the weekend and at-work flags against the country saved at start.
 */
package bubble.shooter8.datacollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import bubble.shooter8.TestApp;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeekEndResolverTest {

    /**
     * Work hours here run from 8:00 to 19:59 local time, both ends included.
     */
    private static boolean isWorkHour() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 8 && hour <= 19;
    }

    @Test
    public void todayAgainstTheStoredCountrysWeekendDays() throws Exception {
        // Israel's weekend is Friday and Saturday.
        TestApp.start(TestApp.LOCATION);
        TimeZone zone = TimeZone.getDefault();
        // In a zone where it is now noon, being at work turns on the weekend alone.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Shifts the default zone so the local hour is 12, inside work hours. The offset 12 -
        // utcHour ranges from +12 to -11.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - utcHour)));
        try {
            int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            boolean weekEnd = today == Calendar.FRIDAY || today == Calendar.SATURDAY;

            assertEquals(weekEnd, WeekEndResolver.getIsWeekEnd());
            // At noon on a working day the player counts as at work; on a weekend day they do not.
            assertEquals(!weekEnd, WeekEndResolver.getIsAtWork());
        } finally {
            // Restores the real zone so later tests are not shifted.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void unknownOrMissingCountryIsNeverWeekend() throws Exception {
        TestApp.start("{\"status\":\"success\",\"country\":\"Atlantis\",\"countryCode\":\"AT\",\"lat\":1,\"lon\":1}");
        assertFalse(WeekEndResolver.getIsWeekEnd());
        assertEquals(isWorkHour(), WeekEndResolver.getIsAtWork());

        // A failed location leaves no country, which also gives no weekend.
        TestApp.start("{\"status\":\"fail\"}");
        assertFalse(WeekEndResolver.getIsWeekEnd());
    }
}
