/*
 * Binds the login layout. inflate creates it detached and attaches it to the parent only when
 * asked; bind looks up each child by id through BindingViews.require and hands them, with the
 * root, to the private constructor. The close button is exposed as a CloseButtonBinding built
 * around the ImageButton under closeButton, not as a bare view. The other fields cover the form
 * with its name and email inputs, the two confirmation rows, the submit button and its progress,
 * the form switch, and the email-sent header with its retry views.
 */
package com.hm.dralavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageButton;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.CloseButtonBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hm.weekday.R;

/**
 * Binding of R.layout.fragment_login, LoginFragment's sign-up, sign-in and e-mail-sent forms.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Callers reach the closeButton ImageButton only through this wrapper; no field holds the button
   * itself.
   */
  @NonNull
  public final CloseButtonBinding closeButton;

  @NonNull
  public final LinearLayout loginContent;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final LinearLayout createAccountLayout;

  @NonNull
  public final TextView loginHeaderRequestToken;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final LinearLayout loginConfirm;

  @NonNull
  public final CheckBox loginConfirmCheckbox;

  @NonNull
  public final TextView loginConfirmText;

  @NonNull
  public final LinearLayout loginStudentConfirm;

  @NonNull
  public final CheckBox loginStudentConfirmCheckbox;

  @NonNull
  public final Button loginSubmitButton;

  @NonNull
  public final ProgressBar loginSubmitProgress;

  @NonNull
  public final TextView loginSwitchFormButton;

  @NonNull
  public final LinearLayout loginHeaderEmailSent;

  @NonNull
  public final TextView emailSentText;

  @NonNull
  public final TextView loginNoEmail;

  @NonNull
  public final TextView loginRetry;

  /**
   * The constructor only stores the references it is given. Every non-null guarantee depends on
   * bind having looked each one up first.
   */
  private FragmentLoginBinding(@NonNull FrameLayout rootView, @NonNull CloseButtonBinding closeButton, @NonNull LinearLayout loginContent, @NonNull ImageView logoImage, @NonNull LinearLayout loginLayout, @NonNull LinearLayout createAccountLayout, @NonNull TextView loginHeaderRequestToken, @NonNull TextInputLayout nameInputLayout, @NonNull TextInputEditText nameInput, @NonNull TextInputLayout emailInputLayout, @NonNull TextInputEditText emailInput, @NonNull LinearLayout loginConfirm, @NonNull CheckBox loginConfirmCheckbox, @NonNull TextView loginConfirmText, @NonNull LinearLayout loginStudentConfirm, @NonNull CheckBox loginStudentConfirmCheckbox, @NonNull Button loginSubmitButton, @NonNull ProgressBar loginSubmitProgress, @NonNull TextView loginSwitchFormButton, @NonNull LinearLayout loginHeaderEmailSent, @NonNull TextView emailSentText, @NonNull TextView loginNoEmail, @NonNull TextView loginRetry) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.loginContent = loginContent;
    this.logoImage = logoImage;
    this.loginLayout = loginLayout;
    this.createAccountLayout = createAccountLayout;
    this.loginHeaderRequestToken = loginHeaderRequestToken;
    this.nameInputLayout = nameInputLayout;
    this.nameInput = nameInput;
    this.emailInputLayout = emailInputLayout;
    this.emailInput = emailInput;
    this.loginConfirm = loginConfirm;
    this.loginConfirmCheckbox = loginConfirmCheckbox;
    this.loginConfirmText = loginConfirmText;
    this.loginStudentConfirm = loginStudentConfirm;
    this.loginStudentConfirmCheckbox = loginStudentConfirmCheckbox;
    this.loginSubmitButton = loginSubmitButton;
    this.loginSubmitProgress = loginSubmitProgress;
    this.loginSwitchFormButton = loginSwitchFormButton;
    this.loginHeaderEmailSent = loginHeaderEmailSent;
    this.emailSentText = emailSentText;
    this.loginNoEmail = loginNoEmail;
    this.loginRetry = loginRetry;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the root gets the parent's layout params, but attaching is left to
    // the next step. When attachToParent is true, a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout missing any id fails
    // here as well.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The root cast to FrameLayout is evaluated first, so a wrong root type throws before any
    // lookup. After that, the arguments run left to right, so when several ids are missing the
    // exception names the first in this order, closeButton before loginContent, and so on.
    return new FragmentLoginBinding((FrameLayout) rootView,
        new CloseButtonBinding(BindingViews.<ImageButton>require(rootView, R.id.closeButton)),
        BindingViews.<LinearLayout>require(rootView, R.id.loginContent),
        BindingViews.<ImageView>require(rootView, R.id.logoImage),
        BindingViews.<LinearLayout>require(rootView, R.id.loginLayout),
        BindingViews.<LinearLayout>require(rootView, R.id.createAccountLayout),
        BindingViews.<TextView>require(rootView, R.id.loginHeaderRequestToken),
        BindingViews.<TextInputLayout>require(rootView, R.id.nameInputLayout),
        BindingViews.<TextInputEditText>require(rootView, R.id.nameInput),
        BindingViews.<TextInputLayout>require(rootView, R.id.emailInputLayout),
        BindingViews.<TextInputEditText>require(rootView, R.id.emailInput),
        BindingViews.<LinearLayout>require(rootView, R.id.loginConfirm),
        BindingViews.<CheckBox>require(rootView, R.id.loginConfirmCheckbox),
        BindingViews.<TextView>require(rootView, R.id.loginConfirmText),
        BindingViews.<LinearLayout>require(rootView, R.id.loginStudentConfirm),
        BindingViews.<CheckBox>require(rootView, R.id.loginStudentConfirmCheckbox),
        BindingViews.<Button>require(rootView, R.id.loginSubmitButton),
        BindingViews.<ProgressBar>require(rootView, R.id.loginSubmitProgress),
        BindingViews.<TextView>require(rootView, R.id.loginSwitchFormButton),
        BindingViews.<LinearLayout>require(rootView, R.id.loginHeaderEmailSent),
        BindingViews.<TextView>require(rootView, R.id.emailSentText),
        BindingViews.<TextView>require(rootView, R.id.loginNoEmail),
        BindingViews.<TextView>require(rootView, R.id.loginRetry));
  }
}
