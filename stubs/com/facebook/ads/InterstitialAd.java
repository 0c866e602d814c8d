// Stand-in for the ad service's interstitial: there is no ad network here, so every load ends in
// onError and nothing is ever shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            // Called synchronously here; the real load is asynchronous.
            listener.onError(this, new AdError());
        }
    }

    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
