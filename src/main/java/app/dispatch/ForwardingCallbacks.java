/*
 * Implements many single-method callback interfaces in one class; each method casts the stored
 * target to the type its caller expects and forwards to it. Where a method serves several targets,
 * the kind given at construction picks the branch. An instance must therefore be built with the
 * kind that matches the interface it is registered under, or the cast throws ClassCastException.
 * onResult, onComplete and onSync ignore kind and assume a single target type each.
 */
package app.dispatch;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import app.camera.internal.PendingOptionsUpdater;

import background.BackgroundExecutors;

import bindings.StartScreenBinding;

import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.giftcard.GiftCardView;
import com.adyen.checkout.sepa.SepaView;
import com.hm.dralavia.onboarding.IntroFragment;
import com.hm.dralavia.onboarding.StartFragment;
import com.dralavia.sdk.internal.ui.basket.TransferBasketFragment;
import com.dralavia.sdk.internal.ui.purchaseHistory.PurchaseHistoryFragment;

import concurrent.FutureAdapter;

import events.ResultListener;

import graphics.InsetValues;

import hooks.Hooks;

import image.loader.ImageRequestListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import reflect.PropertyRef;

import relay.ResultRelay;

import runtime.Checks;

import scheduling.SchedulerInitializer;

import sync.SyncGuard;

import tasks.PendingTask;
import tasks.TaskContinuation;

import transport.DeliveryContext;

import windowinsets.InsetsListener;
import windowinsets.WindowInsetsWrapper;

