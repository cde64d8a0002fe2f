package app.onboarding;

import android.media.MediaPlayer;

/**
 * Callback on prepared event for Onboarding video media player.
 */
public final class OnboardingVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    /** Singleton instance. */
    public static final OnboardingVideoPreparedListener instance =
            new OnboardingVideoPreparedListener();

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
        // Starts only once prepared; looping is set first so playback repeats from the first run.
        mediaPlayer.start();
    }
}
