/*
 * Plays one resource through its own SoundPool, loaded at construction. It keeps the stream id of
 * the last play so stop can end that stream, and plays only when the stored soundEnabled setting
 * is true.
 */
package app.media;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

public class SoundPoolSound {
    public SoundPool soundPool;
    public int soundId;
    public float volume;
    public int streamId;
    public SettingsStore settings;

    public SoundPoolSound(Context context, int resourceID, float volume) {
        super();

        this.settings = new SettingsStore(context);
        this.volume = volume;

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        this.soundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .build();
        // SoundPool.load is asynchronous, so a play immediately after construction may produce no
        // sound; the returned id is reused for every play.
        this.soundId = this.soundPool.load(context, resourceID, 1);
    }

    public void play(boolean isLooping) {
        this.settings.load();
        if (this.settings.soundEnabled) {
            if (isLooping) {
                // Loop count -1 repeats until stopped and 0 plays once; priority 0 and rate 1.0
                // give normal playback.
                this.streamId = this.soundPool.play(this.soundId, this.volume, this.volume, 0,
                        -1, 1.0f);
            } else {
                this.streamId = this.soundPool.play(this.soundId, this.volume, this.volume, 0,
                        0, 1.0f);
            }
        }
    }

    /**
     * Stops only the stream from the most recent play. If play was skipped because sound was off,
     * streamId keeps its earlier value, which starts at 0.
     */
    public void stop() { this.soundPool.stop(this.streamId); }
}
