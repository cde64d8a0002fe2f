/*
 * Profile editing screen. It fills the name, email, student-discount and personal-shopper controls
 * from the view model's initial user details, sends each name edit to the view model, and on save
 * launches a StudentStatusUpdateCoroutine with the current inputs. The view model's state drives
 * the progress bar, form visibility and save button, and its events show failure or reset
 * messages. previousStudentDiscount holds the student switch value recorded whenever saving is
 * disabled, and the switch listener reads it.
 */
package com.dralavia.sdk.internal.ui.profile

import app.analytics.Screen
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.dralavia.sdk.databinding.SlFragmentProfileDetailsBinding
import flows.collectIn
import messages.MessagePresenter
import messages.createFailureMessage
import messages.createResetMessage
import views.setUpCloseButton
import app.ui.profile.FailureEffect
import app.ui.profile.Idle
import app.ui.profile.ProfileDetailsViewModel
import app.ui.profile.StudentStatusUpdateCoroutine
import app.explore.Session
import app.analytics2.Analytics

internal class ProfileDetailsFragment : Fragment() {

    /**
     * Bound from the view returned by onCreateView; the view itself is inflated there, not here.
     */
    val binding by viewBinding(SlFragmentProfileDetailsBinding::bind)

    val viewModel by viewModels<ProfileDetailsViewModel>()

    private var previousStudentDiscount: Boolean? = null

    private val messagePresenter = MessagePresenter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return SlFragmentProfileDetailsBinding.inflate(
            inflater,
            container,
            false
        ).root
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen(Screen.ProfilePersonalDetails)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.root.apply {
            setUpCloseButton()
            setOnClickListener { findNavController().popBackStack() }
        }
        binding.saveButton.setOnClickListener {
            // Values are captured at click time: the name is trimmed, while the email is passed
            // exactly as typed.
            val save = StudentStatusUpdateCoroutine(
                viewModel,
                isStudentDiscountChecked(),
                binding.emailInput.text.toString(),
                getTrimmedName(),
                isPersonalShopperEnabled()
            )
            // Runs in the view model's scope rather than the view's, so a configuration change
            // during saving does not cancel it.
            viewModel.viewModelScope.launch { save() }
        }
        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires on every keystroke with the trimmed text and the current switch states, so
                // "  Ann " is sent as "Ann".
                viewModel.updateProfileDetails(
                    s.toString().trim(),
                    isStudentDiscountChecked(),
                    isPersonalShopperEnabled()
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })
        // Read once here and reused by every later emission of the user details.
        val isStudentDiscountEnabled = Session.state.featureFlags.studentDiscountEnabled
        // Set before the switch listener is attached, so the non-null assertions inside it hold.
        previousStudentDiscount = isStudentDiscountChecked()
        binding.studentDiscountSwitch.setOnCheckedChangeListener { _, isChecked ->
            when (isChecked) {
                true -> {}
                false -> {
                    if (!previousStudentDiscount!!) {
                        // This assignment runs only while previousStudentDiscount is false, so it
                        // writes false to a switch that is already unchecked.
                        binding.studentDiscountSwitch.isChecked = previousStudentDiscount!!
                    }
                }
            }
        }
        binding.nameInput.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    val imm = v.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Hides the keyboard whenever the name field loses focus.
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        binding.personalShopperSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.personalShopperMessage.isVisible = isChecked
        }

        // Each field is applied only when its value is non-null; a null userDetails leaves every
        // control untouched.
        collectIn(viewModel.initialUserDetails) { userDetails ->
            userDetails?.name?.let { name ->
                binding.nameInput.setText(name)
            }
            userDetails?.email?.let { email ->
                binding.emailInput.setText(email)
            }
            userDetails?.isStudent?.let { isStudent ->
                binding.studentDiscountSwitch.isVisible = isStudentDiscountEnabled
                // The student switch and message are editable only outside
                // personal-shopper mode.
                binding.studentDiscountSwitch.isEnabled =
                    !Session.isPersonalShopper
                binding.studentDiscountMessage.isVisible =
                    isStudent
                binding.studentDiscountMessage.isEnabled =
                    !Session.isPersonalShopper
                // Setting isChecked here also runs the switch's checked-change listener.
                binding.studentDiscountSwitch.isChecked = isStudent
            }
            userDetails?.isPersonalShopperCapable?.let { isPersonalShopperCapable ->
                binding.personalShopperSwitch.isChecked = Session.isPersonalShopper
                binding.personalShopperSwitch.isVisible = isPersonalShopperCapable
                // Hidden exactly when the switch was just set to unchecked, matching what the
                // switch's own listener would do.
                binding.personalShopperMessage.isGone = !isPersonalShopperEnabled()
            }
        }
        collectIn(viewModel.state) { state ->
            binding.progressBar.isVisible = state.isLoading
            binding.inputLayout.isVisible = !state.isLoading
            binding.saveButton.isEnabled = state.enableSaveButton
            // While saving is disabled, the current student switch value becomes the new baseline
            // used by the switch listener.
            if (!state.enableSaveButton) {
                previousStudentDiscount = isStudentDiscountChecked()
            }
        }
        collectIn(viewModel.events()) { effect ->
            when (effect) {
                FailureEffect -> messagePresenter.show(createFailureMessage(this))

                Idle -> {
                    // Resets the student switch to off and the shopper switch to the session
                    // value, firing both listeners, then shows the reset message.
                    binding.studentDiscountSwitch.isChecked = false
                    binding.personalShopperSwitch.isChecked = Session.isPersonalShopper
                    messagePresenter.show(createResetMessage(this))
                }

                else -> {}
            }
        }

        // Bottom padding equals the system-bar bottom inset so the content stays above the
        // navigation bar; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.updatePadding(bottom = systemBars.bottom)
            insets
        }
    }

    fun getTrimmedName(): String =
        (binding.nameInput.text ?: "").toString().trim()

    fun isPersonalShopperEnabled(): Boolean =
        binding.personalShopperSwitch.isChecked

    fun isStudentDiscountChecked(): Boolean =
        binding.studentDiscountSwitch.isChecked
}
