/*
 * Drives the AudioPlayer screen against a MusicService that Robolectric starts in the test, with
 * the stream and image served by AppTestBase's local server. bindMusicService runs after the base
 * class's own @Before. It registers the service's binder so that the activity's bindService
 * reaches this same instance. It also stores a ChannelItem in Helper.settings, which each activity
 * reads when it is created. The tests cover play and pause toggling, the stop dialog on back, the
 * offline rule, restoring the channel from saved state, and leaving when nothing plays.
 */
package com.zensalia.sikhnitnemlivegurbani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensalia.sikhnitnemlivegurbani.model.ChannelItem;
import com.zensalia.sikhnitnemlivegurbani.util.Helper;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class AudioPlayerTest extends AppTestBase {

    private MusicService service;

    /** The host's part: bindService hands over the service's own binder, and the stream is known. */
    @Before
    public void bindMusicService() throws Exception {
        service = Robolectric.setupService(MusicService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), MusicService.class), service.onBind(null));
        // ShadowMediaPlayer can only prepare a data source it has media info for; this gives the
        // stream a 60000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url("/live")), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Serves a real PNG from the project resources, so the channel picture has bytes that
        // decode to a drawable.
        served.put("/harimandir.png", Files.readAllBytes(Paths.get("src/main/res/drawable/sukhmanisahib.png")));
        ChannelItem channel = new ChannelItem();
        channel.name = "Harimandir Sahib";
        channel.location = "Amritsar";
        channel.description = "Kirtan all day";
        channel.imageUrl = url("/harimandir.png");
        channel.channelUrl = url("/live");
        // The base class has just set Helper.settings to null, so every activity in these tests
        // reads this channel.
        Helper.settings = channel;
    }

    private static String label(AudioPlayer player) {
        return ((TextView) player.findViewById(R.id.btnAudioPlayPause)).getText().toString();
    }

    @Test
    public void playsAndPausesTheChannelStream() throws Exception {
        AudioPlayer player = Robolectric.setupActivity(AudioPlayer.class);
        assertEquals("Harimandir Sahib", Start.text(player.getWindow().getDecorView(), R.id.txtName));
        assertEquals("Amritsar", Start.text(player.getWindow().getDecorView(), R.id.txtComposedBy));
        assertEquals("Kirtan all day", Start.text(player.getWindow().getDecorView(), R.id.txtAudioDesc));
        ImageView image = player.findViewById(R.id.img2);

        // The picture arrives asynchronously; await runs the looper for up to ten seconds until it
        // is set, and the assert fails if it never is.
        await(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());

        // songPicked toggles playback: this first call starts the stream, and idle lets the
        // service prepare and start it.
        player.songPicked(null);
        idle();
        assertTrue(service.isPlaying());
        assertEquals(DataSource.toDataSource(url("/live")), shadowOf(service.player).getDataSource());
        assertEquals("Pause", label(player));

        // The second call pauses at once, with no idle needed before the checks.
        player.songPicked(null);
        assertFalse(service.isPlaying());
        assertEquals("Play", label(player));

        // Plays again so that back has a stream to stop; the dialog keeps the activity open until
        // Yes is chosen.
        player.songPicked(null);
        idle();
        player.onBackPressed();
        AlertDialog stop = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Audio Streaming will be Stopped", shadowOf(stop).getTitle());
        assertFalse(player.isFinishing());
        click(stop, "No");
        assertFalse(player.isFinishing());
        assertTrue(service.isPlaying());
        player.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog(), "Yes");
        assertTrue(player.isFinishing());
    }

    @Test
    public void withoutNetworkOnlyOfflineAudioPlays() {
        AudioPlayer player = Robolectric.setupActivity(AudioPlayer.class);
        // With no active network, the activity's connectivity check fails before playback.
        shadowOf((ConnectivityManager) player.getSystemService("connectivity")).setActiveNetworkInfo(null);

        player.songPicked(null);
        idle();
        assertEquals("No network available. Please make sure you're connected to internet.", ShadowToast.getTextOfLatestToast());
        assertFalse(service.isPlaying());

        // Marking the channel offline skips that check, so the same call now plays.
        Helper.settings.offline = true;
        player.songPicked(null);
        idle();
        assertTrue(service.isPlaying());
    }

    @Test
    public void theChannelIsSavedAndRestored() {
        ActivityController<AudioPlayer> shown = Robolectric.buildActivity(AudioPlayer.class).setup();
        Bundle state = new Bundle();
        shown.saveInstanceState(state);
        // Clearing Helper.settings shows that the restored activity rebuilds the channel from the
        // bundle alone.
        Helper.settings = null;

        AudioPlayer restored = Robolectric.buildActivity(AudioPlayer.class).setup(state).get();
        assertFalse(restored.isFinishing());
        assertEquals("Harimandir Sahib", Start.text(restored.getWindow().getDecorView(), R.id.txtName));
        assertEquals("Harimandir Sahib", Helper.settings.name);
        assertEquals(url("/live"), Helper.settings.channelUrl);
        assertEquals("Amritsar", Helper.settings.location);
        assertFalse(Helper.settings.offline);
    }

    @Test
    public void backWhenNothingPlaysLeaves() {
        AudioPlayer player = Robolectric.setupActivity(AudioPlayer.class);
        player.onBackPressed();
        assertTrue(player.isFinishing());
        // No dialog was shown in this test, so a back press with nothing playing finishes at once.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
