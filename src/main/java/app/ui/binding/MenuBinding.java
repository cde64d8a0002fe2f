/*
 * Binds the menu screen, including an included signup panel that gets its own SignupBinding, and
 * implements ui.RootBinding so callers can ask for the root view. bind checks the outer views by
 * id, then the signup panel's children searched from that panel, then the last two outer views,
 * and throws on the first one not found. Two nested labelled blocks keep each error on the right
 * path: a missing signup child is named through signupId and the signup view's resources, a
 * missing outer view through id and the root's.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.hm.weekday.R;

import util.ViewUtils;

public final class MenuBinding implements ui.RootBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CloseButtonBinding closeButton;

  @NonNull
  public final TextView heading;

  @NonNull
  public final LinearLayout headingLayout;

  @NonNull
  public final MaterialButton logoutButton;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SignupBinding signupLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView versionNumberText;

  /**
   * dividerBottom is required by bind but not stored; the other arguments map one to one onto the
   * fields.
   */
  public MenuBinding(@NonNull ConstraintLayout rootView, @NonNull CloseButtonBinding closeButton,
      @NonNull View dividerBottom, @NonNull TextView heading,
      @NonNull LinearLayout headingLayout, @NonNull MaterialButton logoutButton,
      @NonNull LinearLayout menuLayout, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollView, @NonNull SignupBinding signupLayout,
      @NonNull RelativeLayout topLayout, @NonNull TextView versionNumberText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.heading = heading;
    this.headingLayout = headingLayout;
    this.logoutButton = logoutButton;
    this.menuLayout = menuLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.signupLayout = signupLayout;
    this.topLayout = topLayout;
    this.versionNumberText = versionNumberText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    // id holds the outer view being looked up; it keeps its last value while the signup children
    // are checked under signupId.
    int id;
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewUtils.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // The close button view is cast to ImageButton and wrapped directly, so a view of another
      // type here throws ClassCastException.
      CloseButtonBinding binding_closeButton = new CloseButtonBinding((ImageButton) closeButton);

      id = R.id.dividerBottom;
      View dividerBottom = ViewUtils.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) ViewUtils.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      LinearLayout headingLayout = (LinearLayout) ViewUtils.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      MaterialButton logoutButton = (MaterialButton) ViewUtils.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.menuLayout;
      LinearLayout menuLayout = (LinearLayout) ViewUtils.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewUtils.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The scrollView field is filled from the id scrollViewLayout.
      id = R.id.scrollViewLayout;
      NestedScrollView scrollView = (NestedScrollView) ViewUtils.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.signupLayout;
      // Kept as a plain View so its own children can be searched below before it is cast.
      View signupLayout = ViewUtils.findChildViewById(rootView, id);
      if (signupLayout == null) {
        break missingId;
      }

      // The included signup layout is bound in place; a missing child is reported against it.
      int signupId;
      // Breaking this label skips to the signup throw; break missingId still works from inside it
      // and leaves both blocks.
      missingSignupId: {
        signupId = R.id.banner;
        // These lookups start from signupLayout rather than rootView.
        TextView banner = (TextView) ViewUtils.findChildViewById(signupLayout, signupId);
        if (banner == null) {
          break missingSignupId;
        }

        signupId = R.id.body;
        TextView body = (TextView) ViewUtils.findChildViewById(signupLayout, signupId);
        if (body == null) {
          break missingSignupId;
        }

        signupId = R.id.image;
        ImageView image = (ImageView) ViewUtils.findChildViewById(signupLayout, signupId);
        if (image == null) {
          break missingSignupId;
        }

        signupId = R.id.loginButton;
        MaterialButton loginButton =
            (MaterialButton) ViewUtils.findChildViewById(signupLayout, signupId);
        if (loginButton == null) {
          break missingSignupId;
        }

        signupId = R.id.signup_button;
        MaterialButton signupButton =
            (MaterialButton) ViewUtils.findChildViewById(signupLayout, signupId);
        if (signupButton == null) {
          break missingSignupId;
        }

        // The signup view is cast to ConstraintLayout and passed twice, filling both the root and
        // the last parameter of SignupBinding.
        ConstraintLayout signupRoot = (ConstraintLayout) signupLayout;
        SignupBinding binding_signupLayout = new SignupBinding(signupRoot, banner, body, image,
            loginButton, signupButton, signupRoot);

        // Although checked inside the signup block, a missing topLayout or versionNumberText
        // breaks the outer label and is reported by the root's throw, not the signup one.
        id = R.id.topLayout;
        RelativeLayout topLayout = (RelativeLayout) ViewUtils.findChildViewById(rootView, id);
        if (topLayout == null) {
          break missingId;
        }

        id = R.id.versionNumberText;
        TextView versionNumberText = (TextView) ViewUtils.findChildViewById(rootView, id);
        if (versionNumberText == null) {
          break missingId;
        }

        return new MenuBinding((ConstraintLayout) rootView, binding_closeButton, dividerBottom,
            heading, headingLayout, logoutButton, menuLayout, progressBar, scrollView,
            binding_signupLayout, topLayout, versionNumberText);
      }
      // Reached only from break missingSignupId; with banner and body present but image missing,
      // signupId is R.id.image and the message ends in id/image.
      String missingSignupId = signupLayout.getResources().getResourceName(signupId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingSignupId));
    }
    // Reached from any break missingId, including the two inside the signup block; a missing
    // heading, for example, gives a message ending in id/heading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
