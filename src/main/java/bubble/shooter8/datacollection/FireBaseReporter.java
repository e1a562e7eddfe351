/*
 * Builds Firebase Analytics events for rewarded video results, banner and interstitial clicks and
 * impressions, and a Facebook login, then logs each one through the FirebaseAnalytics instance
 * tied to BubbleShooterOriginal._activity. Banner and interstitial events start from a shared
 * helper bundle that holds ad unit, mediation adapter (or "NA"), current time, the weekend and
 * at-work flags from WeekEndResolver and the GAID from GAIDResolver. Each public sender then adds
 * an eventType of "click" or "Impression". GAIDResolver.getGaid returns null until a background
 * fetch has cached the ID, so early events carry a null GAID. getAge turns the stored age-range
 * bounds into one estimate.
 */
package bubble.shooter8.datacollection;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import bubble.shooter8.BubbleShooterOriginal;
import bubble.shooter8.Logger;
import bubble.shooter8.SharedPreferncesManager;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

public class FireBaseReporter
{
    public static final String INTERSTITIAL = "interstitial";
    public static final String BANNER = "banner";

    /**
     * The Boolean arguments are auto-unboxed by putBoolean, so a null argument throws
     * NullPointerException; callers must pass non-null values.
     */
    public static void sendVideoEvenet(Boolean hasWatchedAll, Boolean hasBeenRewarded, Boolean hasClicked)
    {
        Bundle bundle = new Bundle();
        long currentTime = System.currentTimeMillis();
        boolean isWeekEnd = WeekEndResolver.getIsWeekEnd();
        boolean isAtWork = WeekEndResolver.getIsAtWork();

        bundle.putLong("currentTime", currentTime);
        bundle.putBoolean("isWeekEnd", isWeekEnd);
        bundle.putBoolean("isAtWork", isAtWork);
        // May put null here when the advertising ID is not cached yet; that call also starts the
        // background fetch.
        bundle.putString("GAID", GAIDResolver.getGaid());

        bundle.putBoolean("HasWatchedAll",hasWatchedAll);
        bundle.putBoolean("HasBeenRewarded",hasBeenRewarded);
        bundle.putBoolean("HasClicked", hasClicked);

        // Needs BubbleShooterOriginal._activity to be set before any event is sent.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(BubbleShooterOriginal._activity);
        firebaseAnalytics.logEvent("VideoAdEvent", bundle);

    }


    /**
     * Clicks and impressions both use the event name "BannerAdEvent" and differ only by the
     * eventType param.
     */
    static void sendBannerClickEvent(AdView adview)
    {
        Bundle bundle = getBannerEventBundle(adview);
        bundle.putString("eventType" , "click");

        Logger.Logmsg("AdMobAds","Sending banner click event with bundle " + bundle.toString());

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(BubbleShooterOriginal._activity);
        firebaseAnalytics.logEvent("BannerAdEvent", bundle);
    }

    /**
     * Shares the event name "InterstitialAdEvenet" with the interstitial impression sender,
     * spelled the same way in both; a change to one must be made to the other or the events split.
     */
    static void sendInterstitialClickEvent(InterstitialAd interstitialAd)
    {
        Bundle bundle = getInterstitialEventBundle(interstitialAd);
        bundle.putString("eventType" , "click");

        Logger.Logmsg("AdMobAds","Sending Interstitial click event with bundle " + bundle.toString());

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(BubbleShooterOriginal._activity);
        firebaseAnalytics.logEvent("InterstitialAdEvenet", bundle);
    }

    public static void sendBannerImpressionEvent(AdView adview)
    {
        Bundle bundle = getBannerEventBundle(adview);
        bundle.putString("eventType" , "Impression");

        Logger.Logmsg("AdMobAds","Sending Banner impression event with bundle " + bundle.toString());

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(BubbleShooterOriginal._activity);
        firebaseAnalytics.logEvent("BannerAdEvent", bundle);
    }

    public static void sendInterstitialImpressionEvent(InterstitialAd interstitialAd)
    {
        Bundle bundle = getInterstitialEventBundle(interstitialAd);
        bundle.putString("eventType" , "Impression");

        Logger.Logmsg("AdMobAds","Sending Interstitial impression event with bundle " + bundle.toString());

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(BubbleShooterOriginal._activity);
        firebaseAnalytics.logEvent("InterstitialAdEvenet", bundle);
    }

    //banner
    private static Bundle getBannerEventBundle(AdView adView)
    {
        Bundle bundle = new Bundle();

        // Banner only: the ad size string is kept as a param, which the interstitial bundle does
        // not have.
        AdSize adSize = adView.getAdSize();
        String adunit = adView.getAdUnitId();
        String mediation = adView.getMediationAdapterClassName();
        long currentTime = System.currentTimeMillis();
        boolean isWeekEnd = WeekEndResolver.getIsWeekEnd();
        boolean isAtWork = WeekEndResolver.getIsAtWork();

        bundle.putString("adSize" , adSize.toString());
        bundle.putString("adUnitId" ,  adunit);
        // A null or empty adapter class name becomes "NA", so mediationName is present in every
        // bundle.
        mediation = !TextUtils.isEmpty(mediation) ? mediation : "NA";
        bundle.putString("mediationName" ,  mediation);
        bundle.putLong("currentTime" , currentTime);
        bundle.putBoolean("isWeekEnd" ,  isWeekEnd);
        bundle.putBoolean("isAtWork" ,  isAtWork);
        bundle.putString("adType" , "Banner");
        bundle.putString("GAID" , GAIDResolver.getGaid());

        return bundle;
    }

