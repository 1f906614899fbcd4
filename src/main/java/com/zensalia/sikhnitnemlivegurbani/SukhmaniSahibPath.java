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

import com.facebook.ads.e;
import com.facebook.ads.h;
import com.facebook.ads.k;
import com.zensalia.sikhnitnemlivegurbani.adapters.AshtpadiPagerAdapter;
import com.zensalia.sikhnitnemlivegurbani.model.ChannelItem;
import com.zensalia.sikhnitnemlivegurbani.util.Helper;

/**
 * Pages the Sukhmani Sahib text with a ViewPager and AshtpadiPagerAdapter. Audio here is always
 * streamed and needs a network connection.
 */
public class SukhmaniSahibPath extends FragmentActivity{
	AshtpadiPagerAdapter pagerAdapter;
	private h interstitialAd;
	public int exitOnBack = 1;
    private e bannerAd;

    /**
     * Returns false when there is no active network or the lookup throws. A throw also shows an
     * error toast.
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
        }else if(!interstitialAd.b()){
            // While exitOnBack is 1, a shown ad finishes the activity through the listener's f()
            // callback; with no ad ready to show, the back press does.
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sukhmani_sahib_path);

        this.bannerAd = new e(this, "YOUR_BANNER_PLACEMENT_ID", com.facebook.ads.d.c);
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

    // A null Helper.selectedBani throws at setTitle and is swallowed, so the pager never gets an
    // adapter.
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
      MenuItem menuItem = menu.findItem(R.id.action_language);
      // The language item from the shared path_text menu is always removed on this screen.
      menu.removeItem(R.id.action_language);
      
      return true;

      }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.a_4.d();
        }
        if (bannerAd != null) {
            bannerAd.b();
        }
        super.onDestroy();
    }

    @Override
      public boolean onOptionsItemSelected(MenuItem item) {
          int id = item.getItemId();

          switch (id) {
              // Streams selectedBani.audioUrl without checking for a downloaded file, and leaves
              // channel.selected unset.
              case R.id.action_play:
                  try{
            		  if(hasNetworkConnection())
            		  {
            			  // With a network but no selected bani, the action is consumed and
            			  // nothing happens.
            			  if(Helper.selectedBani == null)
            				  return true;
            			  else
            			  {
            				  try{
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

                  return true;
                                               
              case R.id.ic_action_share:  
              
              return true;
              
              default:
        		  return super.onOptionsItemSelected(item);
        }                       
    }
	
/**
 * Every callback is empty, so page changes have no side effects here.
 */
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
