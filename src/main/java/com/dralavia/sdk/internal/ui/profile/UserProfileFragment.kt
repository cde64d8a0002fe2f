/*
 * Shows the user profile screen. Signed-out users see a sign-up panel with join and login buttons
 * that the state can restyle, and signed-in users see their name and a logout button. Both see a
 * menu built from the state and a version line. Every state emission rebuilds the menu from
 * scratch and reapplies the panel settings, visibility flags and texts. Logout is started through
 * the view model, and a ConfirmLogout event opens a dialog whose retry button invokes the callback
 * carried by that event.
 */
package com.dralavia.sdk.internal.ui.profile

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import app.analytics2.Analytics
import app.navigation.BaseActivity
import app.profile.SignInAction
import app.profile.SignUpAction
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.weekday.R
import app.ui.binding.MenuItemBinding
import com.dralavia.sdk.databinding.SlFragmentUserProfileBinding
import app.protobuf.DialogFactory
import flows.collectIn
import app.explore.ListItem
import app.ui.profile.UserProfileViewModel
import app.ui.profile.UserProfileViewModel.UserProfileAction.ConfirmLogout
import app.ui.profile.onLogoutButtonClicked
import app.analytics.Screen
import app.util2.resolveColorAttr
import app.helpers.dpToPx
import views.setUpCloseButton

internal class UserProfileFragment : Fragment() {

  private val viewModel by viewModels<UserProfileViewModel>()
  /**
   * Binds the root view that onCreateView returns, so it is valid only from onViewCreated onward.
   */
  private val binding by viewBinding(SlFragmentUserProfileBinding::bind)

  /**
   * The layout is inflated unattached, because the fragment manager adds the returned root to
   * container.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return SlFragmentUserProfileBinding.inflate(
      inflater,
      container,
      false,
    ).root
  }

  override fun onResume() {
    super.onResume()
    Analytics.logScreen(Screen.Profile)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.closeButton.root.apply {
      setUpCloseButton()
      setOnClickListener { findNavController().navigateUp() }
    }

    // A new action object is built and invoked on each click; the cast throws ClassCastException
    // if the host activity is not a BaseActivity.
    binding.signupLayout.joinButton.setOnClickListener { SignUpAction(requireActivity() as BaseActivity)() }
    binding.signupLayout.loginButton.setOnClickListener { SignInAction(requireActivity() as BaseActivity)() }
    // Runs in the view model's scope, so destroying only this view does not cancel logout.
    binding.logoutButton.setOnClickListener { viewModel.viewModelScope.launch { viewModel.onLogoutButtonClicked() } }

    collectIn(viewModel.stateHolder) { state ->

      binding.progressBar.isVisible = state.isLoading
      // The scroll view and the progress bar are shown in turn, so all content is hidden while
      // loading.
      binding.scrollViewLayout.isVisible = !state.isLoading

      // Clearing the menu first makes each emission replace the menu instead of appending to it;
      // an empty list leaves the menu empty.
      state.menuItems.let { menuItems ->
        binding.menuLayout.removeAllViews()

        menuItems.forEach { item ->
          when (item) {
            is ListItem.Divider -> {
              val divider = View(requireContext())
              // Each divider is full width and 4dp high with 20dp margins above and below, so it
              // takes 44dp of vertical space.
              val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(4),
              )
              layoutParams.setMargins(0, dpToPx(20), 0, dpToPx(20))
              divider.layoutParams = layoutParams
              divider.setBackgroundColor(
                requireContext().resolveColorAttr(R.attr.slColorSurfaceSecondary)
              )

              binding.menuLayout.addView(divider)
            }

            is ListItem.ClickableItem -> {
              val itemBinding = MenuItemBinding.inflate(layoutInflater)
              (itemBinding.itemText as TextView).text = item.name
              // The lambda captures this item, so each row calls its own onItemClicked.
              itemBinding.root.setOnClickListener { item.onItemClicked() }
              binding.menuLayout.addView(itemBinding.root)
            }
          }
        }
      }

      state.signupConfiguration?.let { configuration ->
        binding.signupLayout.banner.isVisible = configuration.banner.isNullOrEmpty().not()
        configuration.banner?.let { binding.signupLayout.banner.text = it }
        // Each of these fields is applied only when it is non-null; a null field keeps whatever
        // the view showed before.
        configuration.body?.let { binding.signupLayout.body.text = it }
        configuration.joinTitle?.let { binding.signupLayout.joinButton.text = it }
        configuration.loginTitle?.let { binding.signupLayout.loginButton.text = it }
        // toInt() yields the value passed to setBackgroundColor, which reads the int as a packed
        // ARGB colour.
        configuration.backgroundColor?.let { color ->
          binding.signupLayout.background.setBackgroundColor(color.toInt())
        }
        configuration.bannerBackgroundColor?.let { color ->
          binding.signupLayout.banner.setBackgroundColor(color.toInt())
        }
        // When there is an image, the close button switches to its white-background icon and
        // image.toInt() is used as a drawable resource id.
        configuration.image?.let { image ->
          binding.closeButton.root.setImageDrawable(
            ContextCompat.getDrawable(
              requireContext(),
              R.drawable.sl_ic_close_white_background,
            )
          )
          binding.signupLayout.image.setImageDrawable(ContextCompat.getDrawable(requireContext(), image.toInt()))
          binding.signupLayout.image.isVisible = true
          val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
          )
          params.gravity = Gravity.START
          // Replacing the banner's layout params drops any margins or weight it had in the layout,
          // leaving it wrap-sized and aligned to the start.
          binding.signupLayout.banner.layoutParams = params
        }
      }

      state.userName?.let { userName -> binding.heading.text = userName }
      // isSignedIn switches between the sign-up panel and the heading and logout button.
      binding.signupLayout.root.isVisible = !state.isSignedIn
      binding.headingLayout.isVisible = state.isSignedIn
      binding.logoutButton.isVisible = state.isSignedIn
      // The version line is hidden when the version is null or empty; it gets its text only when
      // the version is non-null.
      binding.versionNumberText.isVisible = state.versionNumber.isNullOrEmpty().not()
      state.versionNumber?.let { versionNumber -> binding.versionNumberText.text = versionNumber }
    }

    collectIn(viewModel.events()) { action ->
      when (action) {
        is ConfirmLogout -> {
          // The callback is taken from the event before the dialog is built, so the retry button
          // invokes the callback of that exact event.
          val callback = action.callback
          DialogFactory.builder(requireContext()).apply {
            setTitle(R.string.sl_error_title_generic)
            setMessage(R.string.sl_error_message_generic_secondary)
            // Retry is the dialog's only button, and it is the only place this fragment invokes
            // the callback.
            setPositiveButton(R.string.sl_retry) { _, _ -> callback.invoke() }
          }.show()
        }
      }
    }

    // Keep the scrolling content clear of the system bars.
    ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
      val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      // Only the scrolling content gets the bottom padding, so the heading and close button keep
      // their positions.
      binding.scrollViewLayout.updatePadding(bottom = systemBars.bottom)
      insets
    }
  }
}
