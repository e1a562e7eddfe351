/*
 * Wraps one app-private SharedPreferences file, named from the package name plus
 * ".shared_preferences", behind static typed getters and savers. init must run before any other
 * method, because every getter and saver reads the static sSharedPrefs that only init assigns.
 * Later init calls reuse the same instance and only log its contents again.
 */
package bubble.shooter8;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPreferncesManager {

    public static final String KEY_GAID = "key_gaid";
    public static final String LATITUDE = "lat";
    public static final String LONGTITUDE = "lon";
    public static final String COUNTRY_CODE = "contryCode";
    public static final String FIRST_INSTALATION_DATE = "key_first_install";

    /**
     * Null until init runs; every method shares this one instance.
     */
    private static SharedPreferences sSharedPrefs = null;

    public static void init(Context context) {

        if (sSharedPrefs == null) {
            sSharedPrefs = context.getSharedPreferences(getSharedPreferncesFileName(context), Context.MODE_PRIVATE);
        }

        // Logs every stored key and its value under the "facebook" tag each time init is called.
        Map<String,?> keys = sSharedPrefs.getAll();
        for(Map.Entry<String,?> entry : keys.entrySet()){
            Logger.Logmsg("facebook", entry.getKey() + ": " +
                    entry.getValue().toString());
        }
    }

    private static String getSharedPreferncesFileName(Context context) {
        return context.getPackageName().concat(".shared_preferences");
    }

    /**
     * Returns commit's success flag when mustSaveImmediately is true, and null otherwise, because
     * apply only queues the write and reports no result.
     */
    public static Boolean saveString(String key, String value, boolean mustSaveImmediately) {
        Boolean committes = null;
        if (mustSaveImmediately) {
            committes = sSharedPrefs.edit().putString(key, value).commit();
        } else {
            sSharedPrefs.edit().putString(key, value).apply();
        }
        return committes;
    }

    public static String getString(String key){
        // Returns null for a key that was never saved.
        return sSharedPrefs.getString(key, null);
    }

    /**
     * Same commit-or-apply rule as saveString, so null means the write was only queued.
     */
    public static Boolean saveLong(String key, long value, boolean mustSaveImmediately) {
        Boolean committes = null;
        if (mustSaveImmediately) {
            committes = sSharedPrefs.edit().putLong(key, value).commit();
        } else {
            sSharedPrefs.edit().putLong(key, value).apply();
        }
        return committes;
    }

    public static long getLong(String key){
        // A missing key reads as 0, so a stored 0 and an absent key look the same.
        return sSharedPrefs.getLong(key, 0);
    }

    public static Boolean saveInt(String key, int value, boolean mustSaveImmediately) {
        Boolean committes = null;
        if (mustSaveImmediately) {
            committes = sSharedPrefs.edit().putInt(key, value).commit();
        } else {
            sSharedPrefs.edit().putInt(key, value).apply();
        }
        return committes;
    }

    public static int getInt(String key){
        // A missing key reads as 0, and FaceBookDataManager.getAge treats 0 as an unknown bound.
        return sSharedPrefs.getInt(key, 0);
    }

    public static Boolean saveBoolean(String key, boolean value, boolean mustSaveImmediately) {
        Boolean committes = null;
        if (mustSaveImmediately) {
            committes = sSharedPrefs.edit().putBoolean(key, value).commit();
        } else {
            sSharedPrefs.edit().putBoolean(key, value).apply();
        }
        return committes;
    }

    public static boolean getBoolean(String key){
        // A missing key reads as false.
        return sSharedPrefs.getBoolean(key, false);
    }
}
