/*
 * Binds one content section of the explore feed: inflate creates the layout and hands the root to
 * bind. bind casts the root to ConstraintLayout and lets the constructor look up the image, the
 * tag, the texts and the dark and light buttons. rootView and container are the same object, so
 * either can stand for the whole section.
 */
package com.dralavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.hm.weekday.R;

/**
 * Binding of R.layout.sl_explore_item_content, a content section of the explore feed.
 */
public final class SlExploreItemContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView exploreItemContentBackgroundImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView exploreItemContentCampaignTag;

  @NonNull
  public final TextView exploreItemContentTitle;

  @NonNull
  public final TextView exploreItemContentDescription;

  @NonNull
  public final Button exploreItemContentButtonDark;

  @NonNull
  public final Button exploreItemContentButtonLight;

  private SlExploreItemContentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.container = rootView;
    // The lookups run top to bottom, so the first absent id among these seven is the one named in
    // the NullPointerException.
    this.exploreItemContentBackgroundImage = RequiredViews.find(rootView, R.id.exploreItemContentBackgroundImage);
    this.contentLayout = RequiredViews.find(rootView, R.id.contentLayout);
    this.exploreItemContentCampaignTag = RequiredViews.find(rootView, R.id.exploreItemContentCampaignTag);
    this.exploreItemContentTitle = RequiredViews.find(rootView, R.id.exploreItemContentTitle);
    this.exploreItemContentDescription = RequiredViews.find(rootView, R.id.exploreItemContentDescription);
    this.exploreItemContentButtonDark = RequiredViews.find(rootView, R.id.exploreItemContentButtonDark);
    this.exploreItemContentButtonLight = RequiredViews.find(rootView, R.id.exploreItemContentButtonLight);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlExploreItemContentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching still gives the root layout params from that
    // parent; attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.sl_explore_item_content, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlExploreItemContentBinding bind(@NonNull View rootView) {
    return new SlExploreItemContentBinding((ConstraintLayout) rootView);
  }
}
