package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdListener (the ad service is not rebuilt here), with the callbacks that
 * the activities override; no ad ever calls them.
 */
public abstract class AdListener {

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
