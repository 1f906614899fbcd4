package com.zensalia.sikhnitnemlivegurbani;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.facebook.ads.d;
import com.facebook.ads.e;

/**
 * Shows the settings layout with a banner. The banner's b() is called on destroy.
 */
public class SettingsActivity extends Activity{

    private e bannerAd;

    @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
      this.bannerAd = new e(this, "YOUR_BANNER_PLACEMENT_ID", d.c);
      LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
      adContainer.addView(bannerAd);
      bannerAd.a();
  }
    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.b();
        }
        super.onDestroy();
    }
}
