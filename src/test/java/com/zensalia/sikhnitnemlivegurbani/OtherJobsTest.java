/*
 * Covers smaller jobs: the banner on the settings screen, the install-referrer receiver's logging,
 * back presses on the reading screens, and how ConfigParser merges root config updates. The tests
 * rely on AppTestBase's local server and its stored config. They read results from static fields,
 * the log buffer or the finishing state.
 */
package com.zensalia.sikhnitnemlivegurbani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.zensalia.sikhnitnemlivegurbani.util.ConfigParser;
import com.zensalia.sikhnitnemlivegurbani.util.Helper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class OtherJobsTest extends AppTestBase {

    @Test
    public void settingsScreenShowsItsBanner() {
        Activity settings = Robolectric.setupActivity(SettingsActivity.class);
        LinearLayout banner = settings.findViewById(R.id.banner_container);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    /**
     * Sends the broadcast only to this app's package, runs the looper so the receiver handles it,
     * and returns the messages logged under SikhNitnemApp.
     */
    private static List<String> referrerLogs(Intent broadcast) {
        ShadowLog.clear();
        context().sendBroadcast(broadcast.setPackage(context().getPackageName()));
        idle();
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SikhNitnemApp")) {
            logged.add(item.msg);
        }
        return logged;
    }

    @Test
    public void installReferrerLogsItsUtmContent() {
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER");
        // Only the first utm_content value is logged; a referrer without utm_content, or no
        // referrer extra, still logs one line, and another action logs nothing.
        assertTrue(referrerLogs(new Intent(referrer).putExtra("referrer", "utm_source=a&utm_content=xyz&utm_content=2"))
                .contains("Referrer utm_content: xyz"));
        assertEquals(1, referrerLogs(new Intent(referrer).putExtra("referrer", "utm_source=a")).size());
        assertEquals(1, referrerLogs(new Intent(referrer)).size());
        assertEquals(0, referrerLogs(new Intent("com.example.OTHER").putExtra("referrer", "utm_content=xyz")).size());
    }

    @Test
    public void backLeavesTheScreensWhoseInterstitialDidNotLoad() throws Exception {
        // The text screens show the selected bani and the history screen reads historyJson, so
        // both are set before any screen starts.
        Helper.selectBani(0);
        ReadHistoryActivity.historyJson = "{\"title\":\"t\",\"url\":\"" + url("/h.html") + "\"}";
        for (Class<? extends Activity> screen : List.of(PathText.class, SukhmaniSahibPath.class, ReadHistoryActivity.class)) {
            Activity activity = Robolectric.setupActivity(screen);
            assertEquals(1, ((LinearLayout) activity.findViewById(R.id.banner_container)).getChildCount());
            activity.onBackPressed();
            assertTrue(screen.getSimpleName(), activity.isFinishing());

            // back while the interstitial is still loading: no ad to show, so the screen is left too
            Activity loading = Robolectric.setupActivity(screen);
            // Sets the screen's public int field exitOnBack by reflection, so all three screens
            // must declare it.
            screen.getField("exitOnBack").setInt(loading, 1);
            loading.onBackPressed();
            assertTrue(screen.getSimpleName() + " while the ad loads", loading.isFinishing());
        }
    }

    @Test
    public void rootConfigWithAKeyMissingKeepsTheFieldsFromThere() throws Exception {
        JSONObject config = rootConfig(7);
        // The first parse sets every field from a full config with release 7.
        ConfigParser.parseRootConfig(config.toString());
        config.remove("SikhChannelsCfgUrl");
        config.put("ReadGurbaniCfgUrl", url("/other.json")).put("KidsStoriesCfgUrl", url("/other.json")).put("currelver", 9);

        // With SikhChannelsCfgUrl missing, only the new ReadGurbaniCfgUrl is taken;
        // KidsStoriesCfgUrl and currelver keep their values from the first parse.
        ConfigParser.parseRootConfig(config.toString());
        assertEquals(url("/other.json"), AppConstants.readGurbaniUrl);
        assertEquals(url("/KidsStories.json"), AppConstants.kidsStoriesUrl);
        assertEquals(7, AppConstants.currentReleaseVersion);

        // Null and empty input leave the fields as they were.
        ConfigParser.parseRootConfig(null);
        ConfigParser.parseRootConfig("");
        assertEquals(url("/other.json"), AppConstants.readGurbaniUrl);
    }
}
