/*
 * Inflates and binds the scanner screen: a camera preview, a particle effects view, a barcode
 * indicator, text, a store details view and a close button on a RelativeLayout root. inflate
 * creates the view tree and hands it to bind. bind checks eleven children in a fixed order through
 * ViewUtils.findChildViewById, nesting each lookup inside the previous success. The id of the
 * lookup in progress is stored first, so leaving the labelled block on the first null lets the
 * code after it throw a NullPointerException naming that resource. The bottom overlay and the four
 * guidelines are required by bind just like the other views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.Guideline;

import com.hm.weekday.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.dralavia.sdk.internal.ui.store.SlStoreDetailsView;
import com.dralavia.sdk.ui.scan.ScannerParticleEffectsView;

import androidx.viewbinding.ViewBinding;
import util.ViewUtils;

public final class ScannerBinding implements ViewBinding {
    public final RelativeLayout rootView;

    /**
     * Bound directly as an ImageButton, not wrapped in a button binding.
     */
    public final ImageButton closeButton;

    public final ScannerParticleEffectsView particles;

    public final ImageView scannerBarcodeIndicator;

    public final TextView scannerText;

    public final SlStoreDetailsView storePickerView;

    /**
     * The CameraX PreviewView on which the camera feed is shown.
     */
    public final PreviewView viewFinder;

    /**
     * Parameters follow bind's lookup order, with the root first.
     */
    public ScannerBinding(RelativeLayout rootView,
            ImageView bottomOverlay, ImageButton closeButton,
            Guideline guidelineBottomOverlay, Guideline guidelineCloseButton,
            Guideline guidelineScannerIcon, Guideline guidelineStoreView,
            ScannerParticleEffectsView particles,
            ImageView scannerBarcodeIndicator, TextView scannerText,
            SlStoreDetailsView storePickerView, PreviewView viewFinder) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.particles = particles;
        this.scannerBarcodeIndicator = scannerBarcodeIndicator;
        this.scannerText = scannerText;
        this.storePickerView = storePickerView;
        this.viewFinder = viewFinder;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates R.layout.sl_fragment_scanner, the scanner screen. */
    public static ScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflates with attach set to false so that the scanner's own root comes back, which bind
        // needs in order to search its children.
        View view = inflater.inflate(R.layout.sl_fragment_scanner, parent, false);
        // When attach is true, parent must be non-null. The view is attached before bind runs, so
        // if bind throws for a missing view, the view stays in parent.
        if (attach) parent.addView(view);
        return bind(view);
    }

    public static ScannerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bottomOverlay;
            // Each cast in this chain throws ClassCastException if a view with the id has another
            // class, which is a different error from the missing-view exception.
            ImageView bottomOverlay = (ImageView) ViewUtils.findChildViewById(rootView, R.id.bottomOverlay);
            if (bottomOverlay != null) {
                id = R.id.closeButton;
                ImageButton closeButton = (ImageButton) ViewUtils.findChildViewById(rootView, R.id.closeButton);
                if (closeButton != null) {
                    id = R.id.guidelineBottomOverlay;
                    // Guidelines are looked up like any other child, so the layout must declare
                    // all four for bind to succeed.
                    Guideline guidelineBottomOverlay = (Guideline) ViewUtils.findChildViewById(rootView, R.id.guidelineBottomOverlay);
                    if (guidelineBottomOverlay != null) {
                        id = R.id.guidelineCloseButton;
                        Guideline guidelineCloseButton = (Guideline) ViewUtils.findChildViewById(rootView, R.id.guidelineCloseButton);
                        if (guidelineCloseButton != null) {
                            id = R.id.guidelineScannerIcon;
                            Guideline guidelineScannerIcon = (Guideline) ViewUtils.findChildViewById(rootView, R.id.guidelineScannerIcon);
                            if (guidelineScannerIcon != null) {
                                id = R.id.guidelineStoreView;
                                Guideline guidelineStoreView = (Guideline) ViewUtils.findChildViewById(rootView, R.id.guidelineStoreView);
                                if (guidelineStoreView != null) {
                                    id = R.id.particles;
                                    // The particle effects view must be a
                                    // ScannerParticleEffectsView, or the cast fails.
                                    ScannerParticleEffectsView particles = (ScannerParticleEffectsView) ViewUtils.findChildViewById(rootView, R.id.particles);
                                    if (particles != null) {
                                        id = R.id.scannerBarcodeIndicator;
                                        ImageView scannerBarcodeIndicator = (ImageView) ViewUtils.findChildViewById(rootView, R.id.scannerBarcodeIndicator);
                                        if (scannerBarcodeIndicator != null) {
                                            id = R.id.scannerText;
                                            TextView scannerText = (TextView) ViewUtils.findChildViewById(rootView, R.id.scannerText);
                                            if (scannerText != null) {
                                                id = R.id.storePickerView;
                                                SlStoreDetailsView storePickerView = (SlStoreDetailsView) ViewUtils.findChildViewById(rootView, R.id.storePickerView);
                                                if (storePickerView != null) {
                                                    id = R.id.viewFinder;
                                                    // Checked last. With all ten earlier views present
                                                    // and this one absent, id is R.id.viewFinder and the
                                                    // message names it.
                                                    PreviewView viewFinder = (PreviewView) ViewUtils.findChildViewById(rootView, R.id.viewFinder);
                                                    if (viewFinder != null) {
                                                        // rootView must be a RelativeLayout, or this cast
                                                        // throws after every lookup has passed.
                                                        return new ScannerBinding((RelativeLayout) rootView, bottomOverlay, closeButton, guidelineBottomOverlay, guidelineCloseButton, guidelineScannerIcon, guidelineStoreView, particles, scannerBarcodeIndicator, scannerText, storePickerView, viewFinder);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Leaving the block falls through to the throw, which uses the id of the failed
            // lookup.
            break missingId;
        }
        // getResourceName turns the numeric id into its package:type/entry name, and throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
