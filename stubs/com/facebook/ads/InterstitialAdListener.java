package com.facebook.ads;

/**
 * Stand-in for the ad network's interstitial listener: onError is called when no ad loaded,
 * onInterstitialDismissed when a shown ad is dismissed.
 */
public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
