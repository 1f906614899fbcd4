/*
 * Runs the bani reading screen under Robolectric and checks what it shows and stores. The tests
 * cover the selected bani's title and text, the size spinner and the language button that change
 * the text and save the choice in the screen's shared preferences, and a saved instance state that
 * brings the bani back after the static selection is cleared. They also cover the play action,
 * which picks a downloaded file, a download or online play depending on stored files and the
 * network. Each test selects a bani through Helper before the activity starts, because creation
 * reads that selection. The last test covers the paged Sukhmani Sahib screen, whose play action
 * starts the player at once.
 */
package com.zensalia.sikhnitnemlivegurbani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.zensalia.sikhnitnemlivegurbani.util.Helper;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

public class PathTextTest extends AppTestBase {

    /**
     * The bani must be selected before setupActivity, which takes the activity through create,
     * start and resume, so the text is already shown on return.
     */
    private static PathText open(int bani) {
        Helper.selectBani(bani);
        return Robolectric.setupActivity(PathText.class);
    }

    private static TextView text(Activity activity) {
        return activity.findViewById(R.id.patth);
    }

    /**
     * -1 stands for a key that was never stored, so an assertion on a stored value fails if
     * nothing was written.
     */
    private static int storedInt(String key) {
        return context().getSharedPreferences("PathTextSharedPreferences", 0).getInt(key, -1);
    }

    @Test
    public void readsTheBaniAndItsSizeAndLanguageChoices() {
        PathText path = open(0);
        assertEquals("Japji Sahib", path.getTitle());
        assertEquals("ਜਪੁਜੀ ਸਾਹਿਬ\n", text(path).getText().toString());
        assertEquals(28f, text(path).getTextSize(), 0f);

        Menu menu = optionsMenu(path);
        Spinner size = (Spinner) menu.findItem(R.id.spinner).getActionView();
        // With nothing stored the spinner starts at position 2, which matches the 28 asserted
        // above. Picking position 4 must give 36 both on screen and in preferences.
        assertEquals(2, size.getSelectedItemPosition());
        // The listener is called directly with no view, so the test does not depend on the
        // dropdown being shown.
        size.getOnItemSelectedListener().onItemSelected(size, null, 4, 4);
        assertEquals(36f, text(path).getTextSize(), 0f);
        assertEquals(36, storedInt("PATHFONTSIZE"));

        Button language = (Button) menu.findItem(R.id.action_language).getActionView();
        assertEquals("अ", language.getText().toString());
        // Each click switches between the two scripts and stores 1 or 0, so a second click returns
        // to the first text.
        language.performClick();
        assertEquals("जपुजी साहिब\n", text(path).getText().toString());
        assertEquals(1, storedInt("SELECTEDLANGUAGE"));
        language.performClick();
        assertEquals("ਜਪੁਜੀ ਸਾਹਿਬ\n", text(path).getText().toString());
        assertEquals(0, storedInt("SELECTEDLANGUAGE"));
    }

    @Test
    public void storedChoicesAreUsedWhenTheBaniOpens() {
        Helper.writeIntPref(context(), "SELECTEDLANGUAGE", 1);
        Helper.writeIntPref(context(), "PATHFONTSIZE", 32);
        PathText path = open(2);
        assertEquals("त्व प्रसादि सवये\n", text(path).getText().toString());
        assertEquals(32f, text(path).getTextSize(), 0f);
        assertEquals("ਓਂ", ((Button) optionsMenu(path).findItem(R.id.action_language).getActionView()).getText().toString());

        PathText aarti = open(10);
        assertEquals("ਆਰਤੀ\n", text(aarti).getText().toString());
        // This bani's menu has no language item, so no script choice is offered.
        assertNull(optionsMenu(aarti).findItem(R.id.action_language));
    }

    @Test
    public void theBaniComesBackWhenTheProcessWasRecreated() {
        Helper.selectBani(0);
        Bundle state = new Bundle();
        // The first activity's state is saved into the bundle. Clearing Helper.selectedBani then
        // leaves that bundle as the only place the bani can come from.
        Robolectric.buildActivity(PathText.class).setup().saveInstanceState(state);
        Helper.selectedBani = null;

        PathText path = Robolectric.buildActivity(PathText.class).setup(state).get();
        assertEquals("Japji Sahib", path.getTitle());
        assertEquals("ਜਪੁਜੀ ਸਾਹਿਬ\n", text(path).getText().toString());
    }

