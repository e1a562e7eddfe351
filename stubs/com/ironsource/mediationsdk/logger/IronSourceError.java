// Stand-in for the IronSource SDK's error (an ad service, not rebuilt).
package com.ironsource.mediationsdk.logger;

public final class IronSourceError {

    private final String mErrorMessage;

    public IronSourceError(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
