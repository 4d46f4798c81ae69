// Stand-in for the ads SDK's com.google.android.gms.ads.AdRequest: an empty request (no ad server here).
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