    //interstitial
    private static Bundle getInterstitialEventBundle(InterstitialAd interstitialAd)
    {
        Bundle bundle = new Bundle();

        String adunit = interstitialAd.getAdUnitId();
        String mediation = interstitialAd.getMediationAdapterClassName();
        long currentTime = System.currentTimeMillis();
        boolean isWeekEnd = WeekEndResolver.getIsWeekEnd();
        boolean isAtWork = WeekEndResolver.getIsAtWork();

        bundle.putString("adUnitId" ,  adunit);
        mediation = !TextUtils.isEmpty(mediation) ? mediation : "NA";
        bundle.putString("mediationName" ,  mediation);
        bundle.putLong("currentTime" , currentTime);
        bundle.putBoolean("isWeekEnd" ,  isWeekEnd);
        bundle.putBoolean("isAtWork" ,  isAtWork);
        bundle.putString("adType" , "Interstitial");
        bundle.putString("GAID" , GAIDResolver.getGaid());

        return bundle;
    }



    /**
     * Copies a Facebook user JSON into one "Facebook_login" event. Missing strings become "",
     * missing numbers become -1, and the verified and is_silhouette flags are added only when
     * their keys exist, so an absent flag can be told apart from false.
     */
    static void onConnectToFaceBook(JSONObject json)
    {
        Bundle bundle = new Bundle();
        String id = json.optString( "id", "");
        bundle.putString("id", id);

        String name = json.optString("name","");
        bundle.putString("name"  , name);

        String link = json.optString("link","");
        bundle.putString("link" , link);

        //age range object
        JSONObject ageObject = json.optJSONObject("age_range");
        int ageMin = -1;
        int ageMax = -1;
        if (ageObject != null)
        {
            ageMin = ageObject.optInt("min" , -1);
            ageMax = ageObject.optInt("max" , -1);
        }
        // Keys have no separator, e.g. "min" becomes "age_rangemin".
        bundle.putInt(getAgeRangeReadableParam("min"), ageMin);
        bundle.putInt(getAgeRangeReadableParam("max"), ageMax);

        String fName = json.optString("first_name","");
        bundle.putString("first_name" , fName);
        String lName = json.optString("last_name","");
        bundle.putString("last_name" , lName);
        String gender = json.optString("gender","");
        bundle.putString("gender" , gender);
        String locale = json.optString("locale","");
        bundle.putString("locale" , locale);


        //picture
        JSONObject picObject = json.optJSONObject("picture");
        int picHeight = -1;
        int picWidth = -1;
        // A Boolean object, where null means the key was absent.
        Boolean isSilhouette = null;
        if (picObject!= null)
        {
            JSONObject picDataObject = picObject.optJSONObject("data");
            if (picDataObject != null)
            {
                picHeight = picDataObject.optInt("height",-1);
                picWidth = picDataObject.optInt("width",-1);
                // optBoolean returns false for a missing key, so has() is checked first to keep
                // missing apart from false.
                if (picDataObject.has("is_silhouette"))
                isSilhouette = picDataObject.optBoolean("is_silhouette");

            }
        }
        // Keys get the "pictute_" prefix, e.g. "height" becomes "pictute_height".
        bundle.putInt(getPictureReadableParam("height") ,  picHeight);
        bundle.putInt(getPictureReadableParam("width") ,  picWidth);
        if (isSilhouette != null)
            bundle.putBoolean(getPictureReadableParam("is_silhouette"),isSilhouette);


        int timeZone = json.optInt("timezone", -1);
        bundle.putInt("timezone" , timeZone);

        String updatedTime = json.optString("updated_time","");
        bundle.putString("updated_time" , updatedTime);

        Boolean verified = null;
        if (json.has("verified"))
        {
            verified = json.optBoolean("verified");
        }
        if (verified != null)
            bundle.putBoolean("verified" , verified);

        // Reads the cached GAID directly, so unlike GAIDResolver.getGaid it never starts a fetch;
        // empty becomes "NA".
        String GAID = SharedPreferncesManager.getString(SharedPreferncesManager.KEY_GAID);
        GAID = !TextUtils.isEmpty(GAID) ? GAID : "NA";

        bundle.putString("GAID" , GAID);


        Logger.Logmsg("facebookFireBase","Sending login event to firebase, with Bundle " + bundle.toString()) ;
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(BubbleShooterOriginal._activity);
        firebaseAnalytics.logEvent("Facebook_login", bundle);


    }

    @NonNull
    private static String getPictureReadableParam(String keyPicture) {
        return "pictute_" + keyPicture;
    }

    @NonNull
    private static String getAgeRangeReadableParam(String keyAgeRange) {
        return "age_range" + keyAgeRange;
    }


    //-1 as unknown
    public static int getAge()
    {
        int minAge = SharedPreferncesManager.getInt(FaceBookDataManager.KEY_AGE_RANGE_MIN);
        int maxAge = SharedPreferncesManager.getInt(FaceBookDataManager.KEY_AGE_RANGE_MAX);

        int age = -1;

        if (maxAge > 0 && minAge > 0)
        age = minAge + ((maxAge - minAge) /2);
        else if (minAge > 0)
            age = minAge;
        else if (maxAge > 0)
        {
            age = maxAge;
        }
        return age;
    }




}
