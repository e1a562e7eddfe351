package bubble.shooter8;

import android.util.Log;

import com.ironsource.mediationsdk.model.Placement;

/**
 * Writes the app's log lines and gives the words that the ad code puts into them.
 */
public class Logger {

    public static void Logmsg(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static CharSequence getAvialabiltyLogMessage(boolean isAvailable) {
        return isAvailable ? "Available" : "Not Available";
    }

    /**
     * A null placement gives "Not Available" instead of throwing.
     */
    public static String getPlacmentNameLogMessage(Placement placement) {
        return placement != null ? placement.getPlacementName() : "Not Available";
    }
}
