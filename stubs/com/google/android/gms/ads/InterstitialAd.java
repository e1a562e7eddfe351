// Stand-in for AdMob's InterstitialAd (an ad service, not rebuilt): every load succeeds at once
// and is reported to the listener. No mediation adapter.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private String mAdUnitId;
    private AdListener mAdListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public String getMediationAdapterClassName() {
        return null;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public AdListener getAdListener() {
        return mAdListener;
    }

    public void loadAd(AdRequest request) {
        // Unlike AdMob, loads instantly and needs a listener.
        mAdListener.onAdLoaded();
    }
}
