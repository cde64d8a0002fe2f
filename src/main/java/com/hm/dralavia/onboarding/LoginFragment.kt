/*
 * A dialog fragment that switches one layout between a sign-up form, a sign-in form and an
 * email-sent confirmation, driven by the mutable form field. Each listener set up in onViewCreated
 * changes form and then calls updateFormVisibility followed by updateSubmitEnabled, so visible
 * views, button labels and the submit button's state all follow the current form. signUp sends the
 * verification request through the view model's config; on success it stores the current form in
 * previousForm and moves to EMAIL_SENT, and on failure it shows a dialog. Showing EMAIL_SENT
 * recolours the root and system bars, and the saved colours are put back when a form is shown
 * again.
 */
package com.hm.dralavia.onboarding

import analytics.AnalyticsEvent
import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseDialogFragment
import clicks.RetryClickListener
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.dralavia.databinding.FragmentLoginBinding
import com.hm.weekday.R
import com.dralavia.slapi.api.SlapiException
import logging.Logger2
import app.explore.Session
import app.deeplink.SpanUtils
import app.onboarding.DialogCancelClickListener
import app.onboarding.LoginCheckedChangeListener
import app.onboarding.LoginCheckedChangeUpdateListener
import app.onboarding.LoginDialogClickListener
import app.onboarding.LoginFragmentArgs
import app.onboarding.LoginLayoutChangeListener
import app.onboarding.OnboardingConfigViewModel
import app.onboarding.openPrivacyNotice
import app.onboarding.openTermsOfService
import kotlinx.coroutines.CancellationException
import repository2.requestUserVerification
import app.util2.resolveColorAttr
import analytics.AnalyticsTracker
import app.protobuf.DialogFactory
import app.protobuf.setLightNavigationBarsCompat
import app.protobuf.setLightStatusBars
import views.ViewUtils

/**
 * Entry to signup flow, with sign-up, sign-in and email-sent forms.
 */
class LoginFragment : BaseDialogFragment(R.style.SL_Theme_Login_Dialog) {

    /**
     * The three screens the single layout can show; updateFormVisibility, setLoading and
     * updateSubmitEnabled each branch on the current value.
     */
    enum class FormType {
        SIGN_IN,
        SIGN_UP,
        EMAIL_SENT
    }

    val binding by viewBinding(FragmentLoginBinding::bind)

    val loginArgs by navArgs<LoginFragmentArgs>()
    /**
     * The form shown before EMAIL_SENT, set by a successful signUp; the retry link and the back
     * button return to it, and it stays null until then.
     */
    var previousForm: FormType? = null
    /**
     * Root height last handled by updateLogoVisibility; starting at 0 means the first call with a
     * real height is never skipped.
     */
    var lastHeight = 0
    /**
     * Navigation bar colour first, status bar colour second, captured on entering EMAIL_SENT; a
     * non-null value means the sent colours are currently applied.
     */
    private var savedBarColors: Pair<Int, Int>? = null
    private var savedRootBackground: Drawable? = null

    val navController by lazy { findNavController() }

    val viewModel: OnboardingConfigViewModel by viewModels()

    /**
     * Starts as SIGN_UP unless the navigation arguments supply an initial form.
     */
    var form: FormType = FormType.SIGN_UP
    val tracker by lazy { AnalyticsTracker(requireContext()) }

