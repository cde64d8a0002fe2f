/*
 * Binds one intro page's views from an inflated root: the header, drawn by a TerminalTextView, and
 * the store block with its label and two buttons. bind asks BindingViews.require for all five
 * children, so the store block's views are fetched for every page.
 */
package com.hm.dralavia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.hm.dralavia.common.TerminalTextView;
import com.hm.weekday.R;

/**
 * Binding of R.layout.intro_page, one intro page: the typed header and, on the store page, the store choice.
 */
public final class IntroPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TerminalTextView introPageHeader;

  @NonNull
  public final LinearLayout introPageStore;

  @NonNull
  public final TextView introPageStoreLabel;

  @NonNull
  public final Button introPageStoreButton;

  @NonNull
  public final Button introPageStoreDoneButton;

  private IntroPageBinding(@NonNull LinearLayout rootView, @NonNull TerminalTextView introPageHeader, @NonNull LinearLayout introPageStore, @NonNull TextView introPageStoreLabel, @NonNull Button introPageStoreButton, @NonNull Button introPageStoreDoneButton) {
    this.rootView = rootView;
    this.introPageHeader = introPageHeader;
    this.introPageStore = introPageStore;
    this.introPageStoreLabel = introPageStoreLabel;
    this.introPageStoreButton = introPageStoreButton;
    this.introPageStoreDoneButton = introPageStoreDoneButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroPageBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, otherwise the cast throws ClassCastException. The lookups
    // run in argument order, starting with the header.
    return new IntroPageBinding((LinearLayout) rootView,
        BindingViews.<TerminalTextView>require(rootView, R.id.introPageHeader),
        BindingViews.<LinearLayout>require(rootView, R.id.introPageStore),
        BindingViews.<TextView>require(rootView, R.id.introPageStoreLabel),
        BindingViews.<Button>require(rootView, R.id.introPageStoreButton),
        BindingViews.<Button>require(rootView, R.id.introPageStoreDoneButton));
  }
}
