/*
 * Shows the text of the bani in Helper.selectedBani, read from a bundled asset in its Punjabi or
 * Hindi version. An action-bar spinner changes the font size and an action-bar button switches the
 * language, and both choices are saved with Helper.writeIntPref. The play action starts
 * AudioPlayer on an mp3 already downloaded into the app's external Music folder; without that file
 * it opens a dialog that either enqueues the download with DownloadManager or streams the audio
 * online. Helper.selectedBani is static state shared with the rest of the app, and
 * onSaveInstanceState and onRestoreInstanceState copy it to and from the Bundle so onCreate can
 * rebuild it after the process is recreated. onCreate also sets up a banner and an interstitial
 * ad, and the interstitial's listener decides how a back press ends the activity.
 */
package com.zensalia.sikhnitnemlivegurbani;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.zensalia.sikhnitnemlivegurbani.model.Bani;
import com.zensalia.sikhnitnemlivegurbani.model.ChannelItem;
import com.zensalia.sikhnitnemlivegurbani.util.Helper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * The activity is its own spinner listener: onCreateOptionsMenu registers it on the font-size
 * spinner, and onItemSelected and onNothingSelected below handle that spinner.
 */
public class PathText extends Activity implements AdapterView.OnItemSelectedListener{
	Typeface typeface;
	Button languageButton;
	ScrollView scrollView;
	/**
	 * Static, so one value is shared by every PathText instance; each load method sets it to true
	 * after filling the view and to false when reading the asset fails.
	 */
	private static boolean textLoaded;
	private InterstitialAd interstitialAd;
	/**
	 * A back press finishes the activity directly when this is 0. It starts at 1, and only the
	 * error callback registered in onCreate sets it to 0.
	 */
	public int exitOnBack = 1;
	private AdView bannerAd;
	/**
	 * ID returned by the latest enqueue; each new download overwrites it, and
	 * DownloadCompleteReceiver queries only this ID.
	 */
	long downloadId;
	/**
	 * Null while no receiver is registered; the download button registers one only when this is
	 * null, and onStop unregisters it and sets it back to null.
	 */
	BroadcastReceiver downloadReceiver;
	/**
	 * Set just before the first enqueue and then used by DownloadCompleteReceiver to query the
	 * download status.
	 */
	DownloadManager downloadManager;
	Activity activity = this;

	/**
	 * Copies the selected bani into a ChannelItem held in Helper.settings and then starts
	 * AudioPlayer. Nothing happens when no bani is selected, and any exception is swallowed.
	 * Callers pass offline as true for a local file path and false for the online URL.
	 */
	final void launchAudioPlayer(String url, Boolean offline)
	{
		try{
			if(Helper.selectedBani != null)
			{

				Log.v("SikhNitnemLog", "PathText:: LaunchAudioPlayer Launching Audio Player. URL: " + url);
				ChannelItem channel = new ChannelItem();
				channel.name = Helper.selectedBani.title;
				channel.description = Helper.selectedBani.composer;
				channel.imageUrl = Helper.selectedBani.imageUrl;
				channel.channelUrl = url;
				channel.offline = offline;	
				channel.location = Helper.selectedBani.punjabiName;
				Helper.settings = channel;
				Intent i = new Intent(PathText.this,AudioPlayer.class);
				startActivity(i);
			}
		}
		catch(Exception ex)
		{

		}
	}

