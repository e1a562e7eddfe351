/*
 * Sets up ironSource rewarded video once the in-app purchase inventory is known, and relays the
 * SDK's video events to the game. onQueryInventoryFinished adds up the micro-unit prices of the
 * restored purchases, then builds a VideoAds whose constructor tags the user with a segment and
 * initializes the SDK on the UI thread, with this instance as the listener. Show records the zone
 * in the static sZone before starting a video, and the reward callback later hands that zone to
 * native game code. Three Boolean flags follow one showing from open to close and feed a Firebase
 * report.
 */
package bubble.shooter8;

import android.provider.Settings;
import android.text.TextUtils;

import bubble.shooter8.datacollection.FaceBookDataManager;
import bubble.shooter8.datacollection.FireBaseReporter;
import bubble.shooter8.datacollection.InstallationAgeManager;

import com.ilyon.crosspromotion.CrossPromotion;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceSegment;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import in.app.billing.Inventory;
import in.app.billing.Purchase;
import in.app.billing.SkuDetails;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAds implements RewardedVideoListener {


    private static final String IRON_SOURCE_KEY = "YOUR_IRONSOURCE_APP_KEY";
    private final IronSourceSegment mIronSegment;

    private static final boolean MONETIZATION_ENABLED = true;


    /**
     * Holds the zone of the most recent Show call; it is static so the listener instance can read
     * it when the reward arrives.
     */
    private static String sZone = "";
    /**
     * These flags are null outside a showing and reset to false when a video opens. The click,
     * reward and end callbacks set them to true, and onRewardedVideoAdClosed sends them and clears
     * them again.
     */
    private Boolean mHasClicked;
    private Boolean mHasBeenRewarded;
    private Boolean mHasWatchedAll;

    static void onQueryInventoryFinished(Inventory result) {
        // Each purchase adds its SKU's price_amount_micros to the total; entries with no JSON,
        // productId or SKU details are logged and skipped. For example, purchases priced 990000
        // and 1990000 micros give iapTotal 2980000.
        double iapTotal = 0.0;
        try {
            if (result != null){
                List<Purchase> allPurchases = result.getAllPurchases();
                if (allPurchases != null && !allPurchases.isEmpty()){
                    Logger.Logmsg("purchasesResored", "Found purchases");
                    String productId;
                    SkuDetails skuDetails;
                    JSONObject skuDetailsJSON;
                    String details;
                    double priceMicros;
                    int counter = 0;
                    for (Purchase purchase : allPurchases){
                        counter++;
                        String json = purchase.getOriginalJson();
                        if (!TextUtils.isEmpty(json)){
                            JSONObject jsonObject = new JSONObject(json);
                            productId = jsonObject.optString("productId", "");
                            if (!TextUtils.isEmpty(productId)){
                                skuDetails = result.getSkuDetails(productId);
                                if (skuDetails != null){
                                    details = skuDetails.getJson();
                                    if (!TextUtils.isEmpty(details)){
                                        skuDetailsJSON = new JSONObject(details);
                                        // optLong defaults to 0, so a SKU without a price adds
                                        // nothing.
                                        priceMicros = skuDetailsJSON.optLong("price_amount_micros", 0L);
                                        iapTotal += priceMicros;
                                        Logger.Logmsg("purchasesResored",
                                                counter+". sku=" +productId+", purchase amount micros="+priceMicros+", total micros="+iapTotal);
                                    }else {
                                        Logger.Logmsg("purchasesResored", counter+". No json found in sku details");
                                    }
                                }else {
                                    Logger.Logmsg("purchasesResored",  counter+". No details found for sku");
                                }

                            }else {
                                Logger.Logmsg("purchasesResored", counter+". No sku found in json");
                            }
                        }else {
                            Logger.Logmsg("purchasesResored", counter+". No original json found");
                        }
                    }
                }else {
                    Logger.Logmsg("purchasesResored", "No purchases found");
                }
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs even for a null inventory or no purchases, in which case the SDK starts with a zero
        // total and a non-paying segment.
        new VideoAds(iapTotal, InstallationAgeManager.getFirstInstallDate());

    }

    public VideoAds(double iapTotal, long installDate) {
        mIronSegment = getIronSourceSegment(iapTotal, installDate);

        // The segment is set here, before IronSource.init, which only runs later on the UI thread.
        IronSource.setSegment(mIronSegment);

        BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The user id given to the SDK is the device's Settings.Secure ANDROID_ID.
                String id = Settings.Secure.getString(BubbleShooterOriginal._activity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                IronSource.setUserId(id);
                Logger.Logmsg("Rewarded_Videos", "Initializing iron source with key " + IRON_SOURCE_KEY);
                IronSource.init(BubbleShooterOriginal._activity, IRON_SOURCE_KEY, IronSource.AD_UNIT.REWARDED_VIDEO);
                Logger.Logmsg("Rewarded_Videos", "Setting rewarded video listener");
                // Registers this instance, so the flag state lives on the object created in
                // onQueryInventoryFinished.
                IronSource.setRewardedVideoListener(VideoAds.this);
            }
        });
    }


    private IronSourceSegment getIronSourceSegment(double iapTotal, long installDate) {
        IronSourceSegment segment = new IronSourceSegment();

        // iapTotal arrives in micros; dividing by 1000000 gives currency units, so 2980000 becomes
        // 2.98.
        segment.setIsPaying(iapTotal > 0);
        segment.setIAPTotal(iapTotal / 1000000);
        segment.setUserCreationDate(installDate);

        String gender = SharedPreferncesManager.getString(FaceBookDataManager.KEY_GENDER);
        // Gender is set only when a non-empty value was stored from Facebook.
        if (!TextUtils.isEmpty(gender)){
            segment.setGender(gender);
        }

        int age = FaceBookDataManager.getAge();
        // getAge returns -1 when no age range is stored, and in that case age is left unset.
        if (age > -1){
            segment.setAge(age);
        }
        Logger.Logmsg("purchasesResored", "Setting Iron source segment inApptotal="+(iapTotal / 1000000)+
                ", isPaying="+(iapTotal > 0)+", install date="+installDate+", gender="+gender+", age="+age);
        return segment;
    }


    public static boolean canShow() {
        boolean isReady = IronSource.isRewardedVideoAvailable();
        Logger.Logmsg("Rewarded_Videos", "Native code queries video availability response is " + Logger.getAvialabiltyLogMessage(isReady));
        return isReady;
    }

    public static void Show(final String zone) {

        // The zone is stored before the show call so the reward callback can report it.
        sZone = zone;

        CrossPromotion.nativeOpened();

        BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
            public void run() {

                // The zone is passed to the SDK as the placement name, and the call is made on the
                // UI thread.
                IronSource.showRewardedVideo(zone);
            }
        });
    }

    public static void Hide() {

    }



    /**
     * Implemented in the native game library; Java reaches it only through
     * callBackVideoFinishedOnUiThread.
     */
    public static native void callBackVideoFinished(String zone, boolean result);

    /**
     * Posts the native callback to the UI thread, so it runs there whatever thread the SDK calls
     * back on.
     */
    private void callBackVideoFinishedOnUiThread(final String zone, final boolean result) {

        BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VideoAds.callBackVideoFinished(zone, result);
            }
        });
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        Logger.Logmsg("Rewarded_Videos", "Rewarded video ad rewarded with placement " + Logger.getPlacmentNameLogMessage(placement));
        mHasBeenRewarded = true;
        // Reports the zone from the last Show call, not the placement the SDK passes in.
        callBackVideoFinishedOnUiThread(sZone, false);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Logger.Logmsg("Rewarded_Videos", "Rewarded video ad closed");
        // If a close arrives without a prior open, the flags sent are still null.
        FireBaseReporter.sendVideoEvenet(mHasWatchedAll, mHasBeenRewarded, mHasClicked);
        mHasClicked = null;
        mHasBeenRewarded = null;
        mHasWatchedAll = null;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Logger.Logmsg("Rewarded_Videos", "Rewarded video ad opened");
        // Opening starts a new showing with all three flags set to false.
        mHasWatchedAll = false;
        mHasClicked = false;
        mHasBeenRewarded = false;
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean isAvailable) {
        Logger.Logmsg("Rewarded_Videos", "Rewarded video ad Availability changed to " + Logger.getAvialabiltyLogMessage(isAvailable));
    }

    @Override
    public void onRewardedVideoAdStarted() {
        Logger.Logmsg("Rewarded_Videos", "Rewarded video ad started");
    }

    @Override
    public void onRewardedVideoAdEnded() {
        Logger.Logmsg("Rewarded_Videos", "Rewarded video ad ended");
        // Set only when the video played to its end.
        mHasWatchedAll = true;
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
        String errorMessage;
        // Uses "Not Available" when the error or its message is missing. Only logging happens
        // here, and the flags are left untouched.
        if (ironSourceError != null){
            errorMessage = ironSourceError.getErrorMessage();
            if (TextUtils.isEmpty(errorMessage)){
                errorMessage = "Not Available";
            }
        }else {
            errorMessage = "Not Available";
        }
        Logger.Logmsg("Rewarded_Videos", "Rewarded video ad failed to show with error " + errorMessage);
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        Logger.Logmsg("Rewarded_Videos", "Rewarded video ad clicked placment name =" + Logger.getPlacmentNameLogMessage(placement));
        mHasClicked = true;
    }

}
