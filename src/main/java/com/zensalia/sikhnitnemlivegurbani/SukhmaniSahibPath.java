/*
 * Shows the selected bani as swipeable pages in a ViewPager backed by AshtpadiPagerAdapter, titled
 * with Helper.selectedBani's title after Helper.fontSize has been loaded. Its play action streams
 * the bani's audioUrl in AudioPlayer, but only when a network connection is present, and unlike
 * PathText it offers no download. onCreate first sets up a banner and an interstitial ad, the
 * interstitial's listener decides how a back press ends the activity, and onDestroy destroys both
 * ads.
 */
package com.zensalia.sikhnitnemlivegurbani;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.zensalia.sikhnitnemlivegurbani.adapters.AshtpadiPagerAdapter;
import com.zensalia.sikhnitnemlivegurbani.model.ChannelItem;
import com.zensalia.sikhnitnemlivegurbani.util.Helper;

public class SukhmaniSahibPath extends FragmentActivity{
	/**
	 * Created in onCreate over the support fragment manager and installed on the ViewPager.
	 */
	AshtpadiPagerAdapter pagerAdapter;
	private InterstitialAd interstitialAd;
	/**
	 * Set to 0 by the interstitial's onError callback, after which a back press finishes at once.
	 */
	public int exitOnBack = 1;
    private AdView bannerAd;

    /**
     * Same test as PathText.isNetworkAvailable, except that an exception from the lookup shows a
     * toast and yields false.
     */
    private boolean hasNetworkConnection() {
    	boolean bRet = false;
    	try{
    		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    	  NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    	  bRet = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    	}catch(Exception ex)
    	{
    		Toast.makeText(getBaseContext(), "Some error has occurred, please try after sometime.", Toast.LENGTH_SHORT).show();
    	}
    	
    	return bRet;
	}

    @Override
    public void onBackPressed() {
        if(exitOnBack == 0){
            finish();
        }else if(!interstitialAd.show()){
            // While exitOnBack is 1, a shown ad finishes the activity through the listener's
            // onInterstitialDismissed callback; with no ad ready to show, the back press does.
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sukhmani_sahib_path);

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

    // A null selectedBani makes setTitle throw; the swallowed exception then leaves the pager
    // without an adapter, so no pages appear.
    try{
    	setTitle(Helper.selectedBani.title);
    	Helper.loadFontSize(SukhmaniSahibPath.this);
    	ViewPager pager = (ViewPager)findViewById(R.id.vpSukhmaniSahib);
    	pagerAdapter = new AshtpadiPagerAdapter(getSupportFragmentManager());
    	pager.setOnPageChangeListener(new PageChangeListener());
    	pager.setAdapter(pagerAdapter);    
    }
    catch(Exception ex)
    {
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
      // Inflate the menu; this adds items to the action bar if it is present.
      getMenuInflater().inflate(R.menu.path_text, menu);
      
      //Remove Language change option 
      // The language item from the shared path_text menu is always removed on this screen.
      menu.removeItem(R.id.action_language);
      
      return true;

      }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
      public boolean onOptionsItemSelected(MenuItem item) {
          int id = item.getItemId();

          switch (id) {
              // Streams selectedBani.audioUrl without checking for a downloaded file, and leaves
              // channel.offline unset.
              case R.id.action_play:
                  try{
            		  // The network check comes before the bani check, so without a connection the
            		  // toast appears even when no bani is selected.
            		  if(hasNetworkConnection())
            		  {
            			  if(Helper.selectedBani == null)
            				  return true;
            			  else
            			  {
            				  try{
            					// Same hand-off as PathText.launchAudioPlayer: the ChannelItem
            					// goes into Helper.settings before AudioPlayer starts.
            					ChannelItem channel = new ChannelItem();
            					channel.name = Helper.selectedBani.title;
            					channel.description = Helper.selectedBani.composer;
            					channel.imageUrl = Helper.selectedBani.imageUrl;
            					channel.channelUrl = Helper.selectedBani.audioUrl;
            					channel.location = Helper.selectedBani.punjabiName;
            					Helper.settings = channel;
            					Intent i = new Intent(SukhmaniSahibPath.this,AudioPlayer.class);
            					startActivity(i);
            				  }
            				  catch(Exception ex)
            				  {
            				  
            				  }
            			  }
            			  return true;  			 
            		  }
            		  else
            		  {
            			  Toast.makeText(getBaseContext(), "No network available. Please make sure you're connected to internet.", Toast.LENGTH_SHORT).show();
            			  return true;
            		  }
            	  }
            	  catch(Exception ex)
            	  {
            		  Log.e("SikhNitnem", "SukhmaniSahibPath:: LaunchAudioPlayer ErrorMessage: " + ex.getMessage().toString());
            	  }

                  // Every path through the play case returns true, including a caught exception
                  // that reaches this line, so the action is always consumed.
                  return true;
                                               
              case R.id.ic_action_share:  
              
              return true;
              
              default:
        		  return super.onOptionsItemSelected(item);
        }                       
    }
	
final class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public final void onPageSelected(int position) {
			
		}

		@Override
		public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}

		@Override
		public final void onPageScrollStateChanged(int state) {
		}
		
	}
}
