package com.facebook.ads;

/**
 * Stand-in for the ad network's interstitial listener, which the app calls under this shrunk
 * name: a(error) is called when no ad loaded, f() when a shown ad is dismissed.
 */
public interface k {
    void a();

    void b();

    void a(a_2 error);

    void c();

    void e();

    void f();
}