public final class ForwardingCallbacks implements
        FutureAdapter.Resolver,
        Hooks.Callback,
        ImageRequestListener.ListenerHolder,
        AdyenTextInputEditText.Listener,
        SyncGuard.Section,
        ResultListener,
        TaskContinuation,
        InsetsListener {

    // Selects which of the bundled callbacks this instance performs.
    public final int kind;
    /**
     * The object each callback acts on; its required type depends on which method is called and on
     * kind.
     */
    public final Object target;

    public ForwardingCallbacks(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Stores the bundle in the relay's result store under the given key, whatever kind is.
     */
    @Override
    public void onResult(String s, Bundle bundle) {
        ((ResultRelay) this.target).resultStore.save(s, bundle);
    }


    @Override
    public Object onRequest(FutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0:
                // Kind 0 keeps the completer in the opener's startStreamingCompleter field and
                // returns text naming the opener.
                QuirkAwareSessionOpener opener = (QuirkAwareSessionOpener) this.target;
                opener.startStreamingCompleter = completer;
                return "StartStreamingFuture[session=" + opener + "]";
            default:
                PendingOptionsUpdater pendingOptionsUpdater = ((PendingOptionsUpdater)target);
                // Other kinds leave the completer untouched here. They post a TaskRunnable of kind
                // 2 to the updater's executor, so replaceCompleter is called on that executor
                // rather than on the caller's thread.
                pendingOptionsUpdater.executor.execute(new TaskRunnable(pendingOptionsUpdater, completer, 2));
                return "clearCaptureRequestOptions";
        }
    }

    @Override
    public Object onComplete(PendingTask task) {
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        ExecutorService executorService = BackgroundExecutors.executor;
        // Each completed task lowers the latch by one, so a thread waiting on it resumes after as
        // many completions as the initial count; for example, a count of 3 needs three calls.
        countDownLatch.countDown();
        return null;
    }

    @Override
    public WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
        switch (this.kind) {
            case 10:
                IntroFragment introFragment = (IntroFragment) this.target;
                PropertyRef<Object>[] introProperties = IntroFragment.bindingDelegates;
                Checks.checkParameter(introFragment, "this$0");
                // Every branch reads the type 7 insets, copies top and/or bottom into one view's
                // padding while keeping its other sides, and returns the insets object it was
                // given.
                InsetValues introBars = insets.getInsets(7);
                Checks.checkValue(introBars, "insets.getInsets(WindowI…Compat.Type.systemBars())");
                View introTop = introFragment.getBinding3().introTop;
                Checks.checkValue(introTop, "binding.introTop");
                int top = introBars.top;
                // Kind 10 splits the insets between two views. With top 24 and bottom 48, introTop
                // gets a top padding of 24 and introBottom gets a bottom padding of 48.
                introTop.setPadding(introTop.getPaddingLeft(), top, introTop.getPaddingRight(), introTop.getPaddingBottom());
                View introBottom = introFragment.getBinding3().introBottom;
                Checks.checkValue(introBottom, "binding.introBottom");
                introBottom.setPadding(introBottom.getPaddingLeft(), introBottom.getPaddingTop(), introBottom.getPaddingRight(), introBars.bottom);
                return insets;
            case 11:
                StartFragment startFragment = (StartFragment) this.target;
                PropertyRef<Object>[] startProperties = StartFragment.bindingProperties;
                Checks.checkParameter(startFragment, "this$0");
                InsetValues startBars = insets.getInsets(7);
                Checks.checkValue(startBars, "insets.getInsets(WindowI…Compat.Type.systemBars())");
                View progressBar = ((StartScreenBinding) startFragment.binding.getValue(startFragment, StartFragment.bindingProperties[0])).progressBar;
                Checks.checkValue(progressBar, "binding.progressBar");
                // Kind 11 pads only the progress bar's bottom, leaving its top padding as it was.
                progressBar.setPadding(progressBar.getPaddingLeft(), progressBar.getPaddingTop(), progressBar.getPaddingRight(), startBars.bottom);
                return insets;
            case 12:
                TransferBasketFragment transferBasketFragment = (TransferBasketFragment) this.target;
                PropertyRef<Object>[] basketProperties = TransferBasketFragment.bindingProperties;
                Checks.checkParameter(transferBasketFragment, "this$0");
                InsetValues basketBars = insets.getInsets(7);
                Checks.checkValue(basketBars, "insets.getInsets(WindowI…Compat.Type.systemBars())");
                View basketRoot = transferBasketFragment.getBinding10().root;
                Checks.checkValue(basketRoot, "binding.root");
                // Kind 12 and the default branch pad the root view on both top and bottom.
                basketRoot.setPadding(basketRoot.getPaddingLeft(), basketBars.top, basketRoot.getPaddingRight(), basketBars.bottom);
                return insets;
            default:
                PurchaseHistoryFragment purchaseHistoryFragment = (PurchaseHistoryFragment) this.target;
                PropertyRef<Object>[] historyProperties = PurchaseHistoryFragment.bindingProperties;
                Checks.checkParameter(purchaseHistoryFragment, "this$0");
                InsetValues historyBars = insets.getInsets(7);
                Checks.checkValue(historyBars, "insets.getInsets(WindowI…Compat.Type.systemBars())");
                View historyRoot = purchaseHistoryFragment.getBinding18().root;
                Checks.checkValue(historyRoot, "binding.root");
                historyRoot.setPadding(historyRoot.getPaddingLeft(), historyBars.top, historyRoot.getPaddingRight(), historyBars.bottom);
                return insets;
        }
    }

    @Override
    public Object onSync() {
        SchedulerInitializer initializer = (SchedulerInitializer) this.target;
        // Each active delivery context loaded from the store is scheduled again with argument 1.
        // An empty result schedules nothing, and the method still returns null.
        for (DeliveryContext context : initializer.store.loadActive()) {
            initializer.scheduler.schedule(context, 1);
        }
        return null;
    }

    @Override
    public void onTextChanged(Editable editable) {
        switch (this.kind) {
            // Kind 4 passes the edited text to GiftCardView.b; any other kind passes it to
            // SepaView.b.
            case 4:
                GiftCardView.b((GiftCardView) this.target, editable);
                return;
            default:
                SepaView.b((SepaView)target,editable);
        }

    }
}
