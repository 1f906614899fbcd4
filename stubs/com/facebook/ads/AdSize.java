package com.facebook.ads;

/**
 * Stand-in for the ad network's banner size. There is no ad network here.
 */
public final class AdSize {

    /** The standard banner height. */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
