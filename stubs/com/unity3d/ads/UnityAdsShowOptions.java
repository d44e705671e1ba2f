// Stand-in for the Unity Ads SDK, which is not served here: only what MainActivity uses.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