	/**
	 * Fills the path view from the asset at selectedBani.textFile using the Gurmukhi font.
	 * textLoaded becomes true on success and false on an IOException.
	 */
	private void loadPunjabiText()
	{
		// Both loaders repeat this view setup, so whichever runs last applies the current
		// Helper.fontSize and refreshes scrollView.
		TextView pathView = (TextView) findViewById(R.id.patth);
		pathView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		pathView.setTextSize(Helper.fontSize);
		scrollView = (ScrollView)findViewById(R.id.scrollText);

		typeface = Typeface.createFromAsset(getAssets(), "fonts/GURAKH_H.otf");
		// Locale.setDefault changes the default for the whole process, and the Punjabi (India)
		// locale is also pushed into the base context's resource configuration; loadHindiText
		// never undoes either, so both stay in force after a switch to Hindi.
		Locale locale = new Locale("pa", "IN");
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

		pathView.setTypeface(typeface);

		try {
			// A missing asset throws an IOException, caught below, which leaves the view showing
			// whatever text it had and sets textLoaded to false.
			InputStream is = getAssets().open(Helper.selectedBani.textFile);

			// The buffer is sized by available() and filled by a single read call, so the whole
			// asset is expected to arrive at once; an empty asset gives a zero-length buffer and
			// an empty view.
			int size = is.available();
			byte[] note = new byte[size];

			is.read(note);

			// new String(byte[]) decodes with the default charset, which is UTF-8 on Android, so
			// the asset files are read as UTF-8 text.
			pathView.setText(new String(note));
			is.close();
			textLoaded = true;
		} catch (IOException e) {
			e.printStackTrace();
			textLoaded = false;
		}
	}

	/**
	 * Works like loadPunjabiText but reads hindiTextFile. It does not touch the typeface or
	 * locale, so whatever typeface the view already has stays in place.
	 */
	private void loadHindiText()
	{
		TextView pathView = (TextView) findViewById(R.id.patth);
		pathView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		pathView.setTextSize(Helper.fontSize);
		scrollView = (ScrollView)findViewById(R.id.scrollText);

		try {
			InputStream is = getAssets().open(Helper.selectedBani.hindiTextFile);

			int size = is.available();
			byte[] note = new byte[size];

			is.read(note);

			pathView.setText(new String(note));
			is.close();
			textLoaded = true;
		} catch (IOException e) {
			e.printStackTrace();
			textLoaded = false;
		}    	
	}

	/**
	 * Flips Helper.language between 0 and 1, loads the text for the new value, gives the clicked
	 * button the same label onCreateOptionsMenu uses for that value, and persists the value under
	 * SELECTEDLANGUAGE. Any current value other than 0 takes the else branch and becomes 0 with
	 * Punjabi text.
	 */
	public void TogglePathLanguage(View view){
		Log.d("SikhNitnem::", "TogglePathLanguage: selected Lang: " + Helper.language);
		// The view passed in must be a Button; LanguageToggleListener passes the action-bar
		// button.
		Button actionButton = (Button)view;

		if (Helper.language == 0) {
			Helper.language = 1;
			actionButton.setText("ਓਂ");
			loadHindiText();
		} else {
			Helper.language = 0;
			actionButton.setText("अ");
			loadPunjabiText();
		}
		Helper.writeIntPref(PathText.this, "SELECTEDLANGUAGE", Helper.language);
		Log.d("SikhNitnem::", "TogglePathLanguage: resetting selecting language: " + Helper.language);

	}

	/**
	 * Returns false when there is no active network, and true when the active one is connected or
	 * still connecting.
	 */
	public final boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
		= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	@Override
	public void onBackPressed() {
		// While exitOnBack is 1, a shown ad finishes the activity through the listener's
		// onInterstitialDismissed callback; when no ad is ready to show, the back press finishes it.
		if(exitOnBack == 0){
			finish();
		}else if(!interstitialAd.show()){
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception in the setup below, for example from a null selectedBani reaching
		// setTitle, is logged, and the activity stays open with only the steps done so far.
		try{
			setContentView(R.layout.activity_patth_);
			this.bannerAd = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
			LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
			adContainer.addView(bannerAd);
			bannerAd.loadAd();

			interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
			// The error callback sets exitOnBack to 0 so later back presses finish directly. The
			// onInterstitialDismissed callback finishes the activity. All other callbacks do nothing.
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
			// After the process was recreated, the bani comes back only from the saved state.
			if(Helper.selectedBani == null && savedInstanceState != null)
				onRestoreInstanceState(savedInstanceState);
			// The framework's own onRestoreInstanceState call comes only after onStart, too late
			// for this line; by then selectedBani is set, so that later call leaves it alone.
			setTitle(Helper.selectedBani.title);

			Log.v("SikhNitnemLog", "Path Opened: " + Helper.selectedBani.title);

			// Font size and language must be loaded before the branch below, because the branch
			// reads Helper.language and both text loaders read Helper.fontSize.
			Helper.loadFontSize(PathText.this);
			Helper.loadLanguage(PathText.this);

			// Hindi text needs language 1 and a hindiName other than the empty string; with an
			// empty hindiName the Punjabi text is shown while Helper.language stays 1. A null
			// hindiName is not equal to "" and so takes the Hindi path.
			if(Helper.language == 1){
				if(!"".equals(Helper.selectedBani.hindiName)){
					loadHindiText();
				}
				else{
					loadPunjabiText();
				}
			}
			else{
				loadPunjabiText();
			}
		}
		catch(Exception ex)
		{
			Log.e("SikhNitnem:", "Bingo! handled the exception: PathText:: onCreate ErrorMsg:" + ex.getMessage().toString());
		}
	}

	@SuppressLint("ResourceType")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.path_text, menu);

