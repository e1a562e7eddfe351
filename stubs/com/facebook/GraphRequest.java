// Stand-in for the Facebook SDK's GraphRequest (a sign-in service, not rebuilt): a "me" request
// answers on the main thread with the requested fields of the profile that the token carries.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken mAccessToken;
    private final GraphJSONObjectCallback mCallback;
    private Bundle mParameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        mAccessToken = accessToken;
        mCallback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        mParameters = parameters;
    }

    /**
     * Builds the answer from the profile the token carries instead of calling the Graph API over
     * the network. It returns void where the SDK returns a task handle.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject me = new JSONObject();
                JSONObject profile = mAccessToken.getProfile();
                try {
                    for (String field : mParameters.getString("fields", "id,name").split(",")) {
                        if (profile.has(field)) {
                            me.put(field, profile.get(field));
                        }
                    }
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                mCallback.onCompleted(me, new GraphResponse(me));
            }
        });
    }
}
