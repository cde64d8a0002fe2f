/*
 * Inflates the category row layout and exposes its root LinearLayout and its single categoryText
 * child as fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hm.weekday.R;

import util.ViewUtils;

public final class CategoryItemBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView categoryText;

  public CategoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryText) {
    this.rootView = rootView;
    this.categoryText = categoryText;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters;
    // attaching is then done by hand below, which throws NullPointerException if attachToParent is
    // true while parent is null.
    View root = inflater.inflate(R.layout.sl_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // This lookup runs after any attach, so a missing categoryText throws with the root already
    // added to parent.
    TextView categoryText = (TextView) ViewUtils.findOptionalView(root, R.id.categoryText);
    if (categoryText == null) {
      String missingId = root.getResources().getResourceName(R.id.categoryText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new CategoryItemBinding((LinearLayout) root, categoryText);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