		Spinner spinner = (Spinner)menu.findItem(R.id.spinner).getActionView();
		// The adapter uses the action bar's themed context so the dropdown follows the action
		// bar's theme.
		ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(getActionBar().getThemedContext(),
				R.array.pathFontSize,android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinnerAdapter);
		spinner.setOnItemSelectedListener(this);

		int selectedSize = Helper.fontSize;
		int fontIndex = 0;

		// This is the inverse of onItemSelected's mapping from position to size. A size outside
		// the five listed ones selects index 2; for example, a stored 30 selects index 2, which
		// onItemSelected maps to 28.
		if(selectedSize == 20)
			fontIndex = 0;
		else if(selectedSize == 24)
			fontIndex = 1;
		else if(selectedSize == 28)
			fontIndex = 2;
		else if(selectedSize == 32)
			fontIndex = 3;
		else if(selectedSize == 36)
			fontIndex  = 4;
		else
			fontIndex = 2;      

		spinner.setSelection(fontIndex);

		//Remove Language change option if its not applicable
		MenuItem menuItem = menu.findItem(R.id.action_language);
		// The button is wired up before the item may be removed below, so languageButton is
		// assigned on every menu creation.
		languageButton = (Button)menuItem.getActionView();
		languageButton.setOnClickListener(new LanguageToggleListener());

		// The language item survives only for a bani with a non-empty hindiName; its label then
		// follows Helper.language, the same pairing TogglePathLanguage uses.
		if(Helper.selectedBani == null || (Helper.selectedBani != null && "".equals(Helper.selectedBani.hindiName)))
			menu.removeItem(R.id.action_language);
		else
			languageButton.setText((Helper.language == 1) ? "ਓਂ" : "अ");

