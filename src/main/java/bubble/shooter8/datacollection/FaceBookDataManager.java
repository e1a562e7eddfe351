/*
 * Saves the signed-in Facebook user's profile into the SharedPreferncesManager file and reads
 * parts of it back for other code. onFaceBookLoginSucces sends an asynchronous Graph API request
 * for the user's profile fields. When the response holds JSON, its callback stores the fields
 * through saveDataToSharedPrefs and passes the same JSON to FireBaseReporter. The stored id feeds
 * shouldShowNotification, and the age range feeds getAge. SharedPreferncesManager.init must have
 * run before any of this.
 */
package bubble.shooter8.datacollection;

import android.os.Bundle;
import android.text.TextUtils;

import bubble.shooter8.Logger;
import bubble.shooter8.SharedPreferncesManager;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

public class FaceBookDataManager {
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_LINK = "link";
    public static final String KEY_AGE_RANGE = "age_range";
    public static final String KEY_AGE_RANGE_MIN = "min";
    public static final String KEY_AGE_RANGE_MAX = "max";
    public static final String KEY_FIRST_NAME = "first_name";
    public static final String KEY_LAST_NAME = "last_name";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_LOCALE = "locale";
    public static final String KEY_PICTURE = "picture";
    public static final String KEY_PICTURE_DATA = "data";
    public static final String KEY_PICTURE_DATA_HEIGHT = "height";
    public static final String KEY_PICTURE_DATA_WIDTH = "width";
    public static final String KEY_PICTURE_URL = "url";
    public static final String KEY_PICTURE_IS_SILHOUETTE = "is_silhouette";
    public static final String KEY_TIME_ZONE = "timezone";
    public static final String KEY_UPDATED_TIME = "updated_time";
    public static final String KEY_VERIFIED = "verified";


