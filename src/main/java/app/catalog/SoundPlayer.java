/*
 * Plays the system key-click sound through one shared instance. Each call fetches the audio
 * service from the app-wide context and swallows any failure, so a tap never crashes because of
 * sound.
 */
package app.catalog;

import android.content.Context;
import android.media.AudioManager;

import app.core.AppContext;

public class SoundPlayer {
    private static final SoundPlayer INSTANCE = new SoundPlayer();

    public static SoundPlayer getInstance() {
        return INSTANCE;
    }

    // The system's key-click sound
    public void playClick() {
        try {
            AudioManager audioManager = (AudioManager) AppContext.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
        } catch (Throwable ignored) {
        }
    }
}
