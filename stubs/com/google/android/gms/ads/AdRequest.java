// Stand-in for Google's AdMob SDK, which is not served here: only what MainActivity uses.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
