/*
 * Binds the scanner screen, which has a back button and two nested layouts: a camera layout with
 * the preview, target image, particle view and text, and an info layout with a button and texts.
 * bind finds each nested root by ID under the screen root and then searches for its children only
 * inside that nested root. Each nested layout becomes its own binding object before the outer
 * binding is built. Any missing view stops the chain, and the method throws with that view's
 * resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.hm.weekday.R;
import com.dralavia.sdk.ui.scan.ScannerParticleEffectsView;

import util.ViewUtils;

/**
 * Binding for the scanner layout with its nested camera and info layouts.
 */
public final class ScannerLayoutBinding implements ViewBinding {
    /**
     * Built from the back ImageButton rather than holding the bare view.
     */
    public final SingleButtonBinding backButton;
    /**
     * Nested binding for the camera layout; its children are searched for only inside that layout.
     */
    public final ScannerOverlayBinding scannerCameraLayout;
    /**
     * Nested binding for the info layout, built the same way as the camera binding.
     */
    public final FooterBinding scannerInfoLayout;
    public final ConstraintLayout root;

    public ScannerLayoutBinding(
            ConstraintLayout root,
            SingleButtonBinding backButton,
            ScannerOverlayBinding scannerCameraLayout,
            FooterBinding scannerInfoLayout) {
        this.root = root;
        this.backButton = backButton;
        this.scannerCameraLayout = scannerCameraLayout;
        this.scannerInfoLayout = scannerInfoLayout;
    }

    @NonNull @Override public View getRoot() { return root; }

    @NonNull
    public static ScannerLayoutBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress throughout, including the nested ones, so every throw
        // below names the view that was not found.
        int id = R.id.backButton;
        View backButtonRaw = ViewUtils.findChildViewById(rootView, id);
        if (backButtonRaw != null) {
            // The cast throws ClassCastException when the backButton ID belongs to a view that is
            // not an ImageButton.
            SingleButtonBinding backButton = new SingleButtonBinding((ImageButton) backButtonRaw);
            id = R.id.scannerCameraLayout;
            View cameraLayout = ViewUtils.findChildViewById(rootView, id);
            if (cameraLayout != null) {
                // nested camera layout
                id = R.id.guideline;
                // The search starts at cameraLayout, not rootView, because the guideline ID is
                // used in both nested layouts; scoping each search keeps the two guidelines apart.
                Guideline guideline = (Guideline) ViewUtils.findChildViewById(cameraLayout, id);
                if (guideline != null) {
                    id = R.id.particles;
                    ScannerParticleEffectsView particles = (ScannerParticleEffectsView) ViewUtils.findChildViewById(cameraLayout, id);
                    if (particles != null) {
                        id = R.id.scannerTarget;
                        ImageView scannerTarget = (ImageView) ViewUtils.findChildViewById(cameraLayout, id);
                        if (scannerTarget != null) {
                            id = R.id.scannerText;
                            TextView scannerText = (TextView) ViewUtils.findChildViewById(cameraLayout, id);
                            if (scannerText != null) {
                                id = R.id.viewFinder;
                                PreviewView viewFinder = (PreviewView) ViewUtils.findChildViewById(cameraLayout, id);
                                if (viewFinder != null) {
                                    // The camera binding is created only after all five of its
                                    // children are found, and before the info layout is searched.
                                    ScannerOverlayBinding scannerCameraLayout = new ScannerOverlayBinding(
                                            (ConstraintLayout) cameraLayout, guideline, particles, scannerTarget, scannerText, viewFinder);

                                    // nested info layout
                                    id = R.id.scannerInfoLayout;
                                    // The info layout is looked up from the screen root, since it
                                    // is a sibling of the camera layout and not inside it.
                                    View infoLayout = ViewUtils.findChildViewById(rootView, id);
                                    if (infoLayout != null) {
                                        // The same guideline ID again, now resolved within
                                        // infoLayout, so it returns the info layout's guideline
                                        // and not the camera one.
                                        id = R.id.guideline;
                                        Guideline infoGuideline = (Guideline) ViewUtils.findChildViewById(infoLayout, id);
                                        if (infoGuideline != null) {
                                            id = R.id.openScannerButton;
                                            MaterialButton openScannerButton = (MaterialButton) ViewUtils.findChildViewById(infoLayout, id);
                                            if (openScannerButton != null) {
                                                id = R.id.scannerInfoText;
                                                TextView scannerInfoText = (TextView) ViewUtils.findChildViewById(infoLayout, id);
                                                if (scannerInfoText != null) {
                                                    // The ID is used exactly as it is spelled in the
                                                    // resources; changing the spelling here alone would
                                                    // make the lookup fail.
                                                    id = R.id.scannerIntoTitle;
                                                    TextView scannerIntoTitle = (TextView) ViewUtils.findChildViewById(infoLayout, id);
                                                    if (scannerIntoTitle != null) {
                                                        FooterBinding scannerInfoLayout = new FooterBinding(
                                                                (ConstraintLayout) infoLayout, infoGuideline, openScannerButton, scannerInfoText, scannerIntoTitle);

                                                        // Reached only when the back button, both nested
                                                        // roots and all nine nested children are found; the
                                                        // root cast runs last.
                                                        return new ScannerLayoutBinding((ConstraintLayout) rootView, backButton, scannerCameraLayout, scannerInfoLayout);
                                                    }
                                                }
                                            }
                                        }
                                        // Reached when infoLayout exists but one of its four
                                        // children is missing; id holds that child's ID.
                                        throw new NullPointerException("Missing required view with ID: " + infoLayout.getResources().getResourceName(id));
                                    }
                                    // Reached when the info layout itself is missing; id still
                                    // equals scannerInfoLayout here.
                                    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
                                }
                            }
                        }
                    }
                }
                // Reached when cameraLayout exists but one of its five children is missing, e.g. a
                // missing preview leaves id as viewFinder.
                throw new NullPointerException("Missing required view with ID: " + cameraLayout.getResources().getResourceName(id));
            }
        }
        // Reached when the back button or the camera layout itself is missing; id is then
        // backButton or scannerCameraLayout.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
