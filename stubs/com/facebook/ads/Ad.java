package com.facebook.ads;

/**
 * Stand-in for the ad network's ad, which its listeners are handed. There is no ad network here.
 */
public interface Ad {
}
