// Stand-in for Google's AdMob SDK, which is not served here: only what MainActivity uses.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
