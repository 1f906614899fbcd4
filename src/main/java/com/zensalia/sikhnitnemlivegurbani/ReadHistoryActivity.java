/*
 * Shows a web page in a JavaScript-enabled WebView, taking its title and URL from the JSON in the
 * static historyJson field, alongside a banner ad and an interstitial whose listener governs back
 * presses as in PathText. historyJson must hold an object with string fields title and url before
 * onCreate runs; if parsing fails, the exception is swallowed and the WebView stays empty with no
 * title set.
 */
package com.zensalia.sikhnitnemlivegurbani;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import org.json.JSONObject;

public class ReadHistoryActivity extends Activity{

  WebView webView;
  String pageTitle = "";
  String pageUrl = "";
  /**
   * Read once by onCreate; nothing in this class assigns it.
   */
  public static String historyJson;
  private InterstitialAd interstitialAd;
  /**
   * Set to 0 by the interstitial's onError callback, after which a back press finishes at once.
   */
  public int exitOnBack = 1;
    private AdView bannerAd;

    @Override
    public void onBackPressed() {
        // Same back rule as PathText: the activity finishes directly after the ad error callback
        // has set exitOnBack to 0, or when no ad is ready to show.
        if(exitOnBack == 0){
            finish();
        }else if(!interstitialAd.show()){
            finish();
        }
    }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_read_history);
      this.bannerAd = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
      LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
      adContainer.addView(bannerAd);
      bannerAd.loadAd();

      interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
      interstitialAd.setAdListener(new InterstitialAdListener() {
          @Override
          public final void onLoggingImpression(Ad ad) {

          }

          @Override
          public final void onError(Ad ad, AdError error) {
              Log.d("FacebookFailed", "onError: ");
              exitOnBack = 0;
          }

          @Override
          public final void onInterstitialDisplayed(Ad ad) {

          }

          @Override
          public final void onInterstitialDismissed(Ad ad) {
              finish();
          }

          @Override
          public final void onAdLoaded(Ad ad) {

          }

          @Override
          public final void onAdClicked(Ad ad) {

          }
      });
      interstitialAd.loadAd();
    
    try{
      JSONObject history = new JSONObject(historyJson);
      pageTitle = history.getString("title");
      pageUrl = history.getString("url");      
      setTitle(pageTitle);

      webView = (WebView) findViewById(R.id.wvReadHistoryPage);
      webView.getSettings().setJavaScriptEnabled(true);
      webView.setWebViewClient(new PageFinishedClient());
      webView.loadUrl(pageUrl);
      
      // setWebContentsDebuggingEnabled exists only from API level 19, hence the version check; it
      // enables remote debugging for every WebView in the app.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {     
        WebView.setWebContentsDebuggingEnabled(true);
      }
    }
    catch(Exception ex)
    {
    }
  }

    @Override
    protected void onDestroy() {
        // The null checks cover onCreate failing before either ad was created.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    // Keeps page navigation inside the WebView
  final class PageFinishedClient extends  WebViewClient {

    @Override
    public final void onPageFinished(WebView view, String url) {
    }
  }
}
