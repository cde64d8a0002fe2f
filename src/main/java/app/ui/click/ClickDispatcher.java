/*
 * Routes a View click to one of twenty-one actions, chosen by the integer kind given at
 * construction, with target being the screen, item or view the action works on. onClick casts
 * target to the type its case expects and, in most cases, null-checks it before calling into that
 * object's view model, its navigation controller or the shared event dispatcher. The caller must
 * pair each kind with a target of the matching type, since a mismatch throws ClassCastException;
 * any kind outside 0 to 19 falls to the store-picker action.
 */
package app.ui.click;

import android.view.View;

import androidx.appcompat.widget.n_2;

import com.adyen.checkout.dropin.ui.action.ActionComponentDialogFragment;
import com.adyen.checkout.dropin.ui.component.GiftCardComponentDialogFragment;
import com.adyen.checkout.voucher.VoucherView;
import com.hm.dralavia.menu.MainFragment;
import com.hm.dralavia.onboarding.LoginFragment;
import com.hm.dralavia.onboarding.LoginFragmentNavArgs;
import com.hm.dralavia.onboarding.LoginOnboardingFragment;
import com.hm.dralavia.onboarding.StoreOnboardingFragment;
import com.hm.weekday.R;
import com.dralavia.sdk.internal.payment.PaymentFailedFragment;
import com.dralavia.sdk.internal.repository.BasketItem;
import com.dralavia.sdk.internal.ui.basket.BasketFragment;
import com.dralavia.sdk.internal.ui.basket.dialog.BasketItemInfoDialog;
import com.dralavia.sdk.internal.ui.checkout.CheckoutFragment;
import com.dralavia.sdk.internal.ui.product.ProductDetailsToasterFragment;
import com.dralavia.sdk.internal.ui.product.ScannedProductDetailsFragment;
import com.dralavia.sdk.internal.ui.profile.ProfileDetailsFragment;
import com.dralavia.sdk.internal.ui.profile.UserProfileFragment;
import com.dralavia.sdk.internal.ui.redeem.RedeemFragment;
import com.dralavia.sdk.internal.ui.store.StorePickerFragment;
import com.dralavia.slapi.model.SlapiExploreSection;

