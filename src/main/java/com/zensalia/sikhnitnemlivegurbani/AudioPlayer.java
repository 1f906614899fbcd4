/*
 * Screen that shows the selected channel from the shared Helper.settings and plays its stream
 * through a bound MusicService, with Facebook banner and interstitial ads around it. onCreate
 * loads the ads and fills the text and image views, and onStart starts and binds the service once.
 * When the connection arrives, musicService is set and songPicked can use it to toggle playback.
 * The channel fields pass through onSaveInstanceState and onRestoreInstanceState when the process
 * is recreated. Leaving the screen goes through a stop-audio dialog or the interstitial ad, and
 * onDestroy stops and unbinds the service.
 */
package com.zensalia.sikhnitnemlivegurbani;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.squareup.picasso.Picasso;
import com.zensalia.sikhnitnemlivegurbani.model.ChannelItem;
import com.zensalia.sikhnitnemlivegurbani.util.Helper;

import java.util.ArrayList;

/**
 * Activity that owns the service binding for its lifetime and finishes itself from the dialog, the
 * ad callbacks or a missing channel.
 */
public class AudioPlayer extends Activity {

    /**
     * Created empty in onCreate and handed to the service as its playlist in onServiceConnected.
     */
    private ArrayList<Object> songList;
    /**
     * Null until onServiceConnected runs and again after onDestroy, so an early tap on play throws
     * inside songPicked and lands in its catch.
     */
    private MusicService musicService;
    /**
     * Non-null once onStart has started and bound the service, which keeps later onStart calls
     * from binding again.
     */
    private Intent serviceIntent;
    /**
     * Set and cleared by the connection callbacks.
     */
    private boolean serviceBound = false;
    // Set to 0 when the interstitial ad failed to load
    public int interstitialState = 1;

    private InterstitialAd interstitialAd;
    private AdView bannerAd;

    /**
     * Built with the activity so the same connection object is used for both bindService and
     * unbindService.
     */
    private ServiceConnection serviceConnection = new AudioServiceConnection();

    /**
     * The play/pause control is a TextView, so its state is shown only through its text.
     */
    private void setPlayPauseLabel(String n)
    {
        TextView txtPlayer = (TextView)findViewById(R.id.btnAudioPlayPause);
        txtPlayer.setText(n);
    }

    /**
     * Tries three targets in turn: a text share to WhatsApp, then the Facebook app page, then the
     * same page in a browser.
     */
    public void ShareOnWhatsApp(View v) {
        try {
            Intent waIntent = new Intent();
            waIntent.setAction(Intent.ACTION_SEND);
            waIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.shareText);
            waIntent.setPackage("com.whatsapp");
            waIntent.setType("text/plain");
            startActivity(waIntent);
        } catch (Exception ex) {
            // WhatsApp not available: open the Facebook page instead
            try {
                // Throws when the Facebook app is not installed, which sends control to the
                // browser fallback.
                getBaseContext().getPackageManager().getPackageInfo("com.facebook.katana", 0);
                Intent fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/ExamplePage"));
                startActivity(fbIntent);
            } catch (Exception ex1) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage"));
                startActivity(browserIntent);
            }
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBackPressed() {

        Log.v("SikhNitnem", "AudioPlayer:: onBackPressed method reached.");
        // Local copy, so the null check and isPlaying() see the same reference.
        MusicService musicService = this.musicService;
        if (musicService != null && musicService.isPlaying()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle("Audio Streaming will be Stopped")
                    .setMessage("Audio streaming will be stopped after exiting this screen. Do you still want to exit?")
                    .setPositiveButton("Yes", new ExitConfirmListener())
                    .setNegativeButton("No", new StayConfirmListener())
                    .setIcon(android.R.drawable.ic_dialog_alert);

            builder.show();
        } else if (interstitialState == 0 || !interstitialAd.show()) {
            // No ad to show (it failed or is still loading), so nothing else would finish.
            finish();
        }
    }