    /**
     * Makes the bars use dark icons and paints the navigation bar with the theme's login
     * background, resolved from the activity's theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val context = requireActivity()
        val background = context.resolveColorAttr(R.attr.loginBackgroundColor)
        dialog.window?.let { window ->
            window.setLightStatusBars(true)
            window.setLightNavigationBarsCompat(true)
            window.navigationBarColor = background
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentLoginBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Asks for insets to be dispatched again so the listener installed further down receives
        // them for this view.
        ViewCompat.requestApplyInsets(view)
        binding.loginStudentConfirmCheckbox.setOnCheckedChangeListener(LoginCheckedChangeListener(this, view))

        // When the arguments or their initial form are null, the SIGN_UP default stays.
        loginArgs.loginArgs?.initialForm?.let { form = it }

        binding.closeButton.root.apply {
            ViewUtils.setupButton(this)
            setOnClickListener { dismiss() }
        }

        binding.loginSwitchFormButton.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                // Toggles between the two forms, for example SIGN_IN becomes SIGN_UP; the keyboard
                // is hidden first so the layout change animates without it.
                form = if (form == FormType.SIGN_UP) FormType.SIGN_IN else FormType.SIGN_UP
                hideKeyboard(requireContext(), view)
                updateFormVisibility(true)
                updateSubmitEnabled()
            }
        }

        binding.loginRetry.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                // Returns to the form used before the email was sent; with no previousForm the
                // form is kept and the views are only refreshed.
                previousForm?.let { form = it }
                updateFormVisibility(true)
                updateSubmitEnabled()
            }
        }

        // Each edit of either input re-checks whether submit can be enabled.
        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateSubmitEnabled()
        })

        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateSubmitEnabled()
        })

        // Hide the keyboard once neither text input has focus any more.
        binding.nameInput.setOnFocusChangeListener { focused, _ ->
            if (!binding.nameInput.hasFocus() && !binding.emailInput.hasFocus()) {
                hideKeyboard(requireContext(), focused)
            }
        }
        binding.emailInput.setOnFocusChangeListener { focused, _ ->
            if (!binding.nameInput.hasFocus() && !binding.emailInput.hasFocus()) {
                hideKeyboard(requireContext(), focused)
            }
        }

        // On IME done the email input gives up its focus (the login kind of EditorActionListener,
        // which stays out of the build with the checkout screen it also serves).
        binding.emailInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) binding.emailInput.clearFocus()
            // Returning false lets the default IME handling run as well.
            false
        }

        binding.loginConfirmCheckbox.setOnCheckedChangeListener(LoginCheckedChangeUpdateListener(this, view))

        // The two phrases inside the existing text become tappable spans; LinkMovementMethod is
        // what lets a ClickableSpan receive the taps.
        binding.loginConfirmText.apply {
            val privacyText = text
            val string = SpannableString(privacyText)
            SpanUtils.setClickableSpan(string, privacyText, "Terms of Service") { openTermsOfService() }
            SpanUtils.setClickableSpan(string, privacyText, "Privacy Notice") { openPrivacyNotice() }
            text = string
            movementMethod = LinkMovementMethod()
        }

        binding.loginSubmitButton.setOnClickListener(RetryClickListener(this, view))

        // Watches layout changes of the root view.
        view.addOnLayoutChangeListener(LoginLayoutChangeListener(this))

        // The login kind of ListenerAdapter (which stays out of the build): the view the insets
        // arrive on is padded by the top inset alone, then the logo's room is checked.
        ViewCompat.setOnApplyWindowInsetsListener(view) { insetsView, insets ->
            insetsView.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, 0, 0)
            // Only the top system-bar inset becomes padding, and the other sides are reset to 0;
            // the insets are returned unchanged.
            updateLogoVisibility(insetsView)
            insets
        }

        // Tied to the view lifecycle; from EMAIL_SENT it goes back to the previous form, otherwise
        // it disables itself before re-dispatching so the back press reaches the next handler
        // instead of this one again.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (form == FormType.EMAIL_SENT && previousForm != null) {
                form = previousForm!!
                updateFormVisibility(true)
                updateSubmitEnabled()
            } else {
                isEnabled = false
                activity?.onBackPressed()
            }
        }

        // The initial state is applied without animation, since there is no earlier layout to
        // transition from.
        updateLogoVisibility(view)

        updateFormVisibility(false)
        updateSubmitEnabled()
    }

    /**
     * Suspends while the request runs; since the view may be destroyed by the time it returns, the
     * success path only touches views when view is non-null, while form and previousForm are still
     * updated.
     */
    suspend fun signUp(email: String, name: String, isStudent: Boolean, termsAccepted: Boolean) {
        runCatching {
            viewModel.getConfig().requestUserVerification(email, name, isStudent, termsAccepted)
        }.onSuccess {
            AnalyticsTracker.logEvent(AnalyticsEvent.SignUpEmailSent)
            // Stored before switching, so retry and back can restore the form the user came from.
            previousForm = form
            form = FormType.EMAIL_SENT
            if (view != null) {
                setLoading(false)
                updateFormVisibility(true)
            }
        }.onFailure { error ->
            if (error is CancellationException) throw error
            setLoading(false)
            // The server's error is the thrown error itself, or its cause.
            val cause = error as? SlapiException ?: error.cause
            // An already-registered user is offered a dialog whose positive button asks for a
            // link; every other failure gets the generic error dialog.
            if (cause is SlapiException && cause.errorKind == SlapiException.ErrorKind.USER_ALREADY_REGISTERED) {
                DialogFactory.builder(requireActivity())
                    .setTitle(R.string.sign_up_already_registered_title)
                    .setMessage(R.string.sign_up_already_registered_message)
                    .setNegativeButton(R.string.polite_no, DialogCancelClickListener.cancelOption)
                    .setPositiveButton(R.string.sign_up_get_link, LoginDialogClickListener(this))
                    .show()
            } else {
                Logger2.d("Sign up error " + cause?.localizedMessage)
                DialogFactory.errorDialog(requireActivity(), R.string.sign_up_failed_title, R.string.sign_up_failed_message).show()
            }
        }
    }

    val emailText: String get() = (binding.emailInput.text ?: "").toString().trim()

    val nameText: String get() = (binding.nameInput.text ?: "").toString().trim()

    /**
     * Hides the soft keyboard for the window that holds the given view, using that view's window
     * token.
     */
    fun hideKeyboard(context: Context, focussed: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(focussed.windowToken, 0)
    }

