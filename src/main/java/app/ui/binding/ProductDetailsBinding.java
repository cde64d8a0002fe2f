/*
 * Wraps an inflated product-details screen so its buttons, texts, animations, size list, scroll
 * container and image carousel are reachable as typed fields. The static bind walks the required
 * ids in a fixed order and wraps the close button in an ImageButtonBinding. On reaching
 * productImages it resolves that included carousel's own children and builds an
 * ExploreCarouselBinding from them. Two nested labeled blocks keep the failure paths apart: a
 * missing carousel child is reported through productImages, any other missing view through the
 * root. getRoot and the rootLayout field both refer to the root object passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.hm.weekday.R;
import com.dralavia.sdk.internal.ui.product.ProductDetailsDiscountAnimationView;
import com.dralavia.sdk.internal.ui.product.ProductDetailsLevelUpAnimationView;
import com.dralavia.sdk.internal.ui.product.SlPriceView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import util.ViewUtils;

public final class ProductDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the view it was given, cast to ConstraintLayout.
   */
  @NonNull public final ConstraintLayout rootView;

  /**
   * Typed as a plain View because bind applies no cast to it.
   */
  @NonNull public final View clickArea;

  @NonNull public final ProductDetailsDiscountAnimationView discountAnimation;

  @NonNull public final LinearLayout floatingLayout;

  @NonNull public final ProductDetailsLevelUpAnimationView levelUpAnimation;

  @NonNull public final MaterialButton productActionButton;

  @NonNull public final MaterialButton productActionButtonFloating;

  @NonNull public final TextView productCareInstructions;

  @NonNull public final TextView productCareInstructionsTitle;

  @NonNull public final TextView productCategory;

  /**
   * Nested binding built in bind from the view under R.id.productCloseButton, cast to ImageButton.
   */
  @NonNull public final ImageButtonBinding productCloseButton;

  @NonNull public final TextView productColor;

  @NonNull public final TextView productComposition;

  @NonNull public final TextView productDescription;

  /**
   * Nested binding for the included carousel; its children were resolved inside productImages, not
   * across the whole root.
   */
  @NonNull public final ExploreCarouselBinding productImages;

  @NonNull public final TextView productNumber;

  @NonNull public final SlPriceView productPrice;

  @NonNull public final ImageButton productShareButton;

  @NonNull public final TextView productSize;

  @NonNull public final RecyclerView productSizeRecyclerView;

  @NonNull public final TextView productSizeTitle;

  @NonNull public final TextView productTitle;

  @NonNull public final ImageButton productToggleWishlistButton;

  @NonNull public final MaterialButton productWebLinkButton;

  @NonNull public final NestedScrollView scrollView;

  /**
   * Refers to the same object as rootView, since bind passes one cast reference for both.
   */
  @NonNull public final ConstraintLayout rootLayout;

  /**
   * Arguments are positional and many share TextView, MaterialButton, ImageButton, LinearLayout or
   * ConstraintLayout types, so a swapped pair at the call site compiles without error.
   */
  public ProductDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull View clickArea,
      @NonNull ProductDetailsDiscountAnimationView discountAnimation,
      @NonNull LinearLayout floatingLayout,
      @NonNull ProductDetailsLevelUpAnimationView levelUpAnimation,
      @NonNull MaterialButton productActionButton,
      @NonNull MaterialButton productActionButtonFloating,
      @NonNull TextView productCareInstructions, @NonNull TextView productCareInstructionsTitle,
      @NonNull TextView productCategory, @NonNull ImageButtonBinding productCloseButton,
      @NonNull TextView productColor, @NonNull TextView productComposition,
      @NonNull ConstraintLayout productContent, @NonNull TextView productDescription,
      @NonNull LinearLayout productDescriptionLayout,
      @NonNull ExploreCarouselBinding productImages, @NonNull TextView productNumber,
      @NonNull SlPriceView productPrice, @NonNull ImageButton productShareButton,
      @NonNull TextView productSize, @NonNull RecyclerView productSizeRecyclerView,
      @NonNull TextView productSizeTitle, @NonNull TextView productTitle,
      @NonNull ImageButton productToggleWishlistButton,
      @NonNull MaterialButton productWebLinkButton, @NonNull FlexboxLayout scannedItemInfo,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.discountAnimation = discountAnimation;
    this.floatingLayout = floatingLayout;
    this.levelUpAnimation = levelUpAnimation;
    this.productActionButton = productActionButton;
    this.productActionButtonFloating = productActionButtonFloating;
    this.productCareInstructions = productCareInstructions;
    this.productCareInstructionsTitle = productCareInstructionsTitle;
    this.productCategory = productCategory;
    this.productCloseButton = productCloseButton;
    this.productColor = productColor;
    this.productComposition = productComposition;
    this.productDescription = productDescription;
    this.productImages = productImages;
    this.productNumber = productNumber;
    this.productPrice = productPrice;
    this.productShareButton = productShareButton;
    this.productSize = productSize;
    this.productSizeRecyclerView = productSizeRecyclerView;
    this.productSizeTitle = productSizeTitle;
    this.productTitle = productTitle;
    this.productToggleWishlistButton = productToggleWishlistButton;
    this.productWebLinkButton = productWebLinkButton;
    this.scrollView = scrollView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookup order decides which missing view is reported: only the first absent one is named,
   * because every later lookup is skipped.
   */
  @NonNull
  public static ProductDetailsBinding bind(@NonNull View rootView) {
    // Tracks the root-level id being tried, so the outer error path can name it.
    int id;
    // Outer block: any root-level lookup that returns null breaks here, including the lookups
    // written inside the inner block after the carousel is built.
    missingId: {
      id = R.id.clickArea;
      View clickArea = ViewUtils.findOptionalView(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.discountAnimation;
      // Each typed lookup casts before the null check; casting null succeeds, so an absent view is
      // caught by the check while a view of the wrong class fails at the cast.
      ProductDetailsDiscountAnimationView discountAnimation =
          (ProductDetailsDiscountAnimationView) ViewUtils.findOptionalView(rootView, id);
      if (discountAnimation == null) {
        break missingId;
      }

      id = R.id.floatingLayout;
      LinearLayout floatingLayout = (LinearLayout) ViewUtils.findOptionalView(rootView, id);
      if (floatingLayout == null) {
        break missingId;
      }

      id = R.id.levelUpAnimation;
      ProductDetailsLevelUpAnimationView levelUpAnimation =
          (ProductDetailsLevelUpAnimationView) ViewUtils.findOptionalView(rootView, id);
      if (levelUpAnimation == null) {
        break missingId;
      }

      id = R.id.productActionButton;
      MaterialButton productActionButton =
          (MaterialButton) ViewUtils.findOptionalView(rootView, id);
      if (productActionButton == null) {
        break missingId;
      }

      id = R.id.productActionButtonFloating;
      MaterialButton productActionButtonFloating =
          (MaterialButton) ViewUtils.findOptionalView(rootView, id);
      if (productActionButtonFloating == null) {
        break missingId;
      }

      id = R.id.productCareInstructions;
      TextView productCareInstructions = (TextView) ViewUtils.findOptionalView(rootView, id);
      if (productCareInstructions == null) {
        break missingId;
      }

      id = R.id.productCareInstructionsTitle;
      TextView productCareInstructionsTitle = (TextView) ViewUtils.findOptionalView(rootView, id);
      if (productCareInstructionsTitle == null) {
        break missingId;
      }

      id = R.id.productCategory;
      TextView productCategory = (TextView) ViewUtils.findOptionalView(rootView, id);
      if (productCategory == null) {
        break missingId;
      }

      id = R.id.productCloseButton;
      // Kept as a plain View until the null check, then cast to ImageButton for the wrapper;
      // another view class under this id fails with ClassCastException.
      View productCloseButton = ViewUtils.findOptionalView(rootView, id);
      if (productCloseButton == null) {
        break missingId;
      }
      ImageButtonBinding binding_productCloseButton =
          new ImageButtonBinding((ImageButton) productCloseButton);

      id = R.id.productColor;
      TextView productColor = (TextView) ViewUtils.findOptionalView(rootView, id);
      if (productColor == null) {
        break missingId;
      }

      id = R.id.productComposition;
      TextView productComposition = (TextView) ViewUtils.findOptionalView(rootView, id);
      if (productComposition == null) {
        break missingId;
      }

      id = R.id.product_content;
      ConstraintLayout productContent = (ConstraintLayout) ViewUtils.findOptionalView(rootView, id);
      if (productContent == null) {
        break missingId;
      }

      id = R.id.productDescription;
      TextView productDescription = (TextView) ViewUtils.findOptionalView(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.productDescriptionLayout;
      LinearLayout productDescriptionLayout =
          (LinearLayout) ViewUtils.findOptionalView(rootView, id);
      if (productDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.productImages;
      // Fetched as a plain View because it is the root of an included layout; its children are
      // searched for within it below, and it is later cast to ConstraintLayout.
      View productImages = ViewUtils.findOptionalView(rootView, id);
      if (productImages == null) {
        break missingId;
      }

      // Children of the included carousel are looked up inside it and reported against it.
      int childId;
      // childId is assigned before each carousel lookup, so a break names the missing child; id is
      // not touched and still holds R.id.productImages at this point.
      missingChildId: {
        childId = R.id.carouselPageIndicator;
        ScrollingPagerIndicator carouselPageIndicator =
            (ScrollingPagerIndicator) ViewUtils.findOptionalView(productImages, childId);
        if (carouselPageIndicator == null) {
          break missingChildId;
        }

        childId = R.id.carouselRecycler;
        RecyclerView carouselRecycler =
            (RecyclerView) ViewUtils.findOptionalView(productImages, childId);
        if (carouselRecycler == null) {
          break missingChildId;
        }

        childId = R.id.productImageDiscountLabel;
        TextView productImageDiscountLabel =
            (TextView) ViewUtils.findOptionalView(productImages, childId);
        if (productImageDiscountLabel == null) {
          break missingChildId;
        }

        childId = R.id.productImageTagFirst;
        TextView productImageTagFirst = (TextView) ViewUtils.findOptionalView(productImages, childId);
        if (productImageTagFirst == null) {
          break missingChildId;
        }

        childId = R.id.productImageTagSecond;
        TextView productImageTagSecond =
            (TextView) ViewUtils.findOptionalView(productImages, childId);
        if (productImageTagSecond == null) {
          break missingChildId;
        }

        childId = R.id.productItemCampaignTags;
        ConstraintLayout productItemCampaignTags =
            (ConstraintLayout) ViewUtils.findOptionalView(productImages, childId);
        if (productItemCampaignTags == null) {
          break missingChildId;
        }
        // Built as soon as all six carousel children are found; the lookups that follow go back to
        // searching the whole root.
        ExploreCarouselBinding binding_productImages = new ExploreCarouselBinding(
            (ConstraintLayout) productImages, carouselPageIndicator, carouselRecycler,
            productImageDiscountLabel, productImageTagFirst, productImageTagSecond,
            productItemCampaignTags);

        id = R.id.productNumber;
        TextView productNumber = (TextView) ViewUtils.findOptionalView(rootView, id);
        // This check sits inside the inner block but breaks the outer label, so a missing
        // root-level view skips the carousel error and reaches the root one.
        if (productNumber == null) {
          break missingId;
        }

        id = R.id.productPrice;
        SlPriceView productPrice = (SlPriceView) ViewUtils.findOptionalView(rootView, id);
        if (productPrice == null) {
          break missingId;
        }

        id = R.id.productShareButton;
        ImageButton productShareButton = (ImageButton) ViewUtils.findOptionalView(rootView, id);
        if (productShareButton == null) {
          break missingId;
        }

        id = R.id.productSize;
        TextView productSize = (TextView) ViewUtils.findOptionalView(rootView, id);
        if (productSize == null) {
          break missingId;
        }

        id = R.id.productSizeRecyclerView;
        RecyclerView productSizeRecyclerView =
            (RecyclerView) ViewUtils.findOptionalView(rootView, id);
        if (productSizeRecyclerView == null) {
          break missingId;
        }

        id = R.id.productSizeTitle;
        TextView productSizeTitle = (TextView) ViewUtils.findOptionalView(rootView, id);
        if (productSizeTitle == null) {
          break missingId;
        }

        id = R.id.productTitle;
        TextView productTitle = (TextView) ViewUtils.findOptionalView(rootView, id);
        if (productTitle == null) {
          break missingId;
        }

        id = R.id.productToggleWishlistButton;
        ImageButton productToggleWishlistButton =
            (ImageButton) ViewUtils.findOptionalView(rootView, id);
        if (productToggleWishlistButton == null) {
          break missingId;
        }

        id = R.id.productWebLinkButton;
        MaterialButton productWebLinkButton =
            (MaterialButton) ViewUtils.findOptionalView(rootView, id);
        if (productWebLinkButton == null) {
          break missingId;
        }

        id = R.id.scannedItemInfo;
        FlexboxLayout scannedItemInfo = (FlexboxLayout) ViewUtils.findOptionalView(rootView, id);
        if (scannedItemInfo == null) {
          break missingId;
        }

        id = R.id.scrollView;
        NestedScrollView scrollView = (NestedScrollView) ViewUtils.findOptionalView(rootView, id);
        if (scrollView == null) {
          break missingId;
        }

        // One cast serves both the rootView and rootLayout arguments; a root that is not a
        // ConstraintLayout fails here with ClassCastException, after every child was found.
        ConstraintLayout rootView_ = (ConstraintLayout) rootView;

        return new ProductDetailsBinding(rootView_, clickArea, discountAnimation, floatingLayout,
            levelUpAnimation, productActionButton, productActionButtonFloating,
            productCareInstructions, productCareInstructionsTitle, productCategory,
            binding_productCloseButton, productColor, productComposition, productContent,
            productDescription, productDescriptionLayout, binding_productImages, productNumber,
            productPrice, productShareButton, productSize, productSizeRecyclerView, productSizeTitle,
            productTitle, productToggleWishlistButton, productWebLinkButton, scannedItemInfo,
            scrollView, rootView_);
      }
      // Example: if the carousel has no carouselRecycler, childId is R.id.carouselRecycler, and
      // its resource name is resolved through productImages before throwing.
      String missingChildName = productImages.getResources().getResourceName(childId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingChildName));
    }
    // Example: if productTitle is absent, id is R.id.productTitle, break missingId jumps past the
    // carousel throw, and this message names that root-level id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
