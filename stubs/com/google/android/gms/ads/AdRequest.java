// Stand-in for the ads SDK: a request carries nothing; the ad views answer it themselves.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
