/*
 * Gives the intro screen typed access to its background image and video, the page list, and the
 * bottom row with the previous and next buttons and the page indicator. bind takes an already
 * inflated root, fetches each child through BindingViews.require and passes them all to the
 * private constructor, so a binding can only be made through bind.
 */
package com.hm.dralavia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.hm.dralavia.common.AspectVideoView;
import com.hm.weekday.R;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Binding of R.layout.intro, IntroFragment's pages over the background video.
 */
public final class IntroBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView introBackgroundImage;

  @NonNull
  public final AspectVideoView introBackgroundVideo;

  @NonNull
  public final LinearLayout introTop;

  @NonNull
  public final RecyclerView introPageRecycler;

  @NonNull
  public final LinearLayout introBottom;

  @NonNull
  public final Button introPrevButton;

  @NonNull
  public final ScrollingPagerIndicator introPageIndicator;

  @NonNull
  public final Button introNextButton;

  /**
   * Private, so bind is the only way to build the binding and every field is set from a lookup in
   * the same root.
   */
  private IntroBinding(@NonNull FrameLayout rootView, @NonNull ImageView introBackgroundImage, @NonNull AspectVideoView introBackgroundVideo, @NonNull LinearLayout introTop, @NonNull RecyclerView introPageRecycler, @NonNull LinearLayout introBottom, @NonNull Button introPrevButton, @NonNull ScrollingPagerIndicator introPageIndicator, @NonNull Button introNextButton) {
    this.rootView = rootView;
    this.introBackgroundImage = introBackgroundImage;
    this.introBackgroundVideo = introBackgroundVideo;
    this.introTop = introTop;
    this.introPageRecycler = introPageRecycler;
    this.introBottom = introBottom;
    this.introPrevButton = introPrevButton;
    this.introPageIndicator = introPageIndicator;
    this.introNextButton = introNextButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroBinding bind(@NonNull View rootView) {
    // Java evaluates the arguments left to right, so the views are fetched in the order of the
    // constructor's parameters. The root itself must be a FrameLayout, or the cast throws
    // ClassCastException.
    return new IntroBinding((FrameLayout) rootView,
        BindingViews.<ImageView>require(rootView, R.id.introBackgroundImage),
        BindingViews.<AspectVideoView>require(rootView, R.id.introBackgroundVideo),
        BindingViews.<LinearLayout>require(rootView, R.id.introTop),
        BindingViews.<RecyclerView>require(rootView, R.id.introPageRecycler),
        BindingViews.<LinearLayout>require(rootView, R.id.introBottom),
        BindingViews.<Button>require(rootView, R.id.introPrevButton),
        BindingViews.<ScrollingPagerIndicator>require(rootView, R.id.introPageIndicator),
        BindingViews.<Button>require(rootView, R.id.introNextButton));
  }
}
