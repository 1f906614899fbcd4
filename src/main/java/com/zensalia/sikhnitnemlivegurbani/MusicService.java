/*
 * Bound service that plays an audio stream through one MediaPlayer created in onCreate. A client
 * binds, gets the service from MusicBinder.getService, sets streamUrl and calls playSong.
 * Preparation is asynchronous and onPrepared starts playback; the prepared flag lets go() resume
 * only after that. Unbinding stops and releases the player.
 */
package com.zensalia.sikhnitnemlivegurbani;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import java.util.ArrayList;

public class MusicService extends Service implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    MediaPlayer player;
    ArrayList<Object> playlist;
    int position;
    public String streamUrl;
    private boolean prepared;
    private final IBinder binder = new MusicBinder();

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        // Returning false makes MediaPlayer also call onCompletion, which does nothing here.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        this.prepared = true;
        this.player.start();
    }

    public final class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    public final boolean isPlaying() {
        return this.player != null && this.player.isPlaying();
    }

    public final void setSong(int songIndex) {
        this.position = songIndex;
    }

    // Streams streamUrl; onPrepared starts the player once it is ready.
    public final void playSong() {
        // reset returns the player to its idle state so a new data source can be set. prepared is
        // cleared so go() cannot start before the new stream is ready.
        this.player.reset();
        this.prepared = false;
        try {
            this.player.setDataSource(this.streamUrl);
            this.player.prepareAsync();
        } catch (Exception ex) {
            Log.e("SikhNitnem", "MusicService:: playSong ErrorMsg: " + ex.getMessage());
        }
    }

    public final void pauseSong() {
        this.player.pause();
    }

    // Starts or resumes the player once the stream is prepared.
    public final void go() {
        if (this.prepared) {
            this.player.start();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        this.player.stop();
        this.player.release();
        // Returning false means onRebind is not called when a client binds again.
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.position = 0;
        this.player = new MediaPlayer();
        // A partial wake lock keeps the CPU running during playback while the screen is off.
        this.player.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        this.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        this.player.setOnPreparedListener(this);
        this.player.setOnCompletionListener(this);
        this.player.setOnErrorListener(this);
    }
}
