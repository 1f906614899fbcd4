/*
 * Hosts the app's main paged screen and runs several startup jobs. onCreate wires a ViewPager
 * whose listener warns about a missing network on pages 1 to 4 and loads a web page with a
 * JavaScript bridge on page 2. It then applies root configs cached in SharedPreferences and shows
 * an update dialog when the configured release version is above the installed version code. Next
 * it starts ConfigFetchTask, which downloads fresh configs, parses them and caches them for the
 * next launch. Finally it dispatches on the launching intent's "action" extra to open a reader,
 * start AudioPlayer with a ChannelItem handed over in Helper.settings, or show update or promotion
 * dialogs, while onStart counts launches to decide when to ask for a rating and later for sharing.
 */
package com.zensalia.sikhnitnemlivegurbani;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ShareActionProvider;
import android.widget.TextView;
import android.widget.Toast;

import com.zensalia.sikhnitnemlivegurbani.adapters.LauncherPagerAdapter;
import com.zensalia.sikhnitnemlivegurbani.model.ChannelItem;
import com.zensalia.sikhnitnemlivegurbani.util.ConfigParser;
import com.zensalia.sikhnitnemlivegurbani.util.Helper;
import com.zensalia.sikhnitnemlivegurbani.util.RateNowListener;
import com.zensalia.sikhnitnemlivegurbani.util.RemindLaterListener;
import com.zensalia.sikhnitnemlivegurbani.util.ShareNowListener;
import com.zensalia.sikhnitnemlivegurbani.util.ShareRemindLaterListener;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class LauncherActivity extends FragmentActivity {

    /**
     * Tag for the error log written when handling notification data in onCreate fails.
     */
    private static final String DEBUG_TAG = "SikhNitnem";
    LauncherPagerAdapter pagerAdapter;
    private ShareActionProvider shareProvider;
    /**
     * Built in onCreate, which runs before onCreateOptionsMenu, so the action-bar share provider
     * and the share menu item both receive a complete text/plain SEND intent.
     */
    private Intent shareIntent;
    private int retryCount = 0;
    Helper helper = new Helper();

    int pendingCount = 0;

    /**
     * Its click handler is empty because AlertDialog buttons dismiss the dialog themselves, so
     * "Later" only closes it.
     */
    final class NotificationLaterListener implements DialogInterface.OnClickListener {
        NotificationLaterListener() {
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
        }
    }

    /**
     * Opens the app's store page through a market: URI when the user accepts an update offered by
     * a notification.
     */
    final class NotificationUpdateListener implements DialogInterface.OnClickListener {
        NotificationUpdateListener() {
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            Intent browserIntent = new Intent("android.intent.action.VIEW");
            browserIntent.setData(Uri.parse("market://details?id=com.zensalia.sikhnitnemlivegurbani"));
            LauncherActivity.this.startActivity(browserIntent);
        }
    }

    final class PromoteLaterListener implements DialogInterface.OnClickListener {
        PromoteLaterListener() {
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
        }
    }

    /**
     * Only page selection matters here; the scroll callbacks are left empty.
     */
    final class PageChangeListener implements ViewPager.OnPageChangeListener {
        PageChangeListener() {
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public final void onPageSelected(int position) {
            // pages 1 to 4 need the network
            if (position == 1 || position == 2 || position == 3 || position == 4) {
                // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
                ConnectivityManager cm = (ConnectivityManager) LauncherActivity.this.getSystemService("connectivity");
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // A network that is still connecting counts as online, so the toast appears only
                // when there is no active network or it is neither connected nor connecting.
                boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                if (!isConnected) {
                    Toast toast = Toast.makeText(LauncherActivity.this.getBaseContext(), "No network available. Please make sure you're connected to internet.", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
            // Page 2 is set up again on every selection: JavaScript is enabled, a new
            // JavaScriptHandler is bound and sikhHistoryUrl is reloaded. The view is looked up
            // through the activity, so page 2's fragment must already have inflated wvHistory;
            // otherwise the lookup returns null and the resulting exception is logged below.
            if (position == 2) {
                LauncherActivity activity = LauncherActivity.this;
                try {
                    WebView myWebView1 = (WebView) activity.findViewById(R.id.wvHistory);
                    WebSettings settings = myWebView1.getSettings();
                    settings.setJavaScriptEnabled(true);
                    JavaScriptHandler jsHandler = new JavaScriptHandler(activity, activity, myWebView1);
                    // Page script reaches the handler under the global name "MyHandler".
                    myWebView1.addJavascriptInterface(jsHandler, "MyHandler");
                    myWebView1.loadUrl(AppConstants.sikhHistoryUrl);
                    // setWebContentsDebuggingEnabled exists only from API 19, hence the version
                    // check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        WebView.setWebContentsDebuggingEnabled(true);
                    }
                    return;
                } catch (Exception ex) {
                    Log.e("SN_Error", ex.getMessage());
                    return;
                }
            }
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
        }
    }

    final class UpdateLaterListener implements DialogInterface.OnClickListener {
        UpdateLaterListener() {
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
        }
    }

    /**
     * Same store-page action as NotificationUpdateListener, but used by the version-check dialog
     * in onCreate.
     */
    final class UpdateNowListener implements DialogInterface.OnClickListener {
        UpdateNowListener() {
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            Intent browserIntent = new Intent("android.intent.action.VIEW");
            browserIntent.setData(Uri.parse("market://details?id=com.zensalia.sikhnitnemlivegurbani"));
            LauncherActivity.this.startActivity(browserIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        ViewPager pager = (ViewPager) findViewById(R.id.vpPager);
        this.pagerAdapter = new LauncherPagerAdapter(getSupportFragmentManager());
        PageChangeListener pageChangeListener = new PageChangeListener();
        // The listener is set before the adapter, so every later page selection goes through
        // PageChangeListener.
        pager.setOnPageChangeListener(pageChangeListener);
        pager.setAdapter(this.pagerAdapter);
        this.shareIntent = new Intent();
        this.shareIntent.setAction("android.intent.action.SEND");
        this.shareIntent.putExtra("android.intent.extra.TEXT", AppConstants.shareText);
        this.shareIntent.setType("text/plain");
        try {
            // Reads root configs saved by an earlier ConfigFetchTask run. The download started
            // below finishes later, so the version check just after this uses the cached values.
            SharedPreferences settings = getSharedPreferences("VersionConfigSharedPreferences", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            String rootConfigString = settings.getString("ROOTCONFIGSKEY", "");
            ConfigParser.parseRootConfig(rootConfigString);
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            // For example, a configured currentReleaseVersion of 45 against an installed
            // versionCode of 44 shows the dialog; 44 or lower shows nothing.
            if (AppConstants.currentReleaseVersion > versionCode) {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle("App Update available").setMessage(AppConstants.updateMessage).setPositiveButton("Update Now", new UpdateNowListener()).setNegativeButton("Later", new UpdateLaterListener()).setIcon(android.R.drawable.ic_dialog_alert).show();
            }
            // doInBackground downloads off the main thread, and onPostExecute writes the result to
            // preferences back on the main thread.
            ConfigFetchTask getConfigsTask = new ConfigFetchTask();
            getConfigsTask.execute("http://config-host.example/Content/Jsons/RootConfigs.json");
            editor.commit();
        } catch (Exception ex) {
        }
        // act on the data of a notification that opened the activity
        try {
            Intent intent = getIntent();
            // "data" holds a JSON string for readhistory, playaudio and apppromote, and plain
            // message text for appupdate.
            String notificationAction = intent.getStringExtra("action");
            String notificationData = intent.getStringExtra("data");
            Log.v("SikhNitnem123", "notification data value 1: " + notificationAction + " value 2: " + notificationData);
            // Without an action this is a normal launch and nothing more is done.
            if (notificationAction == null || notificationAction == "") {
                return;
            }
            // Every case returns, so at most one notification action runs per launch.
            switch (notificationAction) {
                case "readhistory":
                    // getString throws when "title" or "url" is absent, and the outer catch logs
                    // it, so ReadHistoryActivity starts only for data holding both keys.
                    JSONObject history = new JSONObject(notificationData);
                    history.getString("title");
                    history.getString("url");
                    // The raw JSON is handed over through a static field set before the activity
                    // starts, not through an intent extra.
                    ReadHistoryActivity.historyJson = notificationData;
                    startActivity(new Intent(this, ReadHistoryActivity.class));
                    return;
                case "playgurbanifromgoldentemple":
                    try {
                        // A fixed channel is built here, so this action ignores "data".
                        ChannelItem stream = new ChannelItem();
                        stream.name = "Harimandir Sahib";
                        stream.description = "Listen to Gurbani kirtan live every day from the Harimandir Sahib (Golden Temple). Starting early morning and continuing till late night.";
                        stream.imageUrl = "http://media-host.example/apps/Android/SikhNitnem/Ver402/Images/GurbaniChannelImages/HarimandirSahib.jpg";
                        stream.channelUrl = "http://sgpc.net:8070/live16";
                        stream.location = "Amritsar, Punjab, India";
                        // AudioPlayer is started only after Helper.settings holds the channel to
                        // play.
                        Helper.settings = stream;
                        startActivity(new Intent(this, AudioPlayer.class));
                        return;
                    } catch (Exception e) {
                        return;
                    }
                case "playaudio":
                    try {
                        // Needs the keys gName, chDesc, chImg, chUrl and chLoc; if any is missing
                        // the inner catch returns quietly and no player starts.
                        JSONObject mediaObj = new JSONObject(notificationData);
                        ChannelItem channel = new ChannelItem();
                        channel.name = mediaObj.getString("gName");
                        channel.description = mediaObj.getString("chDesc");
                        channel.imageUrl = mediaObj.getString("chImg");
                        channel.channelUrl = mediaObj.getString("chUrl");
                        channel.location = mediaObj.getString("chLoc");
                        Helper.settings = channel;
                        startActivity(new Intent(this, AudioPlayer.class));
                        return;
                    } catch (Exception e2) {
                        return;
                    }
                case "appupdate":
                    AlertDialog.Builder alert2 = new AlertDialog.Builder(this);
                    // The notification's "data" text becomes the dialog message as it is.
                    alert2.setTitle("App Update available").setMessage(notificationData).setPositiveButton("Update Now", new NotificationUpdateListener()).setNegativeButton("Later", new NotificationLaterListener()).setIcon(android.R.drawable.ic_dialog_alert).show();
                    return;
                case "apppromote":
                    // A parse failure here reaches the outer catch and is logged, while a missing
                    // key inside the try below is dropped silently. The object is final because
                    // the positive button reads "app_bundle" later, at click time.
                    final JSONObject promote = new JSONObject(notificationData);
                    try {
                        AlertDialog.Builder alert3 = new AlertDialog.Builder(this);
                        // Needs "title", "body", "pos_btn_txt" and "neg_btn_txt" before the dialog
                        // can be shown.
                        alert3.setTitle(promote.getString("title")).setMessage(promote.getString("body")).setPositiveButton(promote.getString("pos_btn_txt"), new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                try {
                                    Intent promoTeIntent = new Intent("android.intent.action.VIEW");
                                    // If "app_bundle" is absent at click time, the exception is
                                    // caught and the click does nothing.
                                    promoTeIntent.setData(Uri.parse("market://details?id=" + promote.getString("app_bundle")));
                                    LauncherActivity.this.startActivity(promoTeIntent);
                                } catch (Exception ex2) {
                                }
                            }
                        }).setNegativeButton(promote.getString("neg_btn_txt"), new PromoteLaterListener()).setIcon(android.R.drawable.ic_dialog_alert).show();
                        return;
                    } catch (Exception ex1) {
                        return;
                    }
                default:
                    return;
            }
        } catch (Exception ex2) {
            Log.e(DEBUG_TAG, "LauncherActivity: ActOnNotification error handling Intent data. ErrorMsg: " + ex2.getMessage());
        }
    }

    /**
     * Public with a single View parameter, the signature an android:onClick layout attribute
     * requires.
     */
    public void RateAppClicked(View v) {
        Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.zensalia.sikhnitnemlivegurbani"));
        startActivity(browserIntent);
    }

    /**
     * First sends the share text to one named package. If that start throws, it checks whether a
     * second package is installed; getPackageInfo throws when it is not, which leads to the last
     * fallback of opening the web page in a browser.
     */
    public void ShareOnWhatsApp(View v) {
        try {
            Intent waIntent = new Intent();
            waIntent.setAction("android.intent.action.SEND");
            waIntent.putExtra("android.intent.extra.TEXT", AppConstants.shareText);
            waIntent.setPackage("com.whatsapp");
            waIntent.setType("text/plain");
            startActivity(waIntent);
        } catch (Exception ex) {
            try {
                getBaseContext().getPackageManager().getPackageInfo("com.facebook.katana", 0);
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("fb://page/ExamplePage")));
            } catch (Exception ex1) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/ExamplePage")));
            }
        }
    }

    // Downloads the root configs JSON from the given URL; returns null on failure.
    private static JSONObject fetchRootConfigs(String url) throws IOException, JSONException {
        InputStream is = null;
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            is = new BufferedInputStream(urlConnection.getInputStream());
            StringBuilder sb = new StringBuilder();
            InputStreamReader reader = new InputStreamReader(is, "UTF-8");
            // Reads one character at a time until read returns -1 at the end of the stream.
            while (true) {
                int ch = reader.read();
                if (ch != -1) {
                    sb.append((char) ch);
                } else {
                    String result = sb.toString();
                    Log.i("SikhNitnemLog", "LauncherActivity::getJSONObjectFromUrl: new root configs received: " + result);
                    // Parses before the JSON check below and on the background thread, so
                    // AppConstants is updated during this run as well as from the cache on the
                    // next launch.
                    ConfigParser.parseRootConfig(result);
                    // Text that is not valid JSON throws here and ends in the catch below, so null
                    // is returned and nothing is cached.
                    JSONObject json = new JSONObject(result);
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                    // A failure to close the stream is only printed; the parsed object is still
                    // returned.
                    try {
                        is.close();
                        return json;
                    } catch (IOException ex2) {
                        ex2.printStackTrace();
                        return json;
                    }
                }
            }
        } catch (Exception ex) {
            // IO and JSON failures are all caught here, so callers get null instead of an
            // exception.
            Log.v("SikhNitnemLog", "LauncherActivity::getJSONObjectFromUrl:  Error saving root configs");
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (is != null) {
                try {
                    is.close();
                    return null;
                } catch (IOException ex3) {
                    ex3.printStackTrace();
                    return null;
                }
            }
            return null;
        } catch (Throwable th) {
            // Also catches Errors, cleaning up the connection and stream the same way before
            // returning null.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException ex4) {
                ex4.printStackTrace();
            }
            th.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem shareItem = menu.findItem(R.id.ic_action_share);
        // getActionProvider can return null, which is why setShareIntent is guarded.
        this.shareProvider = (ShareActionProvider) shareItem.getActionProvider();
        ShareActionProvider shareActionProvider = this.shareProvider;
        if (shareActionProvider != null) {
            shareActionProvider.setShareIntent(this.shareIntent);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Rate opens the store page and share wraps shareIntent in a chooser titled with the
        // action_share string. Either way the intent is started below; other items go to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.ic_action_rate:
                intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=com.zensalia.sikhnitnemlivegurbani"));
                break;
            case R.id.ic_action_share:
                Resources res = getResources();
                intent = Intent.createChooser(this.shareIntent, res.getText(R.string.action_share));
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        startActivity(intent);
        return true;
    }

    // Asks for a rating after a few launches, then for sharing once the app has been rated.
    @Override
    public void onStart() {
        super.onStart();
        // The "apprater" store keeps ISAPPRATED, ISAPPSHARED, launch_count and
        // SHARED_LAUNCH_COUNT; in this file the two flags are only read.
        SharedPreferences settings = getSharedPreferences("apprater", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        boolean hasRated = settings.getBoolean("ISAPPRATED", false);
        Boolean isAppShared = Boolean.valueOf(settings.getBoolean("ISAPPSHARED", false));
        Log.v("", "appshared key value:" + isAppShared);
        // Counts every start, including returns from the background, because onStart runs each
        // time the activity becomes visible.
        long launchCount = settings.getLong("launch_count", 0L) + 1;
        editor.putLong("launch_count", launchCount);
        if (hasRated) {
            Log.v("", "COMING IN IS APP SHARED PORTION");
            // Once the app is both rated and shared, only the launch count is saved and no dialog
            // appears.
            if (isAppShared.booleanValue()) {
                editor.commit();
                return;
            }
            // Counts starts after rating. A stored 9 becomes 10, which is not below 10, so the
            // share dialog appears on that start and every later one until ISAPPSHARED is true.
            long sharedAppCount = settings.getLong("SHARED_LAUNCH_COUNT", 0L) + 1;
            editor.putLong("SHARED_LAUNCH_COUNT", sharedAppCount);
            Log.v("", "shared launch count" + sharedAppCount);
            if (sharedAppCount < 10) {
                editor.commit();
                return;
            }
            Log.v("", "Displaying shared dialog");
            // The dialog is built in code; the blank TextViews only add vertical space between the
            // message and the buttons.
            Dialog dialog = new Dialog(this);
            dialog.setTitle("Share this App");
            LinearLayout ll = new LinearLayout(this);
            ll.setOrientation(LinearLayout.VERTICAL);
            TextView tv = new TextView(this);
            tv.setText("!!!...Waheguru ji ka Khalsa, Waheguru ji ki Fateh...!!!\n\nWaheguru ji, kindly do the SEWA to SHARE SikhNitnem app with your friends/groups on WhatsApp/Facebook, so that this app can reach EVERYBODY and they can also bring GURBANI to their lives.\nThanks\n\n!!!...Waheguru ji ka Khalsa, Waheguru ji ki Fateh...!!!");
            tv.setTextSize(16.0f);
            tv.setWidth(300);
            tv.setPadding(10, 10, 10, 10);
            ll.addView(tv);
            TextView tv5 = new TextView(this);
            tv5.setText("                               ");
            tv5.setTextSize(15.0f);
            tv5.setWidth(300);
            tv5.setPadding(5, 5, 5, 5);
            ll.addView(tv5);
            Button b1 = new Button(this);
            b1.setText("Share this app Now");
            b1.setBackgroundColor(Color.parseColor("#4DA64D"));
            b1.setTextColor(Color.WHITE);
            b1.setTextSize(18.0f);
            // The listener receives both the activity and the dialog so it can act on the click
            // and close the dialog.
            b1.setOnClickListener(new ShareNowListener(this, dialog));
            ll.addView(b1);
            TextView tv6 = new TextView(this);
            tv6.setText("                               ");
            tv6.setTextSize(15.0f);
            tv6.setWidth(300);
            tv6.setPadding(5, 5, 5, 5);
            ll.addView(tv6);
            Button b2 = new Button(this);
            b2.setText("Remind me later");
            b2.setBackgroundColor(Color.parseColor("#4DA64D"));
            b2.setTextColor(Color.WHITE);
            b2.setTextSize(15.0f);
            b2.setMaxWidth(150);
            b2.setOnClickListener(new ShareRemindLaterListener(this, dialog));
            ll.addView(b2);
            dialog.setContentView(ll);
            dialog.show();
        } else if (launchCount < 4) {
            editor.commit();
            return;
        } else {
            Dialog dialog2 = new Dialog(this);
            dialog2.setTitle("Rate this App");
            LinearLayout ll2 = new LinearLayout(this);
            ll2.setOrientation(LinearLayout.VERTICAL);
            TextView tv2 = new TextView(this);
            tv2.setText("Waheguru ji, If you like using Sikh Nitnem app, please take a moment to rate it. \n\n           5 stars will be very helpful. \n\n!!!...Waheguru ji ka Khalsa, Waheguru ji ki Fateh...!!!");
            tv2.setTextSize(16.0f);
            tv2.setWidth(300);
            tv2.setPadding(10, 10, 10, 10);
            ll2.addView(tv2);
            TextView tv3 = new TextView(this);
            tv3.setText("                               ");
            tv3.setTextSize(15.0f);
            tv3.setWidth(300);
            tv3.setPadding(5, 5, 5, 5);
            ll2.addView(tv3);
            Button b12 = new Button(this);
            b12.setText("Rate Now");
            b12.setBackgroundColor(Color.parseColor("#4DA64D"));
            b12.setTextColor(Color.WHITE);
            b12.setTextSize(18.0f);
            b12.setOnClickListener(new RateNowListener(this, dialog2));
            ll2.addView(b12);
            TextView tv4 = new TextView(this);
            tv4.setText("                               ");
            tv4.setTextSize(15.0f);
            tv4.setWidth(300);
            tv4.setPadding(5, 5, 5, 5);
            ll2.addView(tv4);
            Button b22 = new Button(this);
            b22.setText("Remind me later");
            b22.setBackgroundColor(Color.parseColor("#4DA64D"));
            b22.setTextColor(Color.WHITE);
            b22.setTextSize(15.0f);
            b22.setMaxWidth(150);
            b22.setOnClickListener(new RemindLaterListener(this, dialog2));
            ll2.addView(b22);
            dialog2.setContentView(ll2);
            dialog2.show();
        }
        // Saves the incremented counters after a dialog has been shown.
        editor.commit();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * As an inner class it keeps a reference to the activity, which onPostExecute uses to reach
     * its preferences.
     */
    final class ConfigFetchTask extends AsyncTask<String, Integer, JSONObject> {
        private ConfigFetchTask() {
        }

        /**
         * params[0] is the config URL; IO or JSON failures become null.
         */
        private JSONObject fetchConfigs(String... params) {
            try {
                Log.v("SikhNitnemLog", "getting configs from URL: " + params[0]);
                return LauncherActivity.fetchRootConfigs(params[0]);
            } catch (IOException e) {
                return null;
            } catch (JSONException e2) {
                return null;
            }
        }

        @Override
        protected final JSONObject doInBackground(String[] strArr) {
            return fetchConfigs(strArr);
        }

        @Override
        protected final void onPostExecute(JSONObject obj) {
            // A null result leaves the cached config untouched, so the next launch reuses the last
            // good copy.
            if (obj != null) {
                try {
                    Log.v("SikhNitnemLog", "LauncherActivity:: received configs: " + obj.toString());
                    SharedPreferences settings = LauncherActivity.this.getSharedPreferences("VersionConfigSharedPreferences", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    // Saves the JSON under the key that onCreate reads back on the next launch.
                    editor.putString("ROOTCONFIGSKEY", obj.toString());
                    editor.commit();
                    Log.v("SikhNitnemLog", "LauncherActivity:: saved configs: " + obj.toString());
                } catch (Exception e) {
                    Log.v("SikhNitnemLog", "LauncherActivity:: Error saving configs");
                }
            }
        }
    }
}
