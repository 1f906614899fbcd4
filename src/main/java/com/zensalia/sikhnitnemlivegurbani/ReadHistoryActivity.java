package com.zensalia.sikhnitnemlivegurbani;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.facebook.ads.d;
import com.facebook.ads.e;
import com.facebook.ads.h;
import com.facebook.ads.k;

import org.json.JSONObject;

/**
 * Loads the page named in the static historyJson into a WebView, with JavaScript enabled.
 * historyJson must be set before this activity starts.
 */
public class ReadHistoryActivity extends Activity{

  WebView webView;
  String pageTitle = "";
  String pageUrl = "";
  public static String historyJson;
  private h interstitialAd;
  public int exitOnBack = 1;
    private e bannerAd;

    @Override
    public void onBackPressed() {
        // Same back rule as PathText: the activity finishes directly after the ad error callback
        // has set exitOnBack to 0, or when no ad is ready to show.
        if(exitOnBack == 0){
            finish();
        }else if(!interstitialAd.b()){
            finish();
        }
    }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_read_history);
      this.bannerAd = new e(this, "YOUR_BANNER_PLACEMENT_ID", d.c);
      LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
      adContainer.addView(bannerAd);
      bannerAd.a();

      interstitialAd = new h(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
      interstitialAd.a(new k() {
          @Override
          public final void e() {

          }

          @Override
          public final void a(com.facebook.ads.a_2 error) {
              Log.d("FacebookFailed", "onError: ");
              exitOnBack = 0;
          }

          @Override
          public final void a() {

          }

          @Override
          public final void f() {
              finish();
          }

          @Override
          public final void b() {

          }

          @Override
          public final void c() {

          }
      });
      interstitialAd.a();
    
    try{
      // A null historyJson, malformed JSON, or a missing "title" or "url" is swallowed, leaving a
      // blank page and the default title.
      JSONObject area = new JSONObject(historyJson);
      pageTitle = area.getString("title");
      pageUrl = area.getString("url");      
      setTitle(pageTitle);

      webView = (WebView) findViewById(R.id.wvReadHistoryPage);
      webView.getSettings().setJavaScriptEnabled(true);
      webView.setWebViewClient(new PageFinishedClient());
      webView.loadUrl(pageUrl);
      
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
        if (interstitialAd != null) {
            interstitialAd.a_4.d();
        }
        if (bannerAd != null) {
            bannerAd.b();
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