import app.basket.WishlistTab;
import app.discover.CategoryAdapter;
import app.discover.CategoryItem;
import app.explore.AppEvent;
import app.explore.Session;
import app.explore.ui.ExploreAdapter;
import app.onboarding.LoginOnboardingToLoginAction;
import app.productdetails.BaseProductDetailsFragment;
import normevio.BasketItemInfoViewModel;
import normevio.WishlistCoroutine;
import checkout.CheckoutFragment2;
import checkout.CheckoutInfo;
import checkout.CheckoutType;
import checkout.CheckoutViewModel;
import checkout.CloseEvent;
import checkout.HomeDeliveryFragment;
import checkout.HomeDeliveryViewModel;
import checkout.PaymentButtonFunction;
import checkout.SelfCheckoutViewModel;
import checkout.SetBagQuantity;
import checks.NullChecks;
import collections.Lists;
import coroutines.CoroutineBuilders;
import logging.Logger2;
import navgraph.ActionDirections;
import navgraph.NavigationController;
import navhost.FragmentNavigation;
import navigation.Navigator;
import payment.PaymentEventNone;
import redeem.RedeemEvent;
import reflection.PropertyRef;
import repository2.Store;
import store.picker.SetStoreAction;
import store.picker.StorePickerViewModel;
import viewmodel.ViewModelScopes;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * kind picks the branch in onClick; target is the object that branch casts and acts on.
     */
    public final int kind; public final Object target;
    public ClickDispatcher(Object o, int k) { this.kind = k; this.target = o; }
    @Override public final void onClick(View v) {
        switch (kind) {
            // Kinds 0 to 2 pass target and the clicked view on to a static method of target's own
            // class.
            case 0: ActionComponentDialogFragment.s((ActionComponentDialogFragment) target, v); return;
            case 1: GiftCardComponentDialogFragment.u((GiftCardComponentDialogFragment) target, v); return;
            case 2: VoucherView.a((VoucherView) target, v); return;
            case 3: { MainFragment f = (MainFragment) target;
                PropertyRef<Object>[] b = MainFragment.delegatedProperties;
                // requireNonNullParameter fails on a null target before any member is used; most
                // later cases repeat this check.
                NullChecks.requireNonNullParameter(f, "this$0");
                f.onButtonClicked();
                return; }
            case 4: { LoginOnboardingFragment f = (LoginOnboardingFragment) target;
                PropertyRef<Object>[] b = LoginOnboardingFragment.delegatedProperties;
                NullChecks.requireNonNullParameter(f, "this$0");
                // Opens the login screen with its form preset to sign-in.
                LoginFragmentNavArgs args = new LoginFragmentNavArgs(LoginFragment.FormType.SIGN_IN);
                Navigator.navigate(f, new LoginOnboardingToLoginAction(args));
                return; }
            case 5: { StoreOnboardingFragment f = (StoreOnboardingFragment) target;
                PropertyRef<Object>[] b = StoreOnboardingFragment.delegatedProperties;
                NullChecks.requireNonNullParameter(f, "this$0");
                // Follows the navigation action whose id is storeToStorePicker.
                Navigator.navigate(f, new ActionDirections(R.id.storeToStorePicker));
                return; }
            case 6: { PaymentFailedFragment f = (PaymentFailedFragment) target;
                int i = PaymentFailedFragment.DEFAULT_VALUE;
                NullChecks.requireNonNullParameter(f, "this$0");
                // The payment-failed screen forwards the click to its view model as a
                // PaymentEventNone event.
                f.getViewModel().onEvent(PaymentEventNone.INSTANCE); return; }
            case 7: { BasketFragment f = (BasketFragment) target;
                PropertyRef<Object>[] b = BasketFragment.delegatedProperties;
                NullChecks.requireNonNullParameter(f, "this$0");
                // The basket click is sent to the view model as the WishlistTab event.
                f.getViewModel().onEvent(WishlistTab.INSTANCE); return; }
            case 8: { BasketItemInfoDialog f = (BasketItemInfoDialog) target;
                int i = BasketItemInfoDialog.DEFAULT_VALUE;
                NullChecks.requireNonNullParameter(f, "this$0");
                BasketItemInfoViewModel vm = f.getViewModel();
                // Reads the item from the dialog's current UI state; with no item the click does
                // nothing.
                BasketItem item = vm.uiState.getValue().item;
                if (item != null) {
                    // Otherwise the wishlist work for that item runs as a WishlistCoroutine
                    // launched in the view model's scope.
                    CoroutineBuilders.launch(ViewModelScopes.scopeOf(vm), null, null, new WishlistCoroutine(vm, item, null), 3, null);
                } return; }
            case 9: { CheckoutFragment f = (CheckoutFragment) target;
                PropertyRef<Object>[] b = CheckoutFragment.delegatedProperties;
                NullChecks.requireNonNullParameter(f, "this$0");
                f.getViewModel().onEvent(CloseEvent.INSTANCE); return; }
            case 10: { HomeDeliveryFragment f = (HomeDeliveryFragment) target;
                PropertyRef<Object>[] b = HomeDeliveryFragment.delegatedProperties;
                NullChecks.requireNonNullParameter(f, "this$0");
                HomeDeliveryViewModel vm = f.getDeliveryViewModel();
                // copy$default copies the current delivery state; in the mask 6143 (binary
                // 1011111111111) only bit 11 is clear, so only the twelfth argument, true,
                // replaces a field, and the copy goes to n_2.X with the mutable state.
                n_2.X(vm.mutableState, vm, HomeDeliveryViewModel.delegatedProperties[0], HomeDeliveryViewModel.State.copy$default(vm.getState(), null, null, null, null, false, false, null, null, false, false, false, true, null, 6143));
                CheckoutViewModel checkoutViewModel = (CheckoutViewModel) f.checkoutViewModel.getValue();
                // The delivery state is read again here, after the update above, and its checkout
                // info, amount, basket id and currency fill the home-delivery payment request.
                HomeDeliveryViewModel.State state = f.getDeliveryViewModel().uiState.getValue();
                CheckoutInfo paymentInfo = new CheckoutInfo(CheckoutType.HomeDelivery, state.checkoutInfo.deliverySessionId, null, state.paymentSummary.amount, state.basketId, state.currency, state.checkoutInfo.name, state.checkoutInfo.email, state.checkoutInfo.address, state.checkoutInfo.postalCode, state.checkoutInfo.city, state.checkoutInfo.phone, state.checkoutInfo.country, 4);
                PaymentButtonFunction action = new PaymentButtonFunction(f.getDeliveryViewModel());
                // The shared checkout view model receives the request together with a
                // PaymentButtonFunction that holds the delivery view model.
                checkoutViewModel.onPaymentButtonClicked(paymentInfo, action);
                return; }
            case 11: { final CheckoutFragment2 f = (CheckoutFragment2) target;
                PropertyRef<Object>[] b = CheckoutFragment2.delegatedProperties;
                NullChecks.requireNonNullParameter(f, "this$0");
                SelfCheckoutViewModel vm = f.getCheckoutViewModel();
                // Removes one shopping bag without going below zero: a count of 3 becomes 2, and 0
                // stays 0.
                if (!vm.shoppingBagsEnabled) {
                    // With shoppingBagsEnabled false, the legacy model computes the count from its
                    // owner's state and sets it directly.
                    SelfCheckoutViewModel.LegacyViewModel legacy = vm.legacyViewModel;
                    legacy.putShoppingBags(Math.max(legacy.owner.getState().shoppingBags.count - 1, 0));
                } else {
                    // With it true, the count comes from this model's state and is applied by a
                    // SetBagQuantity coroutine.
                    int quantity = Math.max(vm.getState().shoppingBags.count - 1, 0);
                    CoroutineBuilders.launch(ViewModelScopes.scopeOf(vm), null, null, new SetBagQuantity(vm, quantity, null), 3, null);
                } return; }
            case 12: { final CategoryItem.Category category = (CategoryItem.Category) target;
                int i = CategoryAdapter.DEFAULT_VALUE;
                NullChecks.requireNonNullParameter(category, "$item");
                // Here target is the clicked category item itself, and its stored callback runs.
                category.onCategoryClicked.invoke();
                return; }
            case 13: { final SlapiExploreSection section = (SlapiExploreSection) target;
                int i = ExploreAdapter.ContentViewHolder.DEFAULT_VALUE;
                NullChecks.requireNonNullParameter(section, "$section");
                String link = section.link;
                // A section without a link only logs an error.
                if (link == null) { Logger2.e("Failed to open url"); }
                else { Session session = Session.shared;
                    // Otherwise an OpenUrl navigation event carrying the link goes to the shared
                    // static event dispatcher.
                    Session.eventDispatcher.dispatch(new AppEvent.Navigation.OpenUrl(link)); } return; }
            case 14: { BaseProductDetailsFragment f = (BaseProductDetailsFragment) target;
                PropertyRef<Object>[] b = BaseProductDetailsFragment.delegatedProperties;
                NullChecks.requireNonNullParameter(f, "this$0");
                // Kinds 14, 17 and 18 all navigate back from their fragment through its
                // controller.
                FragmentNavigation.findController(f).navigateBack();
                return; }
            case 15: { ProductDetailsToasterFragment f = (ProductDetailsToasterFragment) target;
                int i = ProductDetailsToasterFragment.DEFAULT_VALUE;
                NullChecks.requireNonNullParameter(f, "this$0");
                // First tries to pop back to the scanner screen through the controller from
                // storeOwner; only when that returns false does it pop to the basket on the
                // fragment's own controller and trigger a new scan.
                if (!((NavigationController) f.storeOwner.getValue()).popBackTo(R.id.scannerFragment, false)) {
                    FragmentNavigation.findController(f).popBackTo(R.id.basketFragment, false);
                    Session session = Session.shared;
                    Session.eventDispatcher.trigger(AppEvent.Trigger.ScanTrigger.instance);
                } return; }
            case 16: { ScannedProductDetailsFragment f = (ScannedProductDetailsFragment) target;
                int i = ScannedProductDetailsFragment.DEFAULT_VALUE;
                NullChecks.requireNonNullParameter(f, "this$0");
                // Closing is left to the second view model's onCloseClicked.
                f.getViewModel2().onCloseClicked(); return; }
            case 17: { ProfileDetailsFragment f = (ProfileDetailsFragment) target;
                PropertyRef<Object>[] b = ProfileDetailsFragment.delegatedProperties;
                NullChecks.requireNonNullParameter(f, "this$0");
                FragmentNavigation.findController(f).navigateBack();
                return; }
            case 18: { UserProfileFragment f = (UserProfileFragment) target;
                PropertyRef<Object>[] b = UserProfileFragment.delegatedProperties;
                NullChecks.requireNonNullParameter(f, "this$0");
                FragmentNavigation.findController(f).navigateBack();
                return; }
            case 19: { RedeemFragment f = (RedeemFragment) target;
                PropertyRef<Object>[] b = RedeemFragment.delegatedProperties;
                NullChecks.requireNonNullParameter(f, "this$0");
                f.getViewModel().onEvent(RedeemEvent.INSTANCE); return; }
            default: { StorePickerFragment f = (StorePickerFragment) target;
                int i = StorePickerFragment.DEFAULT_VALUE;
                NullChecks.requireNonNullParameter(f, "this$0");
                // The selected list position indexes the stores of the currently selected country.
                int position = f.getSelectionState().selectedPosition.getValue();
                StorePickerViewModel vm = f.getViewModel();
                // isSearching blocks repeat clicks: it is set true before SetStoreAction runs, so
                // a later click that finds it true does nothing.
                if (!vm.isSearching) {
                    Store store = Lists.getOrNull(vm.storesInSelectedCountry, position);
                    // When getOrNull gives null for the position, no store is set and the flag
                    // stays unchanged.
                    if (store != null) {
                        vm.isSearching = true;
                        CoroutineBuilders.runBlocking(null, new SetStoreAction(vm, store, null), 1, null);
            } }
            return; }
        }
    }
}
