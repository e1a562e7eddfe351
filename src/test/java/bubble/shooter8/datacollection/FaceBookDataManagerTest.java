/*
 * Covers three things: how a Facebook profile is saved to preferences, how an age is drawn from
 * its age range, and when the sign-in notification is wanted. Profiles arrive either through a
 * signed-in token answered by a Graph request, or directly through saveDataToSharedPrefs.
 */
package bubble.shooter8.datacollection;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import bubble.shooter8.SharedPreferncesManager;
import bubble.shooter8.TestApp;

import com.facebook.AccessToken;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceBookDataManagerTest {

    /**
     * A full profile. The later checks rely on its age range of 18 to 24, timezone 2, picture
     * height 50 and width 60, and verified flag.
     */
    private static final String PROFILE = "{\"id\":\"1001\",\"name\":\"Dana Levi\",\"gender\":\"female\","
            + "\"age_range\":{\"min\":18,\"max\":24},\"timezone\":2,\"verified\":true,"
            + "\"picture\":{\"data\":{\"height\":50,\"width\":60,\"url\":\"pic\",\"is_silhouette\":false}}}";

    @Test
    public void loginSavesTheProfileAndSendsTheLoginEvent() throws Exception {
        TestApp.start(TestApp.LOCATION);
        AccessToken.setCurrentAccessToken(new AccessToken(new JSONObject(PROFILE)));

        FaceBookDataManager.onFaceBookLoginSucces();
        // Idling the main looper lets the posted profile answer arrive before the checks run.
        shadowOf(getMainLooper()).idle();

        assertEquals("1001", SharedPreferncesManager.getString(FaceBookDataManager.KEY_ID));
        assertEquals("female", SharedPreferncesManager.getString(FaceBookDataManager.KEY_GENDER));
        assertEquals(50, SharedPreferncesManager.getInt(FaceBookDataManager.KEY_PICTURE_DATA_HEIGHT));
        assertEquals(60, SharedPreferncesManager.getInt(FaceBookDataManager.KEY_PICTURE_DATA_WIDTH));
        assertTrue(SharedPreferncesManager.getBoolean(FaceBookDataManager.KEY_VERIFIED));
        assertEquals(21, FaceBookDataManager.getAge());
        // FaceBookDataManager and FireBaseReporter both derive the same age: (18 + 24) / 2 = 21.
        assertEquals(21, FireBaseReporter.getAge());
        String event = TestApp.logs("FirebaseAnalytics");
        assertTrue(event.contains("Facebook_login"));
        // The login event flattens nested fields into one key each, such as age_rangemin and
        // pictute_width.
        assertTrue(event.contains("age_rangemin=18"));
        assertTrue(event.contains("pictute_width=60"));
        assertTrue(event.contains("name=Dana Levi"));
    }

    @Test
    public void emptyNegativeAndMissingValuesKeepEarlierOnes() throws Exception {
        TestApp.start(TestApp.LOCATION);
        FaceBookDataManager.saveDataToSharedPrefs(new JSONObject(PROFILE));

        // Apart from the same id, this profile holds only values the saver skips: an empty name, a
        // negative timezone, a picture height of -1, and fields left out entirely. So the first
        // profile's values stay.
        FaceBookDataManager.saveDataToSharedPrefs(new JSONObject(
                "{\"id\":\"1001\",\"name\":\"\",\"timezone\":-3,\"picture\":{\"data\":{\"height\":-1}}}"));

        assertEquals("Dana Levi", SharedPreferncesManager.getString(FaceBookDataManager.KEY_NAME));
        assertEquals(2, SharedPreferncesManager.getInt(FaceBookDataManager.KEY_TIME_ZONE));
        assertEquals(50, SharedPreferncesManager.getInt(FaceBookDataManager.KEY_PICTURE_DATA_HEIGHT));
        assertEquals("pic", SharedPreferncesManager.getString(FaceBookDataManager.KEY_PICTURE_URL));
        assertTrue(SharedPreferncesManager.getBoolean(FaceBookDataManager.KEY_VERIFIED));
        assertEquals(21, FaceBookDataManager.getAge());
    }

    @Test
    public void ageFallsBackToTheOneBoundGiven() throws Exception {
        TestApp.start(TestApp.LOCATION);
        // With no age range saved, both give -1.
        assertEquals(-1, FaceBookDataManager.getAge());
        assertEquals(-1, FireBaseReporter.getAge());

        FaceBookDataManager.saveDataToSharedPrefs(new JSONObject("{\"age_range\":{\"max\":17}}"));
        // With only max given, the age is the max, 17.
        assertEquals(17, FaceBookDataManager.getAge());
        assertEquals(17, FireBaseReporter.getAge());

        FaceBookDataManager.saveDataToSharedPrefs(new JSONObject("{\"age_range\":{\"min\":21,\"max\":0}}"));
        // A max of 0 counts as missing, so the age is the min, 21.
        assertEquals(21, FaceBookDataManager.getAge());
        assertEquals(21, FireBaseReporter.getAge());
    }

    @Test
    public void notificationOnlyWithoutTokenAndSavedId() throws Exception {
        TestApp.start(TestApp.LOCATION);
        // With no token and no saved id, the notification is wanted.
        assertTrue(FaceBookDataManager.shouldShowNotification());

        AccessToken.setCurrentAccessToken(new AccessToken(new JSONObject(PROFILE)));
        // Either a current token or a saved profile id is enough to suppress it.
        assertFalse(FaceBookDataManager.shouldShowNotification());

        AccessToken.setCurrentAccessToken(null);
        SharedPreferncesManager.saveString(FaceBookDataManager.KEY_ID, "1001", false);
        assertFalse(FaceBookDataManager.shouldShowNotification());
    }
}
