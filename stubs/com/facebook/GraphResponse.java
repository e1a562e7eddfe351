// Stand-in for the Facebook SDK's GraphResponse (a sign-in service, not rebuilt).
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {

    private final JSONObject mJsonObject;

    GraphResponse(JSONObject jsonObject) {
        mJsonObject = jsonObject;
    }

    public JSONObject getJSONObject() {
        return mJsonObject;
    }
}
