// Stand-in for the in-app billing helper's SkuDetails (a billing service, not rebuilt): a
// product's details as the store sent them.
package in.app.billing;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {

    private final String mJson;
    private final String mSku;

    public SkuDetails(String json) throws JSONException {
        mJson = json;
        mSku = new JSONObject(json).optString("productId");
    }

    public String getSku() {
        return mSku;
    }

    public String getJson() {
        return mJson;
    }
}
