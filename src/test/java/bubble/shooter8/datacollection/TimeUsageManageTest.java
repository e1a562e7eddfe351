/*
 * Checks the usage timer that runs on each pause. Play time since resume is added to a stored
 * total. Once the total reaches thirty minutes, a notification is posted and the total is reset.
 * Nothing is timed once a profile id is saved.
 */
package bubble.shooter8.datacollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import bubble.shooter8.BubbleShooterOriginal;
import bubble.shooter8.SharedPreferncesManager;
import bubble.shooter8.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class TimeUsageManageTest {

    /**
     * Gives Robolectric's view of the system notification manager, so posted notifications can be
     * read by id.
     */
    private static ShadowNotificationManager notifications(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void thirtyMinutesOfPlayPostTheFacebookNudge() throws Exception {
        ActivityController<BubbleShooterOriginal> app = TestApp.start(TestApp.LOCATION);
        // Seeding the total at 30 minutes means this one pause crosses the threshold.
        SharedPreferncesManager.saveLong(TimeUsageManage.KEY_TIME_USAGE, 30 * TimeUsageManage.MINUTE, false);

        BubbleShooterOriginal activity = app.pause().get();

        Notification notification = notifications(activity).getNotification(TimeUsageManage.NOTIFICATION_ID);
        assertEquals("Get 15 COINS for free", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Tapping the notification opens BubbleShooterOriginal with INTENT_KEY_NOTI set to true.
        Intent target = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BubbleShooterOriginal.class.getName(), target.getComponent().getClassName());
        assertTrue(target.getBooleanExtra(TimeUsageManage.INTENT_KEY_NOTI, false));
        // The same flag is also set on the running activity's own intent.
        assertTrue(activity.getIntent().getBooleanExtra(TimeUsageManage.INTENT_KEY_NOTI, false));
        // After posting, the stored total goes back to 0.
        assertEquals(0, SharedPreferncesManager.getLong(TimeUsageManage.KEY_TIME_USAGE));
    }

    @Test
    public void shorterPlayOnlyAddsUp() throws Exception {
        ActivityController<BubbleShooterOriginal> app = TestApp.start(TestApp.LOCATION);
        SharedPreferncesManager.saveLong(TimeUsageManage.KEY_TIME_USAGE, 20 * TimeUsageManage.MINUTE, false);
        Thread.sleep(20);

        BubbleShooterOriginal activity = app.pause().get();

        // At least 20 ms pass between resume and pause, so the 20-minute total grows by at least
        // that while staying under the threshold.
        assertTrue(SharedPreferncesManager.getLong(TimeUsageManage.KEY_TIME_USAGE) >= 20 * TimeUsageManage.MINUTE + 20);
        assertNull(notifications(activity).getNotification(TimeUsageManage.NOTIFICATION_ID));
    }

    @Test
    public void playIsNotTimedOnceAProfileIsSaved() throws Exception {
        ActivityController<BubbleShooterOriginal> app = TestApp.start(TestApp.LOCATION);
        // A saved profile id turns timing off, so the total stays at 30 minutes and no
        // notification is posted.
        SharedPreferncesManager.saveString(FaceBookDataManager.KEY_ID, "1001", false);
        SharedPreferncesManager.saveLong(TimeUsageManage.KEY_TIME_USAGE, 30 * TimeUsageManage.MINUTE, false);

        BubbleShooterOriginal activity = app.pause().get();

        assertEquals(30 * TimeUsageManage.MINUTE, SharedPreferncesManager.getLong(TimeUsageManage.KEY_TIME_USAGE));
        assertNull(notifications(activity).getNotification(TimeUsageManage.NOTIFICATION_ID));
    }
}
