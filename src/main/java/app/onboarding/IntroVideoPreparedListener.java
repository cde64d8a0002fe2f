package app.onboarding;

import android.media.MediaPlayer;

/**
 * Callback on prepared event for intro video media player.
 */
public final class IntroVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    /** Singleton instance. */
    public static final IntroVideoPreparedListener instance = new IntroVideoPreparedListener();

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
        // Starts only once prepared; looping is set first so playback repeats from the first run.
        mediaPlayer.start();
    }
}
