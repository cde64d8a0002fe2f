/*
 * Binds a layout whose views are merged straight into a host ViewGroup instead of sitting under a
 * root of their own. inflate adds the layout's children to parent, then builds the binding on
 * parent itself. So getRoot returns the host, and the label and the loading layout are looked up
 * among the host's children.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dralavia.sdk.databinding.RequiredViews;
import com.hm.weekday.R;

/**
 * Binding of R.layout.sl_primary_small_button_view, merged into SlPrimarySmallButtonView: the
 * label, and the layout that shows while loading.
 */
public final class SlPrimarySmallButtonViewBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView label;
  @NonNull public final View layout;

  private SlPrimarySmallButtonViewBinding(@NonNull View root) {
    rootView = root;
    label = RequiredViews.find(root, R.id.label);
    layout = RequiredViews.find(root, R.id.layout);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlPrimarySmallButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.sl_primary_small_button_view, parent);
    return new SlPrimarySmallButtonViewBinding(parent);
  }
}
