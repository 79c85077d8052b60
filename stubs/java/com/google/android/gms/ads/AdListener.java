package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdListener (the ad service is not rebuilt here), with the callbacks that
 * the activities override; no ad ever calls them.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
