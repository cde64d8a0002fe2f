/*
 * Hides the intro background video view when its MediaPlayer reports an error.
 */
package app.onboarding;

import android.media.MediaPlayer;
import android.view.View;

import com.hm.dralavia.onboarding.IntroFragment;

/**
 * Callback on error event for intro video media player.
 */
public final class IntroVideoErrorListener implements MediaPlayer.OnErrorListener {
    public final IntroFragment fragment;

    public IntroVideoErrorListener(IntroFragment f) {
        fragment = f;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        fragment.getBinding().introBackgroundVideo.setVisibility(View.INVISIBLE);
        // Returning true marks the error as handled, so the player does not also call its
        // completion listener.
        return true;
    }
}
