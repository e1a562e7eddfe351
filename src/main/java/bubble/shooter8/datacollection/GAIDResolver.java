/*
 * Supplies the advertising ID from a shared-preferences cache. When the cache is empty, it returns
 * null and starts a GaidFetcher on the parallel AsyncTask executor, which asks AdvertisingIdClient
 * for the ID and writes it to the cache, so later calls find it. Each call made while the cache is
 * still empty starts another fetch.
 */
package bubble.shooter8.datacollection;

import android.os.AsyncTask;
import android.support.v4.os.AsyncTaskCompat;
import android.text.TextUtils;

import bubble.shooter8.BubbleShooterOriginal;
import bubble.shooter8.SharedPreferncesManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class GAIDResolver
{

    public static String getGaid()
    {
        String gaid = SharedPreferncesManager.getString(SharedPreferncesManager.KEY_GAID);
        if (TextUtils.isEmpty(gaid)) {
            AsyncTaskCompat.executeParallel(new GaidFetcher());
            // Turns an empty cached string into null for callers.
            gaid = null;
        }
        return gaid;
    }

    private static void saveGaidToPrefs(String gaid)
    {
        SharedPreferncesManager.saveString(SharedPreferncesManager.KEY_GAID , gaid , false);
    }

    private static class GaidFetcher extends AsyncTask<Void,Void,String>
    {
        @Override
        protected String doInBackground(Void... voids)
        {
            // getAdvertisingIdInfo blocks, which is why this runs in doInBackground and not on the
            // calling thread.
            AdvertisingIdClient.Info adInfo = null;
            String adId = null;
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(BubbleShooterOriginal._activity);
                adId = adInfo.getId();
                saveGaidToPrefs(adId);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                // Google Play services is not available entirely.
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            }

            // The class has no onPostExecute, so the returned ID is dropped; the prefs write is
            // the only lasting effect.
            return adId;

        }
    }
}
