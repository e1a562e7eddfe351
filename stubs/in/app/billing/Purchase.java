// Stand-in for the in-app billing helper's Purchase (a billing service, not rebuilt): the order as
// the store sent it.
package in.app.billing;

public final class Purchase {

    private final String mOriginalJson;

    public Purchase(String originalJson) {
        mOriginalJson = originalJson;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }
}
