// Stand-in for the Google Mobile Ads SDK's AdRequest: ad services are not rebuilt here.
// It carries nothing; the stand-in AdView loads no ad.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * Ignores deviceId, unlike the SDK, which marks that device as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
