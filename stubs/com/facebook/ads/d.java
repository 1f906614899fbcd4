package com.facebook.ads;

/**
 * Stand-in for the ad network's banner size, which the app calls under this shrunk name. There
 * is no ad network here.
 */
public final class d {

    /** The standard banner height. */
    public static final d c = new d();

    private d() {
    }
}
