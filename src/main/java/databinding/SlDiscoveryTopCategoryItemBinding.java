/*
 * Holds the views of one top-category row for a list holder. inflate builds the row from its
 * layout, adds it to the parent if asked, and hands the row's root to bind. bind casts that root
 * to a LinearLayout and looks up the name text and the selection marker through RequiredViews.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralavia.sdk.databinding.RequiredViews;
import com.hm.weekday.R;

/**
 * Binding of R.layout.sl_discovery_top_category_item: a top category's name and the marker shown
 * under the selected one.
 */
public final class SlDiscoveryTopCategoryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView topCategoryText;

  @NonNull
  public final View selected;

  public SlDiscoveryTopCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView topCategoryText, @NonNull View selected) {
    this.rootView = rootView;
    this.topCategoryText = topCategoryText;
    this.selected = selected;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlDiscoveryTopCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the call returns the row itself rather than the
    // parent. The row is then added by hand, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.sl_discovery_top_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first absent view.
   */
  @NonNull
  public static SlDiscoveryTopCategoryItemBinding bind(@NonNull View rootView) {
    return new SlDiscoveryTopCategoryItemBinding((LinearLayout) rootView,
        RequiredViews.find(rootView, R.id.topCategoryText), RequiredViews.find(rootView, R.id.selected));
  }
}
