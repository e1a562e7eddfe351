// Stand-in for the Facebook SDK's AccessToken (a sign-in service, not rebuilt): there is no current
// token until a caller sets one, and a token carries the profile of the user who signed in.
package com.facebook;

import org.json.JSONObject;

public final class AccessToken {

    private static AccessToken sCurrentAccessToken;

    private final JSONObject mProfile;

    public AccessToken(JSONObject profile) {
        mProfile = profile;
    }

    JSONObject getProfile() {
        return mProfile;
    }

    public static AccessToken getCurrentAccessToken() {
        return sCurrentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        sCurrentAccessToken = accessToken;
    }
}
