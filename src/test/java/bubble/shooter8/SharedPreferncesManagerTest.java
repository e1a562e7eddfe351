/*
 * Checks the SharedPreferncesManager round trip, and that init logs every stored entry.
 */
package bubble.shooter8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferncesManagerTest {

    @Test
    public void savesToThePackageFileAndLogsEntriesOnInit() throws Exception {
        BubbleShooterOriginal activity = TestApp.start(TestApp.LOCATION).get();

        // In these calls, passing true as the third argument returns Boolean.TRUE and passing
        // false returns null.
        assertEquals(Boolean.TRUE, SharedPreferncesManager.saveString("s", "text", true));
        assertNull(SharedPreferncesManager.saveLong("l", 7L, false));
        assertEquals(Boolean.TRUE, SharedPreferncesManager.saveInt("i", 3, true));
        assertNull(SharedPreferncesManager.saveBoolean("b", true, false));
        assertEquals("text", SharedPreferncesManager.getString("s"));
        assertEquals(7L, SharedPreferncesManager.getLong("l"));
        assertEquals(3, SharedPreferncesManager.getInt("i"));
        assertTrue(SharedPreferncesManager.getBoolean("b"));
        // The values are stored in the private bubble.shooter8.shared_preferences file, so code
        // reading that file directly sees them.
        assertEquals("text", activity.getSharedPreferences("bubble.shooter8.shared_preferences", Context.MODE_PRIVATE)
                .getString("s", null));

        // A second init logs each stored entry as "key: value" under the facebook tag.
        SharedPreferncesManager.init(activity);
        assertTrue(TestApp.logs("facebook").contains("s: text\n"));
        assertTrue(TestApp.logs("facebook").contains("l: 7\n"));
    }
}
