package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the ad network's interstitial ad. There is no ad network here, so loading reports
 * an error to the listener and nothing is shown.
 */
public final class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        listener = adListener;
    }

    /** Loads an ad: none can be had, so the listener hears an error. */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError("No ad network available"));
        }
    }

    /** Shows the loaded ad: none is loaded. */
    public boolean show() {
        return false;
    }

    /** Releases the ad. */
    public void destroy() {
        listener = null;
    }
}
