// Stand-in for Google's AdMob SDK, which is not served here: only what MainActivity uses.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
