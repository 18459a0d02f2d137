/*
 * Mutes or unmutes the device's music stream through AudioManager, and the two named entry points
 * only fix the direction.
 */
package app.util;

import android.content.Context;
import android.media.AudioManager;

/**
 * Mutes and unmutes the music stream for the sound and music settings.
 */
public class VolumeHelper {
    public static final String TAG = VolumeHelper.class.getName();

    // mute = true silences the music stream, false lets it play again
    public static void adjustVolume(Context context, boolean mute) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Flags 0 asks for no volume UI, so the change happens without anything shown on
            // screen.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    mute ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
        } catch (Throwable e) {
            // Any failure, including a null context or service, is logged instead of thrown to the
            // caller.
            Logger.logErrorWithTag(TAG, e.toString());
        }
    }

    // Music switched on: the music stream plays again
    public static void syncVolume(Context context) {
        adjustVolume(context, false);
    }

    // Music switched off: the music stream is silenced again
    public static void reapplyVolume(Context context) {
        adjustVolume(context, true);
    }
}
