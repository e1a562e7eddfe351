/*
 * Measures foreground time between onResume and onPause while
 * FaceBookDataManager.shouldShowNotification() is true and adds it to a total kept in prefs. When
 * the total reaches 30 minutes, it posts a notification offering coins for connecting to Facebook
 * and resets the total. onResume also removes any such notification already shown. onPause uses
 * the start time set by the last qualifying onResume; while sStartTimeUse is still 0, the computed
 * usage is the whole epoch time and passes the threshold at once.
 */
package bubble.shooter8.datacollection;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import bubble.shooter8.BubbleShooterOriginal;
import bubble.shooter8.Logger;
import bubble.shooter8.R;
import bubble.shooter8.SharedPreferncesManager;

public class TimeUsageManage
{

    public static final String KEY_TIME_USAGE = "key_time_usage";

    /**
     * Milliseconds per second and per minute; SECONDS only scales log output.
     */
    public static final long SECONDS = 1000;
    public static final long MINUTE = 60000;
    /**
     * Set by onResume and read by onPause; static, so it is shared across every caller.
     */
    private static long sStartTimeUse;
    public static final int NOTIFICATION_ID = 5411;
    public static final String INTENT_KEY_NOTI = "fromFBNotification";


    private boolean connect = false;

    public static void onResume()
    {

        if (FaceBookDataManager.shouldShowNotification())
        {
            sStartTimeUse = System.currentTimeMillis();
            Logger.Logmsg("TimeUsage", "Activity resumed, setting start usage time to " + sStartTimeUse);

            NotificationManager notificationManager = (NotificationManager) BubbleShooterOriginal._activity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(NOTIFICATION_ID);
        }

    }
    public static void onPause()
    {
        if (FaceBookDataManager.shouldShowNotification())
        {
            long endTimeUse = System.currentTimeMillis();
            long usage = endTimeUse - sStartTimeUse;
            Logger.Logmsg("TimeUsage", "Activity paused, total usage time for this session in seconds is " + usage / SECONDS);
            updateSharedPrefs(usage);
        }
    }

    private static void updateSharedPrefs(long usage)
    {
        long acumulatedUsage = SharedPreferncesManager.getLong(KEY_TIME_USAGE);
        Logger.Logmsg("TimeUsage", "Activity paused, acumulated  usage time saved in prefs is  " + acumulatedUsage / SECONDS);
        acumulatedUsage += usage;
        Logger.Logmsg("TimeUsage", "Activity paused, acumulated  usage time in seconds is " + acumulatedUsage / SECONDS);
        SharedPreferncesManager.saveLong(KEY_TIME_USAGE , acumulatedUsage , false);

        // 30 * MINUTE is 1,800,000 ms. The total is already saved before this check, so a crash in
        // the notification code keeps it.
        if (acumulatedUsage >= (30 * MINUTE))
        {
            acumulatedUsage = SharedPreferncesManager.getLong(KEY_TIME_USAGE);
            Logger.Logmsg("TimeUsage", "Activity paused, acumulated  usage time saved is  " + acumulatedUsage / SECONDS);
            notifyUseOfLogin();
        }
    }

    private static void notifyUseOfLogin() {

        Context context = BubbleShooterOriginal._activity.getApplicationContext();
        if(context != null)
        {


            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if(notificationManager != null)
            {
                // Clears any earlier notification with this ID; the total is then zeroed, so the
                // next offer needs another full 30 minutes.
                notificationManager.cancel(NOTIFICATION_ID);

                //reset
                SharedPreferncesManager.saveLong(KEY_TIME_USAGE,0,false);

                Intent resultIntent = new Intent(context, BubbleShooterOriginal.class);
                // The extra marks launches that come from this notification. FLAG_UPDATE_CURRENT
                // with request code 0 reuses one PendingIntent and updates its extras.
                resultIntent.putExtra(INTENT_KEY_NOTI,true);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(context).setSmallIcon(R.drawable.fbnoticonnect)
                                .setContentTitle("Get 15 COINS for free")
                                .setTicker("Get 15 COINS for free")
                                .setPriority(NotificationCompat.PRIORITY_MAX)
                                .setAutoCancel(true)
                                .setLargeIcon(getAppIconBitmap())
                                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                .setContentText("Connect to facebook and get 15 coins").setContentIntent(pendingIntent);


                // Also sets the flag on the running activity's current intent, so code that reads
                // getIntent sees it even if the notification is never tapped.
                Intent currentIntent = BubbleShooterOriginal._activity.getIntent();
                if (currentIntent != null)
                {
                    currentIntent.putExtra(INTENT_KEY_NOTI,true);
                }

                notificationManager.notify(NOTIFICATION_ID, mBuilder.build());
            }
        }
    }

    /**
     * Decodes the launcher icon into a Bitmap for the notification's large icon.
     */
    private static Bitmap getAppIconBitmap() {
        return BitmapFactory.decodeResource(BubbleShooterOriginal._activity.getApplicationContext().getResources(), R.drawable.ic_launcher);
    }

}
