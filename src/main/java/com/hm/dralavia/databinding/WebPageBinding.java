/*
 * Binds the web page screen: a close button, a progress bar and the WebView. inflate builds the
 * layout unattached, attaches it by hand when asked and passes the root to bind. bind looks all
 * three views up before checking any of them, then either builds the binding or throws, naming the
 * first missing view in lookup order.
 */
package com.hm.dralavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.CloseButtonBinding;
import com.hm.weekday.R;

/**
 * Binding of R.layout.web_page, the web page screen (app.webpage.WebViewFragment).
 */
public final class WebPageBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final CloseButtonBinding closeButton;
  @NonNull public final ProgressBar progress;
  @NonNull public final WebView webView;

  private WebPageBinding(@NonNull FrameLayout rootView, @NonNull CloseButtonBinding closeButton,
      @NonNull ProgressBar progress, @NonNull WebView webView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.progress = progress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the result is the layout's root, not parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    View closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
    ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
    WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
    // Picks the id for the message in lookup order. With closeButton found and progress missing,
    // id is R.id.progress; if only webView is missing, id falls through to R.id.webView. The value
    // is used only when the check below fails.
    int id = closeButton == null ? R.id.closeButton : progress == null ? R.id.progress : R.id.webView;
    if (closeButton == null || progress == null || webView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The close button's view is wrapped by CloseButtonBinding.bind rather than kept as a plain
    // view. The root must be a FrameLayout or the cast throws ClassCastException.
    return new WebPageBinding((FrameLayout) rootView, CloseButtonBinding.bind(closeButton), progress, webView);
  }
}
