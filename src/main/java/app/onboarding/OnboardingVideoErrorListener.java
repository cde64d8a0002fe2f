/*
 * Switches the onboarding fragment to its static image when the video player reports an error.
 */
package app.onboarding;

import android.media.MediaPlayer;

import com.hm.dralavia.onboarding.IntroOnboardingFragment;

/**
 * Callback on error event for onboarding video media player.
 */
public final class OnboardingVideoErrorListener implements MediaPlayer.OnErrorListener {
    public final IntroOnboardingFragment fragment;

    public OnboardingVideoErrorListener(IntroOnboardingFragment f) {
        fragment = f;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        fragment.showStaticImage();
        // Returning true tells MediaPlayer the error is handled, which keeps it from calling the
        // completion listener afterwards.
        return true;
    }
}
