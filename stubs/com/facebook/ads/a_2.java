package com.facebook.ads;

/**
 * Stand-in for the ad network's error, which the app calls under this shrunk name.
 */
public final class a_2 {

    /** What went wrong. */
    public final String message;

    a_2(String message) {
        this.message = message;
    }
}
