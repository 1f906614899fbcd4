/*
 * Exercises the launcher: the five-page pager and its bani grid, the channel feeds fetched from
 * the local server, the history web page and its JavaScript bridge, and the update check against
 * the stored root config. It also covers notification extras, the rate and share prompts with
 * their launch counters, and the share and rate actions. Each test starts from the base setup,
 * which serves and stores a release-0 root config and clears the selected bani and channel.
 * Launches go through Start, whose helpers also read pager titles and view text. The prompt tests
 * seed the "apprater" counters before each launch.
 */
package com.zensalia.sikhnitnemlivegurbani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ShareActionProvider;

import com.zensalia.sikhnitnemlivegurbani.util.Helper;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LauncherActivityTest extends AppTestBase {

    /**
     * The market link expected from every rate and update action for this app's own package.
     */
    static final String MARKET = "market://details?id=com.zensalia.sikhnitnemlivegurbani";

    @Test
    public void startShowsFivePagesWithTheGurbaniGrid() throws Exception {
        Activity activity = Start.launch();

        assertTrue(activity.getApplication() instanceof Helper);
        assertTrue(activity instanceof LauncherActivity);
        assertEquals(Arrays.asList("Gurbani", "Live Gurbani", "Sikh History", "Sikh Channels", "Kids Stories"),
                Start.titles(activity.findViewById(R.id.vpPager)));
        // shownGrid returns the grid on screen, not the pager's off-screen neighbours; 13 entries
        // equals the count of bani ids in the enum.
        GridView grid = shownGrid(activity.getWindow().getDecorView());
        assertEquals(13, grid.getAdapter().getCount());
        assertEquals("Sukhmani Sahib", Start.text(grid.getAdapter().getView(9, null, grid), R.id.txtName));
    }

    @Test
    public void tappingABaniSelectsItAndOpensItsScreen() throws Exception {
        Activity activity = Start.launch();
        GridView grid = shownGrid(activity.getWindow().getDecorView());

        // performItemClick takes a view, so the adapter builds one; position 1 opens the shared
        // text screen and shows the bani's title as a toast.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
        assertEquals("Jaap Sahib", ShadowToast.getTextOfLatestToast());
        assertEquals(PathText.class.getName(), nextStarted().getComponent().getClassName());

        // Position 9 opens its own screen instead, after storing the bani in Helper.selectedBani.
        grid.performItemClick(grid.getAdapter().getView(9, null, grid), 9, 0);
        assertEquals("Sukhmani Sahib", Helper.selectedBani.title);
        assertEquals(SukhmaniSahibPath.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Opens the page, after the screen turned on Kids Stories if so told, waits for its feed and taps its first channel. */
    private void channelPage(int position, String title, String feed, boolean turned) throws Exception {
        // One channel in the JSON shape the page parses (name, desc, img, chURL, loc); the image
        // path is not served, so that request gets a 404.
        served.put(feed, new JSONObject().put("channels", new JSONArray().put(new JSONObject()
                .put("name", title + " channel").put("desc", "d").put("img", url("/none.png"))
                .put("chURL", url("/stream")).put("loc", "Amritsar"))).toString().getBytes("UTF-8"));
        ActivityController<? extends Activity> launcher = Start.launcher();
        // Turning the screen while on page 4 recreates the activity, so the test checks that the
        // new instance still loads the feed.
        if (turned) {
            page(launcher.get(), R.id.vpPager, 4);
            launcher.recreate();
        }
        Activity activity = launcher.get();
        page(activity, R.id.vpPager, position);
        final GridView grid = shownGrid(activity.getWindow().getDecorView());
        // The page sets the adapter only after the feed is fetched and parsed, so its presence
        // marks the end of the load.
        await(() -> grid.getAdapter() != null);

        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Amritsar", Start.text(grid.getAdapter().getView(0, null, grid), R.id.txtComposedBy));
        // A null view is enough: the listener gets position 0, stores that channel in
        // Helper.settings and starts the player.
        grid.performItemClick(null, 0, 0);
        assertEquals(title + " channel", Helper.settings.name);
        assertEquals(url("/stream"), Helper.settings.channelUrl);
        assertEquals(AudioPlayer.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void liveGurbaniPageListsItsFeed() throws Exception {
        channelPage(1, "Live Gurbani", "/GurbaniChannels.json", false);
    }

    @Test
    public void liveGurbaniPageListsItsFeedAfterTheScreenTurns() throws Exception {
        channelPage(1, "Live Gurbani", "/GurbaniChannels.json", true);
    }

    @Test
    public void sikhChannelsPageListsItsFeed() throws Exception {
        channelPage(3, "Sikh Channels", "/SikhChannels.json", false);
    }

    @Test
    public void kidsStoriesPageListsItsFeed() throws Exception {
        channelPage(4, "Kids Stories", "/KidsStories.json", false);
    }

    @Test
    public void aFeedThatIsNotJsonLeavesThePageEmpty() throws Exception {
        // A cut-off array, so parsing fails and the page must be left with no adapter.
        served.put("/GurbaniChannels.json", "{\"channels\": [".getBytes("UTF-8"));
        Activity activity = Start.launch();
        page(activity, R.id.vpPager, 1);
        await(() -> requested.contains("/GurbaniChannels.json"));
        // The request only shows that the fetch began; the sleep and idle let the response and its
        // failed parse finish before the check.
        Thread.sleep(200);
        idle();

        assertNull(shownGrid(activity.getWindow().getDecorView()).getAdapter());
    }

    @Test
    public void historyPageOpensTheChosenHistoryItem() throws Exception {
        Activity activity = Start.launch();
        page(activity, R.id.vpPager, 2);
        WebView history = activity.findViewById(R.id.wvHistory);
        // The history page loads the ReadHistoryCfgUrl from the stored root config.
        assertEquals(url("/history/"), shadowOf(history).getLastLoadedUrl());
        // The page's JavaScript calls back through the interface registered under the name
        // MyHandler.
        JavaScriptHandler handler = (JavaScriptHandler) shadowOf(history).getJavascriptInterface("MyHandler");

        // A result with a title and a url opens ReadHistoryActivity, which takes the title as its
        // own and loads the url.
        handler.setResult("{\"title\":\"Guru Nanak\",\"url\":\"" + url("/history/1.html") + "\"}");
        Intent opened = nextStarted();
        assertEquals(ReadHistoryActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(ReadHistoryActivity.class, opened).setup().get();
        assertEquals("Guru Nanak", page.getTitle());
        assertEquals(url("/history/1.html"), shadowOf((WebView) page.findViewById(R.id.wvReadHistoryPage)).getLastLoadedUrl());

        // The earlier intent has already been taken, so null shows that neither malformed JSON nor
        // an empty url started anything.
        handler.setResult("{\"title\":\"no url\"");
        handler.setResult("{\"title\":\"empty url\",\"url\":\"\"}");
        assertNull(nextStarted());
    }

    @Test
    public void newerReleaseInTheStoredConfigPromptsForAnUpdate() throws Exception {
        // A stored currelver of 5 counts as newer and brings up the prompt, while 1 in the next
        // test does not.
        storeRootConfig(rootConfig(5));
        Activity activity = Start.launch();

        // The stored config is parsed at start, which sets the feed urls from it.
        assertEquals(url("/KidsStories.json"), AppConstants.kidsStoriesUrl);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("App Update available", shadowOf(update).getTitle());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(MARKET, nextStarted().getDataString());

        // The launch also fetches the served release-0 RootConfigs.json and stores it over the
        // seeded config; the test waits for that write.
        String fetched = rootConfig(0).toString();
        await(() -> fetched.equals(activity.getSharedPreferences("VersionConfigSharedPreferences", 0)
                .getString("ROOTCONFIGSKEY", "")));
        assertEquals(fetched, activity.getSharedPreferences("VersionConfigSharedPreferences", 0)
                .getString("ROOTCONFIGSKEY", ""));
    }

    @Test
    public void currentReleaseShowsNoUpdatePrompt() throws Exception {
        storeRootConfig(rootConfig(1));
        Start.launch();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Launches as a notification would, with the action name and its data string as intent extras.
     */
    private Activity notified(String action, String data) {
        return Robolectric.buildActivity(LauncherActivity.class, new Intent(context(), LauncherActivity.class)
                .putExtra("action", action).putExtra("data", data)).setup().get();
    }

    @Test
    public void notificationActionsDoWhatTheySay() throws Exception {
        String history = "{\"title\":\"Vaisakhi\",\"url\":\"" + url("/v.html") + "\"}";
        // readhistory hands its JSON to ReadHistoryActivity through the static historyJson.
        notified("readhistory", history);
        assertEquals(ReadHistoryActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(history, ReadHistoryActivity.historyJson);

        // This action needs no data; it fills Helper.settings with a fixed channel before starting
        // the player.
        notified("playgurbanifromgoldentemple", null);
        assertEquals(AudioPlayer.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("Harimandir Sahib", Helper.settings.name);

        // playaudio builds the channel from the keys gName, chDesc, chImg, chUrl and chLoc.
        notified("playaudio", new JSONObject().put("gName", "Bangla Sahib").put("chDesc", "d").put("chImg", "i")
                .put("chUrl", url("/live")).put("chLoc", "Delhi").toString());
        assertEquals(AudioPlayer.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(url("/live"), Helper.settings.channelUrl);
        assertEquals("Delhi", Helper.settings.location);

        // appupdate shows the data as the dialog message, and the positive button opens the market
        // page.
        notified("appupdate", "Version 2 is out");
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Version 2 is out", shadowOf(update).getMessage());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(MARKET, nextStarted().getDataString());

        // apppromote opens the market page of the app_bundle it names.
        notified("apppromote", new JSONObject().put("title", "Try this").put("body", "b").put("pos_btn_txt", "Get")
                .put("neg_btn_txt", "No").put("app_bundle", "com.example.other").toString());
        AlertDialog promote = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Try this", shadowOf(promote).getTitle());
        promote.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.example.other", nextStarted().getDataString());

        // Data that is not JSON starts no screen.
        notified("readhistory", "not json");
        assertNull(nextStarted());
    }

    private static SharedPreferences rater() {
        return context().getSharedPreferences("apprater", 0);
    }

    /** Stores the count that onStart reads and launches the app; returns the prompt shown, if any. */
    private static Dialog launchAfter(String countKey, long count) throws Exception {
        // Seeds the count that onStart reads, and reset clears the latest dialog, so a null return
        // means this launch showed none.
        rater().edit().putLong(countKey, count).commit();
        ShadowDialog.reset();
        Start.launch();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rateThenSharePromptsFollowTheLaunchCounts() throws Exception {
        // A stored 2 shows no prompt and onStart raises it to 3; a stored 3 then shows the rate
        // prompt.
        assertNull(launchAfter("launch_count", 2));
        assertEquals(3, rater().getLong("launch_count", -1));

        Dialog rate = launchAfter("launch_count", 3);
        assertEquals("Rate this App", shadowOf(rate).getTitle());
        // Remind me later sets the count back to 0 through RemindLaterListener.
        click(rate, "Remind me later");
        assertFalse(rate.isShowing());
        assertEquals(0, rater().getLong("launch_count", -1));

        rate = launchAfter("launch_count", 3);
        // Rate Now stores ISAPPRATED; from here on the share prompt follows SHARED_LAUNCH_COUNT,
        // appearing at a stored 9 but not at 8.
        click(rate, "Rate Now");
        assertFalse(rate.isShowing());
        assertTrue(rater().getBoolean("ISAPPRATED", false));
        assertEquals(MARKET, nextStarted().getDataString());

        assertNull(launchAfter("SHARED_LAUNCH_COUNT", 8));
        Dialog share = launchAfter("SHARED_LAUNCH_COUNT", 9);
        assertEquals("Share this App", shadowOf(share).getTitle());
        click(share, "Remind me later");
        assertFalse(share.isShowing());
        assertEquals(0, rater().getLong("SHARED_LAUNCH_COUNT", -1));

        share = launchAfter("SHARED_LAUNCH_COUNT", 9);
        // Sharing stores ISAPPSHARED and starts a WhatsApp share; after that even a count of 20
        // shows no prompt.
        click(share, "Share this app Now");
        assertFalse(share.isShowing());
        assertTrue(rater().getBoolean("ISAPPSHARED", false));
        assertEquals("com.whatsapp", nextStarted().getPackage());
        assertNull(launchAfter("SHARED_LAUNCH_COUNT", 20));
    }

    @Test
    public void shareAndRateFromTheLauncher() throws Exception {
        LauncherActivity activity = (LauncherActivity) Start.launch();
        // The menu is filled by the activity's own onCreateOptionsMenu, so the share item's
        // provider is the one the app sets.
        Menu menu = optionsMenu(activity);
        assertTrue(menu.findItem(R.id.ic_action_share).getActionProvider() instanceof ShareActionProvider);

        // Selecting share starts a chooser that wraps a send intent carrying
        // AppConstants.shareText.
        activity.onOptionsItemSelected(menu.findItem(R.id.ic_action_share));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(AppConstants.shareText, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                .getStringExtra(Intent.EXTRA_TEXT));
        activity.onOptionsItemSelected(menu.findItem(R.id.ic_action_rate));
        assertEquals(MARKET, nextStarted().getDataString());

        // The same two actions are also reachable through on-screen buttons labelled Rate and
        // Share.
        click(activity, "Rate");
        assertEquals(MARKET, nextStarted().getDataString());
        click(activity, "Share");
        Intent whatsApp = nextStarted();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(AppConstants.shareText, whatsApp.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutWhatsAppSharingFallsBackToFacebook() throws Exception {
        LauncherActivity activity = (LauncherActivity) Start.launch();
        // With activity checks on, starting an intent that nothing resolves fails, so the WhatsApp
        // share cannot start.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent page = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://www.facebook.com/ExamplePage"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(page, browser("com.example.browser"));

        // Only a browser resolves the Facebook page link, so that web link is what the share falls
        // back to.
        activity.ShareOnWhatsApp(null);
        assertEquals(page.getData(), nextStarted().getData());

        android.content.pm.PackageInfo facebook = new android.content.pm.PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Once the Facebook package is installed and resolves the fb link, that link is opened
        // instead.
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        Intent app = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("fb://page/ExamplePage"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(app, browser("com.facebook.katana"));
        activity.ShareOnWhatsApp(null);
        assertEquals(app.getData(), nextStarted().getData());
    }

    /**
     * A minimal ResolveInfo, so the package manager reports an activity of that package for the
     * intent.
     */
    private static android.content.pm.ResolveInfo browser(String packageName) {
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        return info;
    }

    @Test
    public void movingToANetworkPageOfflineWarns() throws Exception {
        Activity activity = Start.launch();
        // Each network page, 1 to 4, warns with a toast when there is no network; page 0 shows no
        // toast and keeps its grid.
        shadowOf((ConnectivityManager) activity.getSystemService("connectivity")).setActiveNetworkInfo(null);

        for (int position = 1; position <= 4; position++) {
            ShadowToast.reset();
            page(activity, R.id.vpPager, position);
            assertEquals("page " + position, "No network available. Please make sure you're connected to internet.",
                    ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        page(activity, R.id.vpPager, 0);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNotNull(shownGrid(activity.getWindow().getDecorView()).getAdapter());
    }
}
