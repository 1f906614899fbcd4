package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the ad network's interstitial ad, which the app calls under this shrunk name.
 * There is no ad network here, so loading reports an error to the listener and nothing is shown.
 */
public final class h {

    /** The ad itself, released by d(). */
    public final h a_4 = this;
    private k listener;

    public h(Context context, String placementId) {
    }

    /** Sets the listener. */
    public void a(k adListener) {
        listener = adListener;
    }

    /** Loads an ad: none can be had, so the listener hears an error. */
    public void a() {
        if (listener != null) {
            listener.a(new a_2("No ad network available"));
        }
    }

    /** Shows the loaded ad: none is loaded. */
    public boolean b() {
        return false;
    }

    /** Releases the ad. */
    public void d() {
        listener = null;
    }
}
