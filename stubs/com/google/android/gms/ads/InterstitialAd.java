package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google's ads library, which no registry here serves: a full-screen ad with no ad
 * server behind it. Loading marks it loaded and tells the listener; showing tells the listener it
 * was closed.
 */
public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loaded at once here; real ads load asynchronously.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = true;
        adListener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        adListener.onAdClosed();
    }
}
