/*
 * Builds one interstitial ad on the application context at process start, requests a load, and
 * publishes it through a static field.
 */
package com.evtatia.massage_therapi_guide;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Application extends android.app.Application {

    public static InterstitialAd interstitial;

    @Override
    public void onCreate() {
        super.onCreate();
        interstitial = new InterstitialAd(this);
        interstitial.loadAd(new AdRequest.Builder().build());
    }
}
