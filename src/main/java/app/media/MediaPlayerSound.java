/*
 * Plays one raw resource through a MediaPlayer at a fixed volume on both channels, and checks the
 * stored soundEnabled setting on every play call.
 */
package app.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class MediaPlayerSound {
    public MediaPlayer player;
    public float volume;
    public SettingsStore settings;

    public MediaPlayerSound(Context context, int resourceID, float volume) {
        super();

        this.settings = new SettingsStore(context);
        this.volume = volume;
        this.player = MediaPlayer.create(context, resourceID);
        this.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        this.player.setVolume(this.volume, this.volume);
    }

    /**
     * Settings are reloaded on each call, so a sound toggle saved elsewhere takes effect without
     * recreating this object. When sound is disabled the call does nothing and the looping flag
     * stays as it was.
     */
    public void play(boolean isLooping) {
        this.settings.load();
        if (this.settings.soundEnabled) {
            if (isLooping) {
                this.player.setLooping(true);
            } else {
                this.player.setLooping(false);
            }
            this.player.start();
        }
    }

    public void stop() {
        this.player.stop();
        // Prepared again, so that a later play() can start it
        try {
            this.player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
