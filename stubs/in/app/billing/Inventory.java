// Stand-in for the in-app billing helper's Inventory (a billing service, not rebuilt): empty, so
// the user has paid nothing, unless a test's own call adds purchases and product details.
package in.app.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Inventory {

    private final List<Purchase> mPurchases = new ArrayList<>();
    private final Map<String, SkuDetails> mSkuMap = new HashMap<>();

    public void addPurchase(Purchase purchase) {
        mPurchases.add(purchase);
    }

    public void addSkuDetails(SkuDetails skuDetails) {
        mSkuMap.put(skuDetails.getSku(), skuDetails);
    }

    public List<Purchase> getAllPurchases() {
        return new ArrayList<>(mPurchases);
    }

    public SkuDetails getSkuDetails(String sku) {
        return mSkuMap.get(sku);
    }
}
