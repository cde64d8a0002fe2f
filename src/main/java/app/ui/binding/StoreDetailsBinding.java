/*
 * Holds the views of a store details screen, with its content area as a nested DualRootBinding,
 * and returns the LinearLayout root from getRoot. No bind or inflate appears here, so callers
 * build it through the constructor, which keeps the title layout, content, action button, store
 * details view, recycler and progress bar and drops the container, image, subtitle, title, center
 * guideline and theme text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.dralavia.sdk.internal.ui.store.SlStoreDetailsView;

public final class StoreDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final DualRootBinding content;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final SlStoreDetailsView storeDetails;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ProgressBar progressBar;

  public StoreDetailsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView image, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull ConstraintLayout titleLayout, @NonNull Guideline centerPoint,
      @NonNull DualRootBinding content, @NonNull MaterialButton actionButton,
      @NonNull SlStoreDetailsView storeDetails, @NonNull RecyclerView recycler,
      @NonNull ProgressBar progressBar, @NonNull TextView theme) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.content = content;
    this.actionButton = actionButton;
    this.storeDetails = storeDetails;
    this.recycler = recycler;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
