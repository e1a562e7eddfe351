/*
 * Returns the stored first-install time in epoch milliseconds; on the first call, when none is
 * stored, it records the current time and returns that.
 */
package bubble.shooter8.datacollection;

import bubble.shooter8.Logger;
import bubble.shooter8.SharedPreferncesManager;

public class InstallationAgeManager {

    public static long getFirstInstallDate()
    {
        long installDate = SharedPreferncesManager.getLong(SharedPreferncesManager.FIRST_INSTALATION_DATE);
        // A stored value of 0 is treated as missing and is overwritten with the current time.
        if (0 == installDate)
        {
            installDate = System.currentTimeMillis();
            Logger.Logmsg("purchasesResored" , "First Install date does not exist, setting to " + installDate);
            SharedPreferncesManager.saveLong(SharedPreferncesManager.FIRST_INSTALATION_DATE , installDate , false);
        }
        else
        {
            Logger.Logmsg("purchasesResored" , "First Install date is " + installDate);
        }
        return installDate;
    }

}