    /**
     * With animate set, the set plays in order: a 300 ms fade-out together with a 300 ms bounds
     * change, then a 400 ms fade-in, about 700 ms in all. beginDelayedTransition must run before
     * the visibility changes below so it records the starting state.
     */
    fun updateFormVisibility(animate: Boolean) {
        if (animate) {
            val transition = TransitionSet().apply {
                ordering = TransitionSet.ORDERING_SEQUENTIAL
                addTransition(TransitionSet().apply {
                    addTransition(Fade(Fade.OUT).apply {
                        duration = 300
                        interpolator = DecelerateInterpolator()
                    })
                    addTransition(ChangeBounds().apply {
                        duration = 300
                        interpolator = AccelerateDecelerateInterpolator()
                    })
                })
                addTransition(Fade(Fade.IN).apply {
                    duration = 400
                    interpolator = AccelerateInterpolator()
                })
            }
            TransitionManager.beginDelayedTransition(binding.loginLayout, transition)
        }

        val isSignUp = form == FormType.SIGN_UP
        val isSignIn = form == FormType.SIGN_IN
        val isSent = form == FormType.EMAIL_SENT

        binding.createAccountLayout.isVisible = isSignUp
        binding.loginHeaderRequestToken.isVisible = isSignIn
        binding.emailInputLayout.isVisible = isSignIn || isSignUp
        binding.loginSubmitButton.isVisible = isSignIn || isSignUp
        binding.loginSwitchFormButton.isVisible = isSignIn || isSignUp

        binding.nameInputLayout.isVisible = isSignUp

        binding.loginConfirm.isVisible = isSignUp

        // The student row needs both the sign-up form and the student discount feature flag from
        // the session.
        binding.loginStudentConfirm.isVisible = form == FormType.SIGN_UP && Session.state.featureFlags.studentDiscountEnabled

        binding.loginHeaderEmailSent.isVisible = isSent
        binding.loginNoEmail.isVisible = isSent
        binding.loginRetry.isVisible = isSent

        when (form) {
            FormType.SIGN_UP -> {
                restoreFormColors()
                binding.loginSubmitButton.text = resources.getString(R.string.signUp_continue_action)
                binding.loginSwitchFormButton.text = resources.getString(R.string.signUp_signIn_action)
            }
            FormType.SIGN_IN -> {
                restoreFormColors()
                binding.loginSubmitButton.text = resources.getString(R.string.signIn_continue_action)
                binding.loginSwitchFormButton.text = resources.getString(R.string.signIn_signUp_action)
            }
            FormType.EMAIL_SENT -> {
                // The confirmation text embeds the trimmed email the request was made with.
                binding.emailSentText.text = resources.getString(R.string.emailLinkRequested_body_text, emailText)
                val context = requireActivity()
                val color = context.resolveColorAttr(R.attr.loginLinkSentBackgroundColor)
                // Saved only on the first entry, so a repeated EMAIL_SENT refresh cannot overwrite
                // the originals with the sent colour.
                if (savedBarColors == null) {
                    // A copy, since setBackgroundColor below recolours a colour background in place.
                    savedRootBackground = binding.root.background?.constantState?.newDrawable()
                    savedBarColors = dialog?.window?.let { it.navigationBarColor to it.statusBarColor }
                }
                binding.root.setBackgroundColor(color)
                dialog?.window?.apply {
                    navigationBarColor = color
                    statusBarColor = color
                }
            }
        }
    }

    /**
     * Does nothing unless sent colours were applied; it clears savedBarColors afterwards so the
     * next EMAIL_SENT saves fresh values. A null saved background leaves the root without one.
     */
    private fun restoreFormColors() {
        val colors = savedBarColors ?: return
        binding.root.background = savedRootBackground
        dialog?.window?.apply {
            navigationBarColor = colors.first
            statusBarColor = colors.second
        }
        savedBarColors = null
    }

    /**
     * Skipping an unchanged height keeps the requestLayout below from repeating on every layout
     * pass. With a height of 1300 px the logo shows; at 1200 px or 1000 px it hides, since the
     * test is strictly greater.
     */
    fun updateLogoVisibility(view: View) {
        if (view.height == lastHeight) return
        // The logo is only shown when the view is tall enough.
        binding.logoImage.isVisible = view.height > 1200
        lastHeight = view.height
        binding.loginContent.requestLayout()
    }

    /**
     * Swaps the submit button for the progress indicator; isInvisible keeps their space, so the
     * layout does not jump. The button is left alone in EMAIL_SENT, where it is hidden. For
     * example, setLoading(true) on SIGN_IN hides the button and shows the progress.
     */
    fun setLoading(enabled: Boolean) {
        when (form) {
            FormType.SIGN_UP, FormType.SIGN_IN -> binding.loginSubmitButton.isInvisible = enabled
            else -> {}
        }
        binding.loginSubmitProgress.isInvisible = !enabled
    }

    fun updateSubmitEnabled() {
        val enabled = when (form) {
            FormType.SIGN_UP -> {
                nameText.isNotEmpty() &&
                    Patterns.EMAIL_ADDRESS.matcher(emailText).matches() &&
                    binding.loginConfirmCheckbox.isChecked
            }
            // Sign-in needs only an email that matches the platform's address pattern.
            FormType.SIGN_IN -> Patterns.EMAIL_ADDRESS.matcher(emailText).matches()
            FormType.EMAIL_SENT -> true
        }

        binding.loginSubmitButton.isEnabled = enabled
        binding.loginSubmitButton.alpha = if (enabled) 1f else 0.4f
    }
}
