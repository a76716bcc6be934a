package com.garbelio.prizebondapppakistan;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

//loads an interstitial ad; runAd() shows it, from whichever screen, once one is ready
public class InterstitialAdLoader {
    private static InterstitialAd interstitialAd;

    public InterstitialAdLoader(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.loadAd();
    }

    public static void runAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd();
        }
    }
}