    /**
     * True only when there is no current access token and no Facebook id is stored from an earlier
     * login. A user who logged in once therefore gets false even after the token is gone.
     */
    public static boolean shouldShowNotification(){
        boolean should = false;
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null){
            String FBid = SharedPreferncesManager.getString(FaceBookDataManager.KEY_ID);
            should = TextUtils.isEmpty(FBid);
        }
        return should;
    }

    public static void onFaceBookLoginSucces(){
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject object, GraphResponse response) {
                    // Reads the JSON from the GraphResponse rather than the object argument; a
                    // null JSON is only logged and nothing is saved.
                    JSONObject responseJson = response.getJSONObject();
                    if (responseJson != null){
                        Logger.Logmsg("facebook", "Json is "+responseJson.toString());
                        saveDataToSharedPrefs(responseJson);
                        FireBaseReporter.onConnectToFaceBook(responseJson);
                    }else {
                        Logger.Logmsg("facebook", "Json is null");
                    }
                }
            });
            Bundle parameters = new Bundle();
            parameters.putString("fields","id,name,link,age_range,cover,first_name,last_name,gender,locale,picture,timezone,updated_time,verified");
            request.setParameters(parameters);
            // Returns at once; the callback runs when the response arrives.
            request.executeAsync();
        }
    }
    /**
     * Each field is read with a sentinel default (empty string, -1 or null), and the save helpers
     * skip sentinels. A field missing from the response therefore keeps whatever value an earlier
     * login stored. All writes use apply, so they are queued rather than committed.
     */
    public static void saveDataToSharedPrefs(JSONObject responseJson){

        String id = responseJson.optString(KEY_ID,"");
        saveStringDataToPrefs(KEY_ID, id);

        String name = responseJson.optString(KEY_NAME,"");
        saveStringDataToPrefs(KEY_NAME, name);

        String link = responseJson.optString(KEY_LINK,"");
        saveStringDataToPrefs(KEY_LINK, link);

        // Either bound may be absent from age_range; it then stays -1 and is not written.
        int min = -1, max = -1;
        JSONObject ageRange = responseJson.optJSONObject(KEY_AGE_RANGE);
        if (ageRange != null){
            min = ageRange.optInt(KEY_AGE_RANGE_MIN, -1);
            max = ageRange.optInt(KEY_AGE_RANGE_MAX, -1);
        }
        saveIntDataToPrefs(KEY_AGE_RANGE_MIN, min);
        saveIntDataToPrefs(KEY_AGE_RANGE_MAX, max);

        String firstName = responseJson.optString(KEY_FIRST_NAME,"");
        saveStringDataToPrefs(KEY_FIRST_NAME, firstName);

        String lastName = responseJson.optString(KEY_LAST_NAME,"");
        saveStringDataToPrefs(KEY_LAST_NAME, lastName);

        String gender = responseJson.optString(KEY_GENDER,"");
        saveStringDataToPrefs(KEY_GENDER, gender);

        String locale = responseJson.optString(KEY_LOCALE,"");
        saveStringDataToPrefs(KEY_LOCALE, locale);

        // Picture values are nested under picture.data; when either object is missing they keep
        // their sentinel defaults and nothing is written.
        String pictureUrl = null;
        int width = -1, height = -1;
        Boolean isSilhouette = null;
        JSONObject picture = responseJson.optJSONObject(KEY_PICTURE);
        if (picture != null){
            JSONObject data = picture.optJSONObject(KEY_PICTURE_DATA);
            if (data != null){
                height = data.optInt(KEY_PICTURE_DATA_HEIGHT,-1);
                width = data.optInt(KEY_PICTURE_DATA_WIDTH,-1);
                pictureUrl = data.optString(KEY_PICTURE_URL,"");
                // Checked with has so that a missing flag stays null, instead of optBoolean's
                // false default being stored.
                if (data.has(KEY_PICTURE_IS_SILHOUETTE)){
                    isSilhouette = data.optBoolean(KEY_PICTURE_IS_SILHOUETTE);
                }
            }
        }
        saveStringDataToPrefs(KEY_PICTURE_URL,pictureUrl);
        saveIntDataToPrefs(KEY_PICTURE_DATA_HEIGHT, height);
        saveIntDataToPrefs(KEY_PICTURE_DATA_WIDTH, width);
        saveBooleanDataToPrefs(KEY_PICTURE_IS_SILHOUETTE, isSilhouette);

        // Uses the same -1 sentinel; saveIntDataToPrefs stores only values above -1.
        int timeZone = responseJson.optInt(KEY_TIME_ZONE, -1);
        saveIntDataToPrefs(KEY_TIME_ZONE, timeZone);

        String updatedTime = responseJson.optString(KEY_UPDATED_TIME, "");
        saveStringDataToPrefs(KEY_UPDATED_TIME, updatedTime);

        Boolean verified = null;
        // Same has check as for the silhouette flag, so an absent field writes nothing.
        if (responseJson.has(KEY_VERIFIED)){
            verified = responseJson.optBoolean(KEY_VERIFIED);
        }
        saveBooleanDataToPrefs(KEY_VERIFIED, verified);

    }

    private static void saveStringDataToPrefs(String key, String value) {
        if (!TextUtils.isEmpty(value)){
            SharedPreferncesManager.saveString(key, value, false);
        }
    }

    private static void saveIntDataToPrefs(String datakey, int dataValue) {
        // Only values of 0 and above are stored; -1 marks a missing value.
        if (dataValue > -1){
            SharedPreferncesManager.saveInt(datakey, dataValue, false);
        }
    }

    private static void saveBooleanDataToPrefs(String key, Boolean value) {
        if (value != null){
            SharedPreferncesManager.saveBoolean(key, value, false);
        }
    }

    /**
     * Estimates age from the stored range, treating a bound that reads as 0 (never saved) as
     * unknown. Integer division gives the midpoint, so min 18 and max 21 give 18 + 3/2 = 19. With
     * only min 21 stored the result is 21, and with neither bound it is -1.
     */
    public static int getAge() {
        int min = SharedPreferncesManager.getInt(KEY_AGE_RANGE_MIN);
        int max = SharedPreferncesManager.getInt(KEY_AGE_RANGE_MAX);
        int age = -1;
        if (max > 0 && min > 0){
            age = min + (max-min)/2;
        }else if (min > 0){
            age = min;
        }else if (max > 0){
            age = max;
        }
        return age;
    }
}
