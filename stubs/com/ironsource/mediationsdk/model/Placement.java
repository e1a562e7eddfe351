// Stand-in for the IronSource SDK's placement (an ad service, not rebuilt).
package com.ironsource.mediationsdk.model;

public final class Placement {

    private final String mPlacementName;

    public Placement(String placementName) {
        mPlacementName = placementName;
    }

    public String getPlacementName() {
        return mPlacementName;
    }
}