    @Test
    public void sizeSpinnerMapsPositionsToSizesBothWays() {
        int[] sizes = {20, 24, 28, 32, 36};
        // For each of the five sizes, storing it must select its position, and picking that
        // position must store the same size again. For example, 32 maps to position 3.
        for (int position = 0; position < sizes.length; position++) {
            Helper.writeIntPref(context(), "PATHFONTSIZE", sizes[position]);
            Spinner size = (Spinner) optionsMenu(open(0)).findItem(R.id.spinner).getActionView();
            assertEquals(position, size.getSelectedItemPosition());
            size.getOnItemSelectedListener().onItemSelected(size, null, position, position);
            assertEquals(sizes[position], storedInt("PATHFONTSIZE"));
        }
        // 30 is not in the list, and the expected position 2 is the entry for 28, the same one
        // selected when nothing is stored.
        Helper.writeIntPref(context(), "PATHFONTSIZE", 30);
        assertEquals(2, ((Spinner) optionsMenu(open(0)).findItem(R.id.spinner).getActionView()).getSelectedItemPosition());
    }

    /**
     * Returns the latest dialog shown, which is null in a test where the play action went straight
     * to the player.
     */
    private static Dialog play(PathText path) {
        path.onOptionsItemSelected(optionsMenu(path).findItem(R.id.action_play));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void playUsesTheDownloadedFileOffline() throws Exception {
        PathText path = open(0);
        // An empty file at this path is enough for the bani to count as downloaded. With no active
        // network, play must still start the player, flagged offline.
        File file = new File(path.getExternalFilesDir(null), "/Music/japjisahib.mp3");
        file.getParentFile().mkdirs();
        file.createNewFile();
        shadowOf((ConnectivityManager) path.getSystemService("connectivity")).setActiveNetworkInfo(null);

        assertNull(play(path));
        assertEquals(AudioPlayer.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(file.getPath(), Helper.settings.channelUrl);
        assertTrue(Helper.settings.offline);
        assertEquals("Japji Sahib", Helper.settings.name);
    }

    @Test
    public void playOffersDownloadOrOnlinePlay() throws Exception {
        PathText path = open(1);
        click(play(path), "Download Now");
        DownloadManager downloads = (DownloadManager) path.getSystemService("download");
        ShadowDownloadManager shadowDownloads = shadowOf(downloads);
        assertEquals(1, shadowDownloads.getRequestCount());
        // downloadId holds the id of the queued request, and the completion broadcast below must
        // carry the same id for the toast to appear.
        DownloadManager.Request request = shadowDownloads.getRequest(path.downloadId);
        assertEquals("https://media.example/nitnem/jaapsahib.mp3", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Music/jaapsahib.mp3"));

        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        path.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, path.downloadId));
        // Idling lets the broadcast reach its receiver and the toast be posted before the toast
        // text is read.
        idle();
        assertEquals("Jaap Sahib downloaded successfully. Please click Play to listen offline.",
                ShadowToast.getTextOfLatestToast());

        click(play(path), "Play Online");
        assertEquals(AudioPlayer.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("https://media.example/nitnem/jaapsahib.mp3", Helper.settings.channelUrl);
        assertEquals(Boolean.FALSE, Helper.settings.offline);
    }

    @Test
    public void playWithoutNetworkOnlyWarns() {
        PathText path = open(0);
        shadowOf((ConnectivityManager) path.getSystemService("connectivity")).setActiveNetworkInfo(null);

        // Without a network both choices only warn: no download request is queued and no activity
        // starts.
        click(play(path), "Download Now");
        assertEquals("Internet connection is required to download the audio...!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf((DownloadManager) path.getSystemService("download")).getRequestCount());
        click(play(path), "Play Online");
        assertEquals("Internet connection is required to play the audio online...!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void sukhmaniSahibPagesItsAshtpadis() {
        Helper.selectBani(9);
        SukhmaniSahibPath path = Robolectric.setupActivity(SukhmaniSahibPath.class);
        assertEquals("Sukhmani Sahib", path.getTitle());
        // The titles come from the pager's adapter: 24 pages, the last titled Ashtpadi 24.
        java.util.List<String> titles = Start.titles(path.findViewById(R.id.vpSukhmaniSahib));
        assertEquals(24, titles.size());
        assertEquals("Ashtpadi 24", titles.get(23));
        assertEquals("ਅਸਟਪਦੀ 1\n", text(path).getText().toString());

        // Paging to index 16 must bring the 17th page's heading into view as exactly one visible
        // view.
        page(path, R.id.vpSukhmaniSahib, 16);
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        path.getWindow().getDecorView().findViewsWithText(found, "ਅਸਟਪਦੀ 17", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertTrue(found.get(0).getGlobalVisibleRect(new android.graphics.Rect()));

        // On this screen play opens no dialog and starts the player on the online address. Without
        // a network it shows a toast and starts nothing.
        path.onOptionsItemSelected(optionsMenu(path).findItem(R.id.action_play));
        assertEquals(AudioPlayer.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("https://media.example/nitnem/SukhmaniSahib.mp3", Helper.settings.channelUrl);

        shadowOf((ConnectivityManager) path.getSystemService("connectivity")).setActiveNetworkInfo(null);
        path.onOptionsItemSelected(optionsMenu(path).findItem(R.id.action_play));
        assertNull(nextStarted());
        assertEquals("No network available. Please make sure you're connected to internet.", ShadowToast.getTextOfLatestToast());
    }
}
