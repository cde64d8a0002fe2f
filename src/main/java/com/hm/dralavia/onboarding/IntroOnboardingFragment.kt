/*
 * Shows the intro onboarding screen with a looping background video, or a static image when the
 * activity's isEnabledFlag is set or playback fails, and a button that moves onboarding forward.
 * onStart sets the system bar appearance from a theme attribute. onViewCreated pads the top
 * content for the system bars, picks video or image, and wires the listeners. showStaticImage is
 * the one place that switches the screen to the image.
 */
package com.hm.dralavia.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.dralavia.databinding.FragmentIntroOnboardingBinding
import com.hm.weekday.R
import app.helpers.buildResourceUri
import app.protobuf.setLightNavigationBarsCompat
import app.protobuf.setLightStatusBars
import androidx.navigation.fragment.findNavController
import app.util2.isEnabledFlag
import app.util2.resolveBooleanAttr

internal class IntroOnboardingFragment : Fragment(R.layout.fragment_intro_onboarding) {

    private val binding by viewBinding(FragmentIntroOnboardingBinding::bind)
    /**
     * Lazy, so the activity is read once, on first use in onViewCreated, when the fragment is
     * already attached.
     */
    private val reducedMotion = lazy { requireActivity().isEnabledFlag() }

    /**
     * Runs on every start, so the bar appearance is set again when the user returns from a screen
     * that changed it.
     */
    override fun onStart() {
        super.onStart()
        val isAppearanceLight =
            resolveBooleanAttr(requireContext(), R.attr.onboardingIntroIsAppearanceLight)
        val window = requireActivity().window
        window.setLightNavigationBarsCompat(isAppearanceLight)
        window.setLightStatusBars(isAppearanceLight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the top content clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            binding.introTop.updatePadding(top = topInset)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        if (reducedMotion.value) {
            showStaticImage()
        } else {
            // Set up the background video
            binding.introBackgroundVideo.setVideoURI(
                context?.let { buildResourceUri(it, "installed", "raw", "intro1") }
            )
            binding.introBackgroundImage.isVisible = false
            binding.videoOverlay.isVisible = true
        }
        binding.introBackgroundVideo.setOnPreparedListener { mediaPlayer ->
            mediaPlayer.isLooping = true
            // Looping makes the player restart the clip at its end instead of stopping on the last
            // frame.
            mediaPlayer.start()
        }
        // Falls back to the static image when the video cannot be played
        binding.introBackgroundVideo.setOnErrorListener { _, _, _ ->
            showStaticImage()
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own.
            true
        }
        binding.onboardingIntroButton.setOnClickListener {
            showSignInOnboarding()
        }
    }

    /**
     * The welcome leads on to the store onboarding, and from there to the sign-in onboarding.
     */
    private fun showSignInOnboarding() {
        findNavController().navigate(R.id.introOnboardingToStoreOnboarding)
    }

    /**
     * Hides both the video and its overlay, so only the drawable stays visible.
     */
    private fun showStaticImage() {
        binding.introBackgroundVideo.isVisible = false
        binding.videoOverlay.isVisible = false
        binding.introBackgroundImage.isVisible = true
        binding.introBackgroundImage.setImageResource(R.drawable.intro1)
    }
}
