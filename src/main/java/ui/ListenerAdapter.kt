/*
 * Adapts one target object to several callback interfaces, choosing behaviour from the kind fixed
 * at construction. Each callback casts target to the type it expects, so a mismatched kind and
 * target throws ClassCastException when that callback fires. The attach-completer, text-change and
 * insets callbacks branch on kind; the other three ignore it.
 */
package ui

import android.Manifest
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.view.s_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.ShopAction
import app.checkout.CheckoutLocationFragment
import app.checkout.CheckoutLocationViewModel
import app.analytics2.Analytics
import com.adyen.checkout.bacs.BacsDirectDebitInputView
import com.adyen.checkout.components.ui.view.AdyenSwipeToRevealLayout
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.adyen.checkout.dropin.ui.paymentmethods.PaymentMethodAdapter
import com.adyen.checkout.giftcard.GiftCardView
import com.hm.dralavia.attributions.AttributionsFragment
import com.hm.dralavia.onboarding.IntroOnboardingFragment
import com.hm.dralavia.onboarding.LoginFragment
import com.dralavia.sdk.internal.ui.discover.search.DiscoverSearchFragment
import com.dralavia.sdk.internal.ui.profile.ProfileDetailsFragment
import com.dralavia.sdk.ui.explore.ExploreFragment
import com.dralavia.sdk.ui.scan.ScannerFragment
import factories.ValueFactory
import futures.FutureAdapter
import providers.ValueProvider
import windowinsets.InsetsListener
import windowinsets.WindowInsetsState

class ListenerAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : FutureAdapter.Resolver, AdyenTextInputEditText.Listener, AdyenSwipeToRevealLayout.UnderlayListener,
    ValueProvider.Source, InsetsListener, ActivityResultCallback<Any?>, SwipeRefreshLayout.h {

    /**
     * Kind 0 stores the completer on a DeferrableSurface while holding a lock on its field a; any
     * other kind sets it into field j of an s_2. The returned string is only a label.
     */
    override fun attachCompleter(completer: FutureAdapter.Completer): Any? = when (kind) {
        0 -> {
            val ref: DeferrableSurface = target as DeferrableSurface
            synchronized(ref.a) { ref.d_4 = completer }
            "DeferrableSurface-termination(${ref})"
        }
        else -> {
            val ref: s_2 = target as s_2
            ref.j.set(completer)
            "textureViewImpl_waitForNextFrame"
        }
    }

    /**
     * Kind is not consulted: every call casts target to ValueFactory and returns whatever create
     * yields.
     */
    override fun getValue(): Any? {
        val ref: ValueFactory = target as ValueFactory
        return ref.create()
    }

    /**
     * Only kind 2 goes to the BACS view; every other kind is handled as a GiftCardView.
     */
    override fun onTextChanged(editable: Editable?) = when (kind) {
        2 -> {
            val ref: BacsDirectDebitInputView = target as BacsDirectDebitInputView
            BacsDirectDebitInputView.i(ref, editable)
        }
        else -> {
            val ref: GiftCardView = target as GiftCardView
            GiftCardView.a(ref, editable)
        }
    }

    /**
     * Ignores kind and forwards the expanded layout to the adapter's static helper i.
     */
    override fun onUnderlayExpanded(layout: AdyenSwipeToRevealLayout) {
        val ref: PaymentMethodAdapter = target as PaymentMethodAdapter
        PaymentMethodAdapter.i(ref, layout)
    }

    /**
     * Kinds 6 and 11 set top and bottom padding from the inset bounds, kinds 7, 10 and 13 set only
     * top padding, kind 8 pads the passed view, and any other kind moves ScannerFragment margins.
     * Every branch returns the same insets unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsState): WindowInsetsState = when (kind) {
        6 -> {
            val ref: AttributionsFragment = target as AttributionsFragment
            val sys = insets.getInsets(7)
            val root = ref.binding.root
            val top = root
            top.setPadding(top.paddingLeft, sys.top, top.paddingRight, sys.bottom)
            insets
        }
        7 -> {
            val ref: IntroOnboardingFragment = target as IntroOnboardingFragment
            val sys = insets.getInsets(7)
            val root = ref.binding.introTop
            val top = root
            top.setPadding(top.paddingLeft, sys.top, top.paddingRight, top.paddingBottom)
            insets
        }
        8 -> {
            val ref: LoginFragment = target as LoginFragment
            // Unlike the other branches, this pads the view given to the callback, sets left,
            // right and bottom padding to zero, then updates the logo for it.
            view.setPadding(0, insets.topInset(), 0, 0)
            ref.updateLogoVisibility(view)
            insets
        }
        10 -> {
            val ref: DiscoverSearchFragment = target as DiscoverSearchFragment
            val sys = insets.getInsets(7)
            val root = ref.binding.root
            root.setPadding(root.paddingLeft, sys.top, root.paddingRight, root.paddingBottom)
            insets
        }
        11 -> {
            val ref: ProfileDetailsFragment = target as ProfileDetailsFragment
            val sys = insets.getInsets(7)
            val root = ref.binding.root
            val top = root
            top.setPadding(top.paddingLeft, sys.top, top.paddingRight, sys.bottom)
            insets
        }
        13 -> {
            val ref: ExploreFragment = target as ExploreFragment
            val sys = insets.getInsets(7)
            val root = ref.binding.root
            val top = root
            top.setPadding(top.paddingLeft, sys.top, top.paddingRight, top.paddingBottom)
            insets
        }
        else -> {
            val ref: ScannerFragment = target as ScannerFragment
            val sys = insets.getInsets(7)
            val topView = ref.binding.storePickerView
            // Margins, not padding: with sys.top 48 and sys.bottom 24, the store picker and
            // barcode indicator get topMargin 48 and the close button bottomMargin 24. Reassigning
            // layoutParams makes the view request a new layout.
            topView.layoutParams = (topView.layoutParams as ViewGroup.MarginLayoutParams).apply { topMargin = sys.top }
            val mid = ref.binding.scannerBarcodeIndicator
            mid.layoutParams = (mid.layoutParams as ViewGroup.MarginLayoutParams).apply { topMargin = sys.top }
            val bottom = ref.binding.closeButton
            bottom.layoutParams = (bottom.layoutParams as ViewGroup.MarginLayoutParams).apply { bottomMargin = sys.bottom }
            insets
        }
    }

    override fun onActivityResult(result: Any?) {
        val self: CheckoutLocationFragment = target as CheckoutLocationFragment
        val map = result as Map<String, Any?>
        // A missing permission key counts as not granted; present values must be Boolean.
        val finePermissionGranted = map.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) as Boolean
        val coarsePermissionGranted = map.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) as Boolean
        // Trace: fine false and coarse true takes the second branch and asks again for fine only;
        // both false checks for a rationale before the denial branch.
        if (finePermissionGranted) {
            Analytics.instance.logEvent(ShopAction.LocationPermission(isAllowed = true), null)
            self.getViewModel().onLocationPermissionGranted()
        } else if (coarsePermissionGranted && !finePermissionGranted) {
            self.settingsLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), null)
        } else if (self.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            self.showLocationSettingsDialog()
        } else {
            // Reached when neither permission is granted and no rationale applies: the denial is
            // logged and the view model is refreshed.
            Analytics.instance.logEvent(ShopAction.LocationPermission(isAllowed = false), null)
            val vm = self.getViewModel()
            vm.isSelfCheckoutAvailable()
            vm.dispatch(CheckoutLocationViewModel.Refresh)
        }
    }
}
