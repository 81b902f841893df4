/*
 * Keeps at most one MediaPlayer for the beep, built in onResume and released in onPause, so the
 * page must call those from its own lifecycle; playBeep does nothing while no player exists. All
 * three are synchronized on the manager, so a beep from another thread cannot race the release.
 */
package com.cyrotec.app.mass.tools.manager;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.cyrotec.app.mass.tools.R;

import java.io.IOException;

/**
 * Plays the beep ({@code R.raw.beep}) when a code is read. The sound is loaded while the page is shown,
 * unless the phone is set silent or to vibrate, and released when it pauses.
 */
public final class BeepManager {
    /**
     * Scales both channels to a tenth of the stream volume.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private final Activity activity;
    private MediaPlayer mediaPlayer;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    public synchronized void onResume() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Silent or vibrate mode leaves the player null, so beeps are dropped until a later resume
        // finds the normal ringer mode.
        if (mediaPlayer == null && audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            mediaPlayer = buildMediaPlayer();
        }
    }

    public synchronized void playBeep() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public synchronized void onPause() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Cleared after release so the next onResume builds a fresh player.
            mediaPlayer = null;
        }
    }

    /** A prepared player of the beep, or null when the sound can't be loaded. */
    private MediaPlayer buildMediaPlayer() {
        MediaPlayer player = new MediaPlayer();
        // The raw resource's descriptor is closed when the block ends, after the player has been
        // given its offset and length and prepared.
        try (AssetFileDescriptor file = activity.getResources().openRawResourceFd(R.raw.beep)) {
            player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            player.prepare();
            return player;
        } catch (IOException | RuntimeException e) {
            // A failed setup releases the half-built player rather than keeping it.
            player.release();
            return null;
        }
    }
}
