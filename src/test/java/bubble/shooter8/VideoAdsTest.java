/*
 * Checks rewarded video from two sides. The first test shows a video through to the native
 * callback and its Firebase event. The second checks the IronSource segment built from a billing
 * inventory.
 */
package bubble.shooter8;

import static org.junit.Assert.assertTrue;

import in.app.billing.Inventory;
import in.app.billing.Purchase;
import in.app.billing.SkuDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoAdsTest {

    @Test
    public void showPlaysTheVideoAndRewardsTheRequestedZone() throws Exception {
        TestApp.start(TestApp.LOCATION);

        // The zone name passed here comes back in the native callBackVideoFinished line.
        VideoAds.Show("coins_zone");

        assertTrue(TestApp.logs("CrossPromotion").contains("Native opened"));
        assertTrue(TestApp.logs("native").contains("callBackVideoFinished zone=coins_zone result=false"));
        String event = TestApp.logs("FirebaseAnalytics");
        assertTrue(event.contains("VideoAdEvent"));
        assertTrue(event.contains("HasWatchedAll=true"));
        assertTrue(event.contains("HasBeenRewarded=true"));
        assertTrue(event.contains("HasClicked=false"));
    }

    @Test
    public void segmentSumsPricedPurchasesAndCarriesTheProfile() throws Exception {
        TestApp.start(TestApp.LOCATION);
        SharedPreferncesManager.saveString("gender", "female", false);
        SharedPreferncesManager.saveInt("min", 18, false);
        SharedPreferncesManager.saveInt("max", 24, false);
        Inventory inventory = new Inventory();
        // Prices are in micros: 990000 is 0.99 and 2500000 is 2.50.
        inventory.addSkuDetails(new SkuDetails("{\"productId\":\"coins_100\",\"price_amount_micros\":990000}"));
        inventory.addSkuDetails(new SkuDetails("{\"productId\":\"coins_500\",\"price_amount_micros\":2500000}"));
        inventory.addPurchase(new Purchase("{\"productId\":\"coins_100\"}"));
        inventory.addPurchase(new Purchase("{\"productId\":\"coins_500\"}"));
        // coins_100 bought twice counts twice, so the total is 0.99 + 2.50 + 0.99 = 4.48. The last
        // three purchases (an unknown sku, no productId, an empty json) add nothing and are logged
        // as numbers 4, 5 and 6.
        inventory.addPurchase(new Purchase("{\"productId\":\"coins_100\"}"));
        inventory.addPurchase(new Purchase("{\"productId\":\"no_details\"}"));
        inventory.addPurchase(new Purchase("{\"orderId\":\"1\"}"));
        inventory.addPurchase(new Purchase(""));

        VideoAds.onQueryInventoryFinished(inventory);

        String log = TestApp.logs("purchasesResored");
        assertTrue(log.contains("4. No details found for sku"));
        assertTrue(log.contains("5. No sku found in json"));
        assertTrue(log.contains("6. No original json found"));
        assertTrue(log.contains("Setting Iron source segment inApptotal=4.48, isPaying=true"));
        // The saved bounds 18 and 24 give age 21, their integer midpoint.
        assertTrue(log.contains("gender=female, age=21"));
    }
}
