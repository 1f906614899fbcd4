package com.zensalia.sikhnitnemlivegurbani;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;

public class MusicService extends Service implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    MediaPlayer player;
    ArrayList<Object> playlist;
    int position;
    public String streamUrl;
    private final IBinder binder = new MusicBinder();

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        this.player.start();
    }

    public final class MusicBinder extends Binder {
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

    @Override
    public boolean onUnbind(Intent intent) {
        this.player.stop();
        this.player.release();
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.position = 0;
        this.player = new MediaPlayer();
        this.player.setWakeMode(getApplicationContext(), 1);
        this.player.setAudioStreamType(3);
        this.player.setOnPreparedListener(this);
        this.player.setOnCompletionListener(this);
        this.player.setOnErrorListener(this);
    }
}
