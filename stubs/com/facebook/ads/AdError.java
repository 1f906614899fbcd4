package com.facebook.ads;

/**
 * Stand-in for the ad network's error. There is no ad network here.
 */
public final class AdError {

    /** What went wrong. */
    public final String message;

    AdError(String message) {
        this.message = message;
    }
}
