package com.google.android.gms.ads;

/**
 * Stand-in for Google's ads library, which no registry here serves: the listener an interstitial
 * tells when its ad has loaded and when it was closed.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
