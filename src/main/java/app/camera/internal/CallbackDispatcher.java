/*
 * Implements many callback interfaces in one class and picks its behaviour from the kind code
 * given at construction, casting the stored target to whatever that kind expects. Most interface
 * methods switch on kind, with a default branch that takes every unlisted kind, so an instance is
 * only meaningful for the interfaces its kind matches and would fail a cast elsewhere. The
 * branches drain cursors into a store or map, attach future completers for camera work, continue
 * tasks, pad fragment views by window insets, and forward text edits. The methods f, h and
 * onActivityResult ignore kind and always use target directly.
 */
package app.camera.internal;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.adyen.checkout.bacs.BacsDirectDebitInputView;
import com.adyen.checkout.card.CardView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.dropin.DropInCallback;
import com.adyen.checkout.dropin.DropInResult;
import com.adyen.checkout.sepa.SepaView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.hm.dralavia.onboarding.LoginOnboardingFragment;
import com.dralavia.sdk.internal.payment.PaymentFailedFragment;
import com.dralavia.sdk.internal.payment.PaymentSuccessFragment;
import com.dralavia.sdk.internal.ui.basket.BasketClaimedFragment;
import com.dralavia.sdk.internal.ui.discover.categories.DiscoverCategoriesFragment;
import com.dralavia.sdk.ui.discover.DiscoverFragment;

import app.productdetails.BaseProductDetailsFragment;

import app.util.DimensionUtils;

import app.ui.binding.PaymentFailedBinding;
import app.ui.binding.PaymentSuccessBinding;
import app.ui.binding.ProductSearchBinding;
import app.ui.binding.MultiStateBinding;
import app.ui.binding.BasketClaimedBinding;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import app.dispatch.j_2;

import v6.p_2;

import ui.o_2;

