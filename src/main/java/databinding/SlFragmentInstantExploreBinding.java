/*
 * Gathers the views of the instant-explore screen from a root that is already inflated; bind is
 * the only way in, since the constructor is private. The constructor looks up each view under the
 * root. For the scan and download sections it first finds the section's own root, then wraps it in
 * a nested binding that searches only inside it. Both sections look up R.id.title and R.id.body,
 * and limiting each search to its own section root keeps the two pairs apart.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dralavia.sdk.databinding.RequiredViews;
import com.dralavia.sdk.internal.ui.store.SlStoreDetailsView;
import com.hm.weekday.R;

/**
 * Binding of R.layout.sl_fragment_instant_explore, InstantExploreFragment: the logo, the store
 * header (and its fixed copy), the scan and download sections and the preset menu.
 */
public final class SlFragmentInstantExploreBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final NestedScrollView scrollViewLayout;
  @NonNull public final ImageView appLogo;
  @NonNull public final SlStoreDetailsView exploreStoreDetails;
  @NonNull public final SlStoreDetailsView fixedStoreDetails;
  @NonNull public final ScanSection startScanningLayout;
  @NonNull public final DownloadSection downloadLayout;
  @NonNull public final LinearLayout instantExploreMenuLayout;

  /**
   * bind has already cast the root to a FrameLayout, so getRoot can return it with that type
   * rather than as a plain View.
   */
  private SlFragmentInstantExploreBinding(@NonNull FrameLayout root) {
    rootView = root;
    scrollViewLayout = RequiredViews.find(root, R.id.scrollViewLayout);
    appLogo = RequiredViews.find(root, R.id.appLogo);
    exploreStoreDetails = RequiredViews.find(root, R.id.exploreStoreDetails);
    fixedStoreDetails = RequiredViews.find(root, R.id.fixedStoreDetails);
    // The section's root is found first, so ScanSection resolves its title and body inside it.
    // Searching under the whole screen could instead reach DownloadSection's views, which have the
    // same ids.
    startScanningLayout = new ScanSection(RequiredViews.find(root, R.id.startScanningLayout));
    downloadLayout = new DownloadSection(RequiredViews.find(root, R.id.downloadLayout));
    instantExploreMenuLayout = RequiredViews.find(root, R.id.instantExploreMenuLayout);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentInstantExploreBinding bind(@NonNull View rootView) {
    return new SlFragmentInstantExploreBinding((FrameLayout) rootView);
  }

  /** The scan section: its background image, texts and scan button. */
  public static final class ScanSection implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final ImageView backgroundImage;
    @NonNull public final TextView title;
    @NonNull public final TextView body;
    @NonNull public final Button instantExploreScanButton;

    /**
     * Private, so only the outer binding builds a section, and it does so once, from the view
     * found under R.id.startScanningLayout.
     */
    private ScanSection(@NonNull View root) {
      rootView = root;
      backgroundImage = RequiredViews.find(root, R.id.backgroundImage);
      title = RequiredViews.find(root, R.id.title);
      body = RequiredViews.find(root, R.id.body);
      instantExploreScanButton = RequiredViews.find(root, R.id.instantExploreScanButton);
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }
  }

  /** The download section: its texts and download button. */
  public static final class DownloadSection implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final TextView title;
    @NonNull public final TextView body;
    @NonNull public final Button downloadButton;

    /**
     * Private as well; the outer binding builds it once, from the view found under
     * R.id.downloadLayout.
     */
    private DownloadSection(@NonNull View root) {
      rootView = root;
      title = RequiredViews.find(root, R.id.title);
      body = RequiredViews.find(root, R.id.body);
      downloadButton = RequiredViews.find(root, R.id.downloadButton);
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }
  }
}
