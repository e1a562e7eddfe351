/*
 * Finds an approximate location from the device's IP through ip-api.com with a Volley request and
 * reports the outcome to an OnResolveLocation listener. Latitude, longitude and country code and
 * name are cached in shared preferences as strings. getLastKnownLocation rebuilds an android
 * Location from that cache, and the country getters read it back. The request queue is static and
 * shared across calls.
 */
package bubble.shooter8.datacollection;

import android.location.Location;
import android.text.TextUtils;

import bubble.shooter8.BubbleShooterOriginal;
import bubble.shooter8.Logger;
import bubble.shooter8.SharedPreferncesManager;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationManager
{

    public static final String KEY_STATUS = "status";
    public static final String STATUS_SUCCESS = "success";
    public static final String KEY_LATITUDE = "lat";
    public static final String KEY_LONTITUDE = "lon";
    public static final String LOCATION_PROVIDER = "ip-api.com";
    public static final String API_KEY_PRO = "YOUR_IP_API_KEY";
    public static final String URL = "http://pro.ip-api.com/json/?key=" + API_KEY_PRO;
    public static final String KEY_COUNTRY_NAME = "country";
    public static final String KEY_COUNTRY_CODE = "countryCode";

    private static RequestQueue sRequestQueue;

    /**
     * For each response or error Volley delivers, the code calls exactly one of these two methods,
     * on Volley's delivery thread, which is the main thread by default.
     */
    public interface OnResolveLocation {
        void onLocationReceived(double lat, double lon);

        void onLocationFailedToResolve();
    }

    /**
     * Stored with String.valueOf and parsed back with Double.valueOf in getLastKnownLocation.
     */
    private static void setLastKnownLocationOnPrefs(double lat, double lon) {
        String strLat = String.valueOf(lat);
        String strLon = String.valueOf(lon);

        SharedPreferncesManager.saveString(KEY_LATITUDE, strLat, false);
        SharedPreferncesManager.saveString(KEY_LONTITUDE, strLon, false);
    }

    public static Location getLastKnownLocation()
    {
        Logger.Logmsg("locationResored", "Asking for last known location");

        Location location;
        String lat = SharedPreferncesManager.getString(KEY_LATITUDE);
        String lon = SharedPreferncesManager.getString(KEY_LONTITUDE);

        // Both coordinates must be cached, or the method returns null, which callers must handle.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
            // The provider name marks the Location as coming from the IP lookup, not from a device
            // sensor.
            location = new Location(LOCATION_PROVIDER);
            location.setLongitude(Double.valueOf(lon));
            location.setLatitude(Double.valueOf(lat));
            Logger.Logmsg("locationResored" , "Returning last known location lat=" + lat + ", lon=" + lon);
        } else {
            Logger.Logmsg("locationResored" , "Last known location is not available");
            location = null;
        }

        return location;
    }

    public static void resolveLocation(final OnResolveLocation listener)
    {
        StringRequest locRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {

                if (TextUtils.isEmpty(response)) {
                    Logger.Logmsg("locationResored" , "Got an empty response" + "from api");
                    listener.onLocationFailedToResolve();
                } else {

                    try {
                        JSONObject json = new JSONObject(response);
                        String status = json.optString(KEY_STATUS, "");
                        // A missing status reads as "" and is handled like any other non-success
                        // status.
                        if (STATUS_SUCCESS.contentEquals(status)) {
                            double lat = json.optDouble(KEY_LATITUDE, 0);
                            double lon = json.optDouble(KEY_LONTITUDE, 0);

                            // 0 is both the default for a missing field and a rejected value, so a
                            // coordinate of exactly 0 is reported as a failure.
                            if (lat != 0 && lon != 0)
                            {
                                Logger.Logmsg("locationResored" , "Saving location to prefs lat=" + lat + ", lon=" + lon);
                                // Saved before the listener is notified, so a listener that calls
                                // getLastKnownLocation sees the new values.
                                setLastKnownLocationOnPrefs(lat, lon);
                                Logger.Logmsg("locationResored" , "Notifying listener lat=" + lat + ", lon=" + lon);
                                listener.onLocationReceived(lat, lon);

                            } else
                            {
                                Logger.Logmsg("locationResored" , "One of the specs is zero");
                                listener.onLocationFailedToResolve();
                            }

                            // Country is saved on every success status, even when the coordinates
                            // were rejected; missing fields are saved as "".
                            String countryCode = json.optString(KEY_COUNTRY_CODE, "");
                            String countryName = json.optString(KEY_COUNTRY_NAME,"");
                            setLastKnownCountry(countryCode , countryName);


                        }
                         else
                        {
                            Logger.Logmsg("locationResored" , "Request status is unsuccessful");
                            listener.onLocationFailedToResolve();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Logger.Logmsg("locationResored" , "Couldn't parse json received");
                        listener.onLocationFailedToResolve();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Logger.Logmsg("locationResored" , "Got a response error from api with msg " + error.getMessage());
                listener.onLocationFailedToResolve();
            }
        });
        // The request queue is created on the first call and kept for the later ones.
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(BubbleShooterOriginal._activity);
        }
        Logger.Logmsg("locationResored" , "Requesting location from api" );
        // Response caching is off, so every call reaches the network.
        locRequest.setShouldCache(false);
        // Makes a single attempt with a 10 second timeout. retry throws the error back, so a timeout
        // goes straight to onErrorResponse.
        locRequest.setRetryPolicy(new RetryPolicy()
        {
            @Override
            public int getCurrentTimeout() {
                return 10000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 0;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        sRequestQueue.add(locRequest);


    }

    /**
     * Stores both country values under the same keys as the JSON fields, which the two getters
     * below read.
     */
    private static void setLastKnownCountry(String countryCode, String countryName)
    {
        SharedPreferncesManager.saveString(KEY_COUNTRY_CODE , countryCode , false);
        SharedPreferncesManager.saveString(KEY_COUNTRY_NAME , countryName , false);
    }

    public static String getLastKnownCountryName()
    {
        return SharedPreferncesManager.getString(KEY_COUNTRY_NAME);
    }

    public static String getLastKnownCountryCode()
    {
        return SharedPreferncesManager.getString(KEY_COUNTRY_CODE);
    }
}