// Routes a single callback instance to one of several handlers, selected by kind.
public final class CallbackDispatcher implements CallbackToFutureAdapter.Resolver, AdyenTextInputEditText.Listener,
        ActivityResultCallback, w6.a_2.a_3, p_2.b_2,
        ra.b_2, Continuation<Object, Object>, OnApplyWindowInsetsListener {

    /**
     * Selects the branch taken in each switch; it is final, so one instance keeps a single
     * behaviour for its whole life.
     */
    public final int kind;
    /**
     * The object every branch acts on; its required type depends on both kind and which interface
     * method is called, and a wrong pairing fails the cast.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object a(Object cursor) {
        // The cursor is read with moveToNext from its current position to the end, so rows already
        // passed before this call are skipped.
        switch (this.kind) {
            case 7: {
                p_2 store = (p_2) this.target;
                Cursor resultCursor = (Cursor) cursor;
                // Column 0 is read as an int count and column 1 as a string, and each row is
                // passed to the store's b method with the fixed MESSAGE_TOO_OLD reason.
                while (resultCursor.moveToNext()) {
                    int count = resultCursor.getInt(0);
                    String logSource = resultCursor.getString(1);
                    store.b(count, s6.c_2.a_2.MESSAGE_TOO_OLD, logSource);
                }
                return null;
            }
            default:
                // The default kind groups rows by the long in column 0. A HashSet is created the
                // first time a key appears, and each row adds an entry built from columns 1 and 2.
                // For example, rows (5,a,x) and (5,b,y) leave key 5 mapped to one set holding both
                // entries.
                Map map = (Map) this.target;
                Cursor resultCursor = (Cursor) cursor;
                while (resultCursor.moveToNext()) {
                    long key = resultCursor.getLong(0);
                    Set set = (Set) map.get(Long.valueOf(key));
                    if (set == null) {
                        set = new HashSet();
                        map.put(Long.valueOf(key), set);
                    }
                    set.add(new p_2.c_2(resultCursor.getString(1), resultCursor.getString(2), null));
                }
                // Both branches return null; results reach the caller only through the mutated
                // target.
                return null;
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The returned string is only a debug label for the future; the completer is finished
        // later by whoever holds it.
        switch (this.kind) {
            case 0: {
                PendingOptionsUpdater pendingOptionsUpdater = (PendingOptionsUpdater) this.target;
                // The completer is handed to a runnable that runs on the updater's executor, not
                // on the calling thread.
                pendingOptionsUpdater.executor.execute(new j_2(pendingOptionsUpdater, completer, 1));
                return "addCaptureRequestOptions";
            }
            default: {
                o_2 cameraRepository = (o_2) this.target;
                // The completer is stored while holding the repository's lock, so code that
                // synchronizes on the same object sees the assignment consistently.
                synchronized (cameraRepository.a) {
                    cameraRepository.e = completer;
                    return "CameraRepository-deinit";
                }
            }
        }
    }

    @Override
    public Object then(Task<Object> task) throws IOException {
        // Kind 10 mirrors a finished task onto the completion source: a success forwards the
        // result and a failure forwards the exception.
        switch (this.kind) {
            case 10: {
                TaskCompletionSource completionSource = (TaskCompletionSource) this.target;
                if (task.isSuccessful()) {
                    completionSource.b(task.getResult());
                    return null;
                }
                Exception exception = task.getException();
                // getClass() throws NullPointerException when a failed task carries no exception,
                // before anything reaches the completion source.
                exception.getClass();
                completionSource.a(exception);
                return null;
            }
            default: {
                // The default kind reads a response bundle. getResult(IOException.class) rethrows
                // an IOException failure of the task as it is.
                final Bundle bundle = (Bundle) task.getResult(IOException.class);
                if (bundle == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // Keys are checked in order: registration_id, then unregistered, then error. The
                // first non-null value of the first two is returned as the result.
                String string = bundle.getString("registration_id");
                if (string != null) {
                    return string;
                }
                String unregistered = bundle.getString("unregistered");
                if (unregistered != null) {
                    return unregistered;
                }
                String error = bundle.getString("error");
                // An error value of RST becomes INSTANCE_ID_RESET; any other non-null error text
                // becomes the exception message unchanged.
                if ("RST".equals(error)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (error != null) {
                    throw new IOException(error);
                }
                // A bundle holding none of the three keys is logged with a stack trace and
                // reported the same way as a null bundle.
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Each branch resizes one fragment's views from the insets and returns the same insets
        // object without consuming it.
        switch (this.kind) {
            case 12: {
                LoginOnboardingFragment loginOnboardingFragment = (LoginOnboardingFragment) this.target;
                // The mask 7 is the one the check message labels as system bars. Its top and
                // bottom values replace the root's vertical padding, while the horizontal padding
                // is kept.
                Insets systemBars = insets.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(systemBars, "insets.getInsets(WindowI…Compat.Type.systemBars())");
                View root = loginOnboardingFragment.getBinding().root;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                // Padding is set rather than added, so repeated inset passes do not accumulate: a
                // 24px top inset gives 24px of top padding every time.
                root.setPadding(root.getPaddingLeft(), systemBars.top, root.getPaddingRight(), systemBars.bottom);
                return insets;
            }
            case 13: {
                PaymentFailedFragment paymentFailedFragment = (PaymentFailedFragment) this.target;
                Insets systemBars = insets.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(systemBars, "insets.getInsets(WindowI…Compat.Type.systemBars())");
                PaymentFailedBinding paymentFailedBinding = paymentFailedFragment.binding;
                // A null binding raises the uninitialized-property error named binding instead of
                // a bare NullPointerException.
                if (paymentFailedBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View root = paymentFailedBinding.root;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                root.setPadding(root.getPaddingLeft(), systemBars.top, root.getPaddingRight(), systemBars.bottom);
                return insets;
            }
            case 14: {
                PaymentSuccessFragment paymentSuccessFragment = (PaymentSuccessFragment) this.target;
                Insets systemBars = insets.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(systemBars, "insets.getInsets(WindowI…Compat.Type.systemBars())");
                PaymentSuccessBinding paymentSuccessBinding = paymentSuccessFragment.binding;
                if (paymentSuccessBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View root = paymentSuccessBinding.root;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                root.setPadding(root.getPaddingLeft(), systemBars.top, root.getPaddingRight(), systemBars.bottom);
                return insets;
            }
            // Kinds 15, 16 and the default branch apply only the top inset and leave the existing
            // bottom padding as it is.
            case 15: {
                BasketClaimedFragment basketClaimedFragment = (BasketClaimedFragment) this.target;
                Insets systemBars = insets.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(systemBars, "insets.getInsets(WindowI…Compat.Type.systemBars())");
                // The binding is read through a delegated property using bindingProperties[0] on
                // every inset pass, and the view used is its rootView.
                View root = ((BasketClaimedBinding) basketClaimedFragment.binding.getValue(basketClaimedFragment, BasketClaimedFragment.bindingProperties[0])).rootView;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                root.setPadding(root.getPaddingLeft(), systemBars.top, root.getPaddingRight(), root.getPaddingBottom());
                return insets;
            }
            case 16: {
                DiscoverCategoriesFragment discoverCategoriesFragment = (DiscoverCategoriesFragment) this.target;
                Insets systemBars = insets.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(systemBars, "insets.getInsets(WindowI…Compat.Type.systemBars())");
                MultiStateBinding multiStateBinding = discoverCategoriesFragment.binding;
                if (multiStateBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The root here is the binding's layoutA field, which is cast to
                // CoordinatorLayout.
                View root = (CoordinatorLayout) multiStateBinding.layoutA;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                root.setPadding(root.getPaddingLeft(), systemBars.top, root.getPaddingRight(), root.getPaddingBottom());
                return insets;
            }
            // Rather than padding a root, this branch offsets the close button below the top inset
            // and pads the top layout by the bottom inset.
            case 17: {
                BaseProductDetailsFragment baseProductDetailsFragment = (BaseProductDetailsFragment) this.target;
                Context requireContext = baseProductDetailsFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                Resources resources = requireContext.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                int margin = DimensionUtils.dpToPx(resources, 16.0f);
                Insets systemBars = insets.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(systemBars, "insets.getInsets(WindowI…Compat.Type.systemBars())");
                View closeButton = baseProductDetailsFragment.getBinding().productCloseButton.root;
                Intrinsics.checkNotNullExpressionValue(closeButton, "binding.productCloseButton.root");
                // With margin m and top inset t, the button's top margin becomes t + m, while
                // left, right and bottom stay m. For example, m = 32 and t = 48 give a top margin
                // of 80.
                int topMargin = systemBars.top + margin;
                ViewGroup.LayoutParams layoutParams = closeButton.getLayoutParams();
                // Only MarginLayoutParams carry margins. With any other params type the button is
                // left untouched, but the top layout below is still padded.
                ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginLayoutParams != null) {
                    marginLayoutParams.setMargins(margin, topMargin, margin, margin);
                }
                View topLayout = baseProductDetailsFragment.getBinding().topLayout;
                Intrinsics.checkNotNullExpressionValue(topLayout, "binding.topLayout");
                // Only the bottom padding changes, to the bottom system-bar inset; the other three
                // sides keep their current values.
                topLayout.setPadding(topLayout.getPaddingLeft(), topLayout.getPaddingTop(), topLayout.getPaddingRight(), systemBars.bottom);
                return insets;
            }
            // Every kind not listed above pads the search binding's root by the top inset alone.
            default: {
                DiscoverFragment discoverFragment = (DiscoverFragment) this.target;
                Insets systemBars = insets.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(systemBars, "insets.getInsets(WindowI…Compat.Type.systemBars())");
                ProductSearchBinding productSearchBinding = discoverFragment.binding;
                if (productSearchBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View root = productSearchBinding.root;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                root.setPadding(root.getPaddingLeft(), systemBars.top, root.getPaddingRight(), root.getPaddingBottom());
                return insets;
            }
        }
    }

    @Override
    public void f(ra.a_2 handler) {
        // Holding the proxy's monitor keeps the check of c and the registration consistent with
        // other code synchronized on the proxy. The handler is added to d only while c is an
        // ra.c_2, and it is passed to c.f in every case.
        oa.a_2 proxy = (oa.a_2) this.target;
        synchronized (proxy) {
            if (proxy.c instanceof ra.c_2) {
                proxy.d.add(handler);
            }
            proxy.c.f(handler);
        }
    }

    @Override
    public Object h() {
        ((u6.j_2) this.target).i.c();
        return null;
    }

    /**
     * The result is cast to the drop-in result type and passed straight to the drop-in callback
     * held as target.
     */
    @Override
    public void onActivityResult(Object result) {
        ((com.adyen.checkout.dropin.DropInCallback)this.target).onDropInResult((com.adyen.checkout.dropin.DropInResult)result);
    }

    @Override
    public void onTextChanged(Editable editable) {
        // Forwards each edit to a static handler on the view stored as target: kind 2 goes to the
        // direct-debit input view, kind 3 to the card view, and any other kind to the SEPA view.
        switch (this.kind) {
            case 2:
                BacsDirectDebitInputView.f((BacsDirectDebitInputView)this.target, editable);
                return;
            case 3:
                CardView.l((CardView)this.target, editable);
                return;
            default:
                SepaView.a((SepaView)this.target, editable);
                return;
        }
    }
}