    /**
     * "Yes" finishes the activity, and onDestroy then stops the stream.
     */
    final class ExitConfirmListener implements android.content.DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int which) { finish(); }
    }

    /**
     * "No" does nothing, so the dialog just closes and playback goes on.
     */
    final class StayConfirmListener implements android.content.DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int which) { }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
            // Raw list type, so Java gives an unchecked warning here.
            songList = new ArrayList();
            setContentView(R.layout.activity_audio_player);

        // The banner is created in code and added to the layout container before loading.
        bannerAd = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        // Loaded now so it can be shown when the user backs out. Its listener drives the exit
        // path.
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) { }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Only the failure is logged. The error details are not used.
                Log.d("FacebookFailed", "onError: ");
                // Setting the state to 0 makes onBackPressed finish directly instead of trying
                // interstitialAd.show().
                interstitialState = 0;
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // After the ad is shown from onBackPressed, closing it is what finishes the
                // activity.
                finish();
            }
        });

        interstitialAd.loadAd();

           // After the process was recreated, the channel comes back only from the saved state.
           if (Helper.settings == null && savedInstanceState != null) {
               onRestoreInstanceState(savedInstanceState);
           }

           // Each text is set only when its field is non-null, so null fields keep the layout's
           // default text.
           if(Helper.settings != null)
            {
                TextView txtAudioName= (TextView)findViewById(R.id.txtName);

                    if(Helper.settings.name != null)
                    {
                        txtAudioName.setText(Helper.settings.name);
                    }

                TextView txtAudioDesc= (TextView)findViewById(R.id.txtComposedBy);
                if(Helper.settings.location != null)
                {
                    txtAudioDesc.setText(Helper.settings.location);
                }

                TextView txtAudioTrackName= (TextView)findViewById(R.id.txtAudioDesc);
                if(Helper.settings.description != null)
                {
                    txtAudioTrackName.setText(Helper.settings.description);
                }

                try {
                    // Load failures are swallowed, so a bad or missing image URL leaves the
                    // default image and does not crash.
                    Picasso.with(getBaseContext()).load(Helper.settings.imageUrl).into((ImageView) findViewById(R.id.img2), null);
                } catch (Exception ex) {
                }
            }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Fills the action bar from the audio_player menu resource. onOptionsItemSelected adds no
        // handling.
        getMenuInflater().inflate(R.menu.audio_player, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
           // Stopping alone would not end the service while bound, so it is also unbound below.
           if (serviceIntent != null)
            {
                stopService(serviceIntent);
            }

        if (serviceConnection != null)
            {
                // serviceConnection is always set, so this runs on every destroy.
                unbindService(serviceConnection);
            }

            musicService = null;
            // Both ads are destroyed to release their resources with the activity.
            if (interstitialAd != null)
            {
                interstitialAd.destroy();
            }

          if (bannerAd != null)
            {
                bannerAd.destroy();
            }

            super.onDestroy();
        }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        // Runs only when the static channel is gone, so a channel still in memory takes priority
        // over the saved copy.
        if (Helper.settings == null) {
            Helper.settings = new ChannelItem();
            // Keys match those written in onSaveInstanceState. A missing string key reads back as
            // null.
            Helper.settings.description = savedInstanceState.getString("ChannelDescription");
            Helper.settings.imageUrl = savedInstanceState.getString("ChannelImage");
            Helper.settings.channelUrl = savedInstanceState.getString("ChannelURL");
            Helper.settings.location = savedInstanceState.getString("GurudwaraLocation");
            Helper.settings.name = savedInstanceState.getString("GurudwaraName");
            Helper.settings.offline = savedInstanceState.getBoolean("IsOffline");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        // Nothing is saved when there is no channel, and restore then leaves settings null.
        if (Helper.settings != null) {
            savedInstanceState.putString("ChannelDescription", Helper.settings.description);
            savedInstanceState.putString("ChannelImage", Helper.settings.imageUrl);
            savedInstanceState.putString("ChannelURL", Helper.settings.channelUrl);
            savedInstanceState.putString("GurudwaraLocation", Helper.settings.location);
            savedInstanceState.putString("GurudwaraName", Helper.settings.name);
            // songPicked reads offline to allow playback with no network.
            savedInstanceState.putBoolean("IsOffline", Helper.settings.offline);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onStart() {

            super.onStart();
            // With no channel there is nothing to play. Calling super skips this class's dialog
            // and ad, and the activity closes.
            if (Helper.settings == null) {
                super.onBackPressed();
            }

            if (Helper.settings == null) {
                finish();
            }
            // onStart also runs after each onStop, so the null check limits starting and binding
            // to the first call.
            if (serviceIntent == null) {
            serviceIntent = new Intent(this, MusicService.class);
                // BIND_AUTO_CREATE creates the service if needed.
                // startService keeps it running apart from the binding.
                bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                startService(serviceIntent);
            }
}

   final class AudioServiceConnection implements ServiceConnection {
            @Override
            public void onServiceConnected(ComponentName name, IBinder audioService) {

                // The cast needs the service's onBind to return a MusicBinder.
                MusicService.MusicBinder b = (MusicService.MusicBinder) audioService;
                musicService = b.getService();
                // The service gets this activity's list object itself as its playlist.
                AudioPlayer.this.musicService.playlist = AudioPlayer.this.songList;
                serviceBound = true;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                serviceBound = false;
            }
        }




        /**
         * Click handler that pauses when playing, and otherwise checks the network and starts the
         * channel stream. Any exception, such as a service not yet bound, shows a generic error
         * toast.
         */
        public void songPicked(View view) {
       try {
            // A tap while playing pauses, and the label becomes "Play".
            if (musicService.isPlaying()) {
                musicService.pauseSong();
                setPlayPauseLabel("Play");
            } else {

                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // With no active network, networkInfo is null and counts as disconnected.
                boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();

                // Offline channels can play without a network connection
                if (!isConnected && !Helper.settings.offline) {
                    Toast.makeText(this, "No network available. Please make sure you're connected to internet.", Toast.LENGTH_SHORT).show();
                } else {
                    // The stream URL is set before setSong(0), so the service plays the current
                    // channel at index 0.
                    this.musicService.streamUrl = Helper.settings.channelUrl;
                    musicService.setSong(0);

                    // The loading toast appears only when the service is not already playing after
                    // setSong.
                    if (!musicService.isPlaying()) {
                        musicService.playSong();
                        Toast.makeText(this, "Please wait while we load media: " + Helper.settings.name, Toast.LENGTH_LONG).show();
                        setPlayPauseLabel("Pause");
                    }

                    // Called on both branches of the check above.
                    musicService.go();

                    // Set again so the label reads "Pause" even when playSong was skipped.
                    setPlayPauseLabel("Pause");
                }

            } }catch(Exception ex){
            // Short toast only. The exception is not logged.
            Toast.makeText(this, "Some error has occurred while starting Audio player. Please try again later.", Toast.LENGTH_SHORT).show();
        }


    }

}