		return true;
	}
	@Override
	protected void onDestroy() {
		// The null checks cover an onCreate that threw before the ads were created.
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
		if (bannerAd != null) {
			bannerAd.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// Positions 0, 2, 3 and 4 give 20, 28, 32 and 36; position 1 and any other position fall
		// to the default of 24. The size is applied to the view, saved under PATHFONTSIZE and kept
		// in Helper.fontSize, where the text loaders read it.
		int selectedSize = 24;
		switch(position){
		case 0:
			selectedSize = 20;
			break;
		case 2:
			selectedSize = 28;
			break;
		case 3:
			selectedSize = 32;
			break;
		case 4:
			selectedSize = 36;
			break;
		default:
			selectedSize = 24;
			break;
		}     
		TextView pathView = (TextView) findViewById(R.id.patth);
		pathView.setTextSize(selectedSize);
		Helper.writeIntPref(this, "PATHFONTSIZE", selectedSize);
		Helper.fontSize = selectedSize;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {    

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
		case R.id.action_play:
			Log.v("SikhNitnemLog", "Play Action Invoked.");

			// Looks for <external files dir>/Music/<key>.mp3, the same name the download
			// request below writes under DIRECTORY_MUSIC. For example, key "5" gives
			// .../Music/5.mp3.
			File musicPath = new File(getExternalFilesDir(null), "/Music/" + Helper.selectedBani.key + ".mp3");

			// Without a downloaded file the dialog offers a download or online play; with one, the
			// else branch plays it offline at once.
			if (!musicPath.exists()) {
				Log.v("SikhNitnemLog", "Displaying download dialog...");

				//Prompt user for one time download or online play
				final String baniName = Helper.selectedBani.title;
				// The dialog's layout is built in code: question text, a blank spacer, the
				// download button, another spacer and the online-play button.
				final Dialog dialog = new Dialog(this);
				dialog.setTitle("Download '" + baniName + "' Audio");
				LinearLayout layout = new LinearLayout(this);
				layout.setOrientation(LinearLayout.VERTICAL);

				TextView question = new TextView(this);
				String questionText = "Waheguru Ji, would you like to make one-time audio download for " + baniName + 
						" path to play it offline in future?";
				question.setText(questionText);
				question.setTextSize(16);
				question.setWidth(300);
				question.setPadding(10, 10, 10, 10);
				layout.addView(question);

				TextView padding1 = new TextView(this);
				padding1.setText("                               ");
				padding1.setTextSize(15);
				padding1.setWidth(300);
				padding1.setPadding(5, 5, 5, 5);
				layout.addView(padding1);

				Button downloadButton = new Button(this);
				downloadButton.setText("Download Now");
				downloadButton.setBackgroundColor(Color.parseColor("#4DA64D"));
				downloadButton.setTextColor(Color.WHITE);
				downloadButton.setTextSize(18);
				downloadButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Each button closes the dialog first, so a failed network check leaves
						// only its toast.
						dialog.cancel();
						if(isNetworkAvailable()){
							// The receiver is registered before enqueueing, so the completion
							// broadcast can reach it. One receiver serves every download;
							// onStop unregisters it.
							if (downloadReceiver == null) {
								downloadReceiver = new DownloadCompleteReceiver();
								registerReceiver(downloadReceiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));  
							}
							DownloadManager.Request request = null;
							// Any exception from building or enqueueing the request, such as the
							// Request constructor rejecting a non-HTTP audioUrl, is swallowed and
							// no download starts, while the receiver stays registered.
							try {
								request = new DownloadManager.Request(Uri.parse(Helper.selectedBani.audioUrl));
								request.setDescription(Helper.selectedBani.title);
								request.setTitle(Helper.selectedBani.title);
								// Both calls exist only from API level 11, so older devices skip
								// them and keep the default notification behaviour.
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
									request.allowScanningByMediaScanner();
									request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
								}
								request.setDestinationInExternalFilesDir(PathText.this, Environment.DIRECTORY_MUSIC, Helper.selectedBani.key + ".mp3");

								// get download service and enqueue file  
								downloadManager = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);
								downloadId = downloadManager.enqueue(request);  
							}
							catch (Exception e) {

							}
						}else{
							Toast.makeText(getBaseContext(), "Internet connection is required to download the audio...!", Toast.LENGTH_SHORT).show();
						}
					}
				});
				layout.addView(downloadButton);

				TextView padding2 = new TextView(this);
				padding2.setText("                               ");
				padding2.setTextSize(15);
				padding2.setWidth(300);
				padding2.setPadding(5, 5, 5, 5);
				layout.addView(padding2);

				Button playOnlineButton = new Button(this);
				playOnlineButton.setText("Play Online");
				playOnlineButton.setBackgroundColor(Color.parseColor("#4DA64D"));
				playOnlineButton.setTextColor(Color.WHITE);
				playOnlineButton.setTextSize(15);
				playOnlineButton.setMaxWidth(150);
				playOnlineButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.cancel();
						if(isNetworkAvailable()){
							Log.v("SikhNitnemLog", "PathText: Launching Audio Player. URL: " + Helper.selectedBani.audioUrl);
							launchAudioPlayer(Helper.selectedBani.audioUrl, false);
						}
						else{
							Toast.makeText(getBaseContext(), "Internet connection is required to play the audio online...!", Toast.LENGTH_SHORT).show();
						}
					}
				});
				layout.addView(playOnlineButton);
				dialog.setContentView(layout);
				dialog.show();
			} else {

				String path = musicPath.getPath();
				Log.v("SikhNitnemLog", "Playing from file: " + path);

				launchAudioPlayer(path, true);
			}
			return true;

		case R.id.ic_action_share:
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Forwards each click on the action-bar language button to TogglePathLanguage, with that
	 * button as the view.
	 */
	final class LanguageToggleListener implements View.OnClickListener{

		@Override
		public final void onClick(View v) {
			TogglePathLanguage(v);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Fills selectedBani only when it is null, reading the keys onSaveInstanceState writes; a
		// key absent from the Bundle yields null for strings and 0 for ints. Keys and fields must
		// stay paired exactly: for example, pages travels under PathPageEndIndex and available
		// under PathPageStartIndex.
		if(Helper.selectedBani == null) {
			Helper.selectedBani = new Bani();
			Helper.selectedBani.audioUrl = savedInstanceState.getString("AudioFileDownloadURL");
			Helper.selectedBani.composer = savedInstanceState.getString("BaniComposedBy");
			Helper.selectedBani.textFile = savedInstanceState.getString("BaniFileLocation");
			Helper.selectedBani.hindiTextFile =savedInstanceState.getString("BaniHindiFileLocation");
			Helper.selectedBani.hindiName =savedInstanceState.getString("BaniHindiName");
			Helper.selectedBani.title = savedInstanceState.getString("BaniName");
			Helper.selectedBani.punjabiName =savedInstanceState.getString("BaniPunjabiName");
			Helper.selectedBani.imageUrl =savedInstanceState.getString("ImageURL");
			Helper.selectedBani.key = savedInstanceState.getString("PathPageURIIndex");
			Helper.selectedBani.imageRes = savedInstanceState.getInt("ImageResourceId");
			Helper.selectedBani.pages = savedInstanceState.getInt("PathPageEndIndex");
			Helper.selectedBani.available = savedInstanceState.getInt("PathPageStartIndex");
		}
	}

	@Override
	protected void onResume() {
		System.out.println("onresume");   
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Nothing about the bani is saved when selectedBani is null; a later restore then builds a
		// Bani with null strings and zero ints.
		if(Helper.selectedBani != null) {
			outState.putString("AudioFileDownloadURL", Helper.selectedBani.audioUrl);
			outState.putString("BaniComposedBy", Helper.selectedBani.composer);
			outState.putString("BaniFileLocation", Helper.selectedBani.textFile);
			outState.putString("BaniHindiFileLocation", Helper.selectedBani.hindiTextFile);
			outState.putString("BaniHindiName", Helper.selectedBani.hindiName);
			outState.putString("BaniName", Helper.selectedBani.title);
			outState.putString("BaniPunjabiName", Helper.selectedBani.punjabiName);
			outState.putString("ImageURL", Helper.selectedBani.imageUrl);
			outState.putString("PathPageURIIndex", Helper.selectedBani.key);
			outState.putInt("ImageResourceId", Helper.selectedBani.imageRes);
			outState.putInt("PathPageEndIndex",  Helper.selectedBani.pages);
			outState.putInt("PathPageStartIndex", Helper.selectedBani.available);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		try{
			// Because the receiver is unregistered here, a download that completes after the
			// activity stops produces no toast; resetting the field lets the next download
			// register a fresh receiver.
			if (downloadReceiver != null) {
				unregisterReceiver(downloadReceiver);
				downloadReceiver = null;
				}
		}
		catch(Exception ex)
		{
			Log.e("SikhNitnem", "PathText:onStop ErrorMsg: " + ex.getMessage().toString());
		}
		super.onStop();
	}

	//Receiver checks whether the file download is complete or not depending on the downloadId
	final class DownloadCompleteReceiver extends BroadcastReceiver
	{
		@Override
		public final void onReceive(Context context, Intent intent)
		{
			try {
				// Only the stored downloadId is looked up; the toast appears only when that
				// download's status is successful, and a failed download or an empty cursor shows
				// nothing.
				if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction()))
				{
					DownloadManager.Query query = new DownloadManager.Query();
					query.setFilterById(downloadId);
					Cursor c = downloadManager.query(query);

					if (c.moveToFirst()) {
						int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);

						if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
							Toast.makeText(getBaseContext(),  c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE)) + " downloaded successfully. Please click Play to listen offline.", Toast.LENGTH_SHORT).show();
						}
					}
					c.close();
				}
			}
			catch(Exception ex)
			{
				Log.e("SikhNitnem","PathText:: AttachDownloadManager ErrorMsg: " + ex.getMessage().toString());
			}
		}
	};
}
