/*
 * Holds typed references to the views of the checkout basket layout so callers reach them without
 * repeated id lookups. inflate builds the layout and hands its root to bind, which looks up each
 * required child by id in a fixed order and either builds the binding or throws on the first child
 * not found. The constructor keeps only part of the views bind finds; the rest are checked for
 * presence and then dropped. The close button is wrapped in its own CloseButtonBinding, so callers
 * reach it through closeButton rather than as a raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.hm.weekday.R;

import util.ViewUtils;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the one view
 * tree it was built from.
 */
public final class BasketBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView basketPrice;

  @NonNull
  public final RecyclerView summaryRecycler;

  @NonNull
  public final CloseButtonBinding closeButton;

  @NonNull
  public final TextView itemCountText;

  @NonNull
  public final TextView paymentTerms;

  @NonNull
  public final ConstraintLayout showQrCodeLayout;

  @NonNull
  public final TextView showQrCodeText;

  @NonNull
  public final TextView storeText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Takes every view bind finds, in bind's order, but stores only some; linearLayout, the icon,
   * scrollView, supportText, titleText and totalText are accepted so their presence has been
   * enforced, then not kept. paymentTermsAndConditions is stored as paymentTerms and viewPager as
   * pager.
   */
  public BasketBinding(@NonNull ConstraintLayout rootView, @NonNull TextView basketPrice,
      @NonNull RecyclerView summaryRecycler, @NonNull CloseButtonBinding closeButton,
      @NonNull TextView itemCountText, @NonNull LinearLayout linearLayout,
      @NonNull ImageView mastercardIcon, @NonNull TextView paymentTermsAndConditions,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout showQrCodeLayout,
      @NonNull TextView showQrCodeText, @NonNull TextView storeText,
      @NonNull TextView supportText, @NonNull TabLayout tabLayout,
      @NonNull TextView titleText, @NonNull TextView totalText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.basketPrice = basketPrice;
    this.summaryRecycler = summaryRecycler;
    this.closeButton = closeButton;
    this.itemCountText = itemCountText;
    this.paymentTerms = paymentTermsAndConditions;
    this.showQrCodeLayout = showQrCodeLayout;
    this.showQrCodeText = showQrCodeText;
    this.storeText = storeText;
    this.tabLayout = tabLayout;
    this.pager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach set to false and adds the root by hand only when attachToParent is true,
   * so bind sees the finished tree; parent may be null only when attachToParent is false, since
   * addView is called on it otherwise.
   */
  @NonNull
  public static BasketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_fragment_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketBinding bind(@NonNull View rootView) {
    // id holds the id currently being looked up, so when a check fails it still names that view
    // for the error message.
    int id;
    // A labelled block: each break jumps past the return to the throw below, so one exit path
    // serves every check.
    missingId: {
      id = R.id.basketPrice;
      TextView basketPrice = (TextView) ViewUtils.findChildViewById(rootView, id);
      if (basketPrice == null) {
        break missingId;
      }

      // The recycler is looked up under basketSummaryRecycler, an id that differs from its field
      // name summaryRecycler.
      id = R.id.basketSummaryRecycler;
      RecyclerView summaryRecycler = (RecyclerView) ViewUtils.findChildViewById(rootView, id);
      if (summaryRecycler == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewUtils.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // The view is cast straight to ImageButton, so a view of another type under closeButton
      // fails with ClassCastException rather than the missing-view error.
      CloseButtonBinding binding_closeButton = new CloseButtonBinding((ImageButton) closeButton);

      id = R.id.itemCountText;
      TextView itemCountText = (TextView) ViewUtils.findChildViewById(rootView, id);
      if (itemCountText == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewUtils.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.mastercardIcon;
      ImageView mastercardIcon = (ImageView) ViewUtils.findChildViewById(rootView, id);
      if (mastercardIcon == null) {
        break missingId;
      }

      id = R.id.paymentTermsAndConditions;
      TextView paymentTermsAndConditions = (TextView) ViewUtils.findChildViewById(rootView, id);
      if (paymentTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewUtils.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.showQrCodeLayout;
      ConstraintLayout showQrCodeLayout =
          (ConstraintLayout) ViewUtils.findChildViewById(rootView, id);
      if (showQrCodeLayout == null) {
        break missingId;
      }

      id = R.id.showQrCodeText;
      TextView showQrCodeText = (TextView) ViewUtils.findChildViewById(rootView, id);
      if (showQrCodeText == null) {
        break missingId;
      }

      id = R.id.storeText;
      TextView storeText = (TextView) ViewUtils.findChildViewById(rootView, id);
      if (storeText == null) {
        break missingId;
      }

      id = R.id.supportText;
      TextView supportText = (TextView) ViewUtils.findChildViewById(rootView, id);
      if (supportText == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewUtils.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewUtils.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = (TextView) ViewUtils.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewUtils.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a tree with another root type passes every lookup
      // and then throws ClassCastException here.
      return new BasketBinding((ConstraintLayout) rootView, basketPrice, summaryRecycler,
          binding_closeButton, itemCountText, linearLayout, mastercardIcon,
          paymentTermsAndConditions, scrollView, showQrCodeLayout, showQrCodeText, storeText,
          supportText, tabLayout, titleText, totalText, viewPager);
    }
    // Reached only through a break. Example: if basketPrice is found but basketSummaryRecycler is
    // not, id still holds R.id.basketSummaryRecycler, the message ends in
    // id/basketSummaryRecycler, and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException names only the first missing view, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
