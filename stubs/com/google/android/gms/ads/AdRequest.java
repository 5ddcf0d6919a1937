/*
 * Stand-in for the ad SDK's AdRequest (no ad service exists here): a request with no options.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        /**
         * The builder takes no options, unlike the SDK's, which can add keywords and test devices.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
