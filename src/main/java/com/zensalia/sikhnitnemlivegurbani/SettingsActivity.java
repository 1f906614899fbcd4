/*
 * Inflates activity_settings and adds a 50-dp-high banner ad to its banner_container, starting the
 * ad load at once; there is no other behaviour.
 */
package com.zensalia.sikhnitnemlivegurbani;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Shows the settings layout with a banner. The banner's destroy() is called on destroy.
 */
public class SettingsActivity extends Activity{

    private AdView bannerAd;

    @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
      this.bannerAd = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
      // The layout must provide a LinearLayout with id banner_container, otherwise the cast or
      // addView fails and onCreate throws.
      LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
      adContainer.addView(bannerAd);
      bannerAd.loadAd();
  }
    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }
}
